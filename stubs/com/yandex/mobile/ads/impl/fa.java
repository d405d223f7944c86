// Stand-in for a minified Yandex ads SDK value type.
package com.yandex.mobile.ads.impl;

public final class fa {
}
