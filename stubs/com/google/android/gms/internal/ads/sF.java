// Stand-in for a minified Google Mobile Ads SDK request type.
package com.google.android.gms.internal.ads;

public class sF {
}
