// Stand-in for the Google Mobile Ads SDK's ad event record (minified).
package com.google.android.gms.internal.ads;

public class PG {
    public long a;
    public boolean b;
    public int c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public long k;
    public int l;
    public int m;
    public int n;
}
