// Stand-in for a minified list validator of the Yandex Div parser.
package com.yandex.div.internal.parser;

import java.util.List;

public interface e_2<T> {
    boolean isValid(List<T> list);
}
