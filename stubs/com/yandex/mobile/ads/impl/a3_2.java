// Stand-in for a minified Yandex ads SDK type: b(target, value) hands the value to the target.
package com.yandex.mobile.ads.impl;

public final class a3_2 {
    public e3_2 received;

    public static void b(a3_2 target, e3_2 value) {
        target.received = value;
    }
}
