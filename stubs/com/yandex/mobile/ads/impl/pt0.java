// Stand-in for a minified Yandex ads SDK type: c(target, value) hands the value to the target.
package com.yandex.mobile.ads.impl;

public final class pt0 {
    public fa received;

    public static void c(pt0 target, fa value) {
        target.received = value;
    }
}
