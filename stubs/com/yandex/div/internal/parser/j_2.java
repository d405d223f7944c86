// Stand-in for a minified value validator of the Yandex Div parser.
package com.yandex.div.internal.parser;

public interface j_2<T> {
    boolean c(T value);
}
