// Stand-in for the Yandex ads SDK's InstreamAdRequestConfiguration.
package com.yandex.mobile.ads.instream;

public final class InstreamAdRequestConfiguration {
}
