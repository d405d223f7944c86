// Stand-in for a minified Google Mobile Ads SDK cache type.
package com.google.android.gms.internal.ads;

public class kF {
}
