// Stand-in for a minified Google Mobile Ads SDK options type.
package com.google.android.gms.internal.ads;

public class ty {
}
