// Stand-in for a minified AppLovin SDK settings key: a name with its default value.
package com.applovin.impl.sdk.c;

public final class b_2 {
    public final String key;
    public final Object defaultValue;

    private b_2(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static b_2 a(String key, Long defaultValue) {
        return new b_2(key, defaultValue);
    }
}
