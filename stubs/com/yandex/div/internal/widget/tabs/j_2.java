// Stands in for a minified class of the Yandex Div tabs widget; sticker.TabViewFactory names its nested
// listener interface a_2 among the interfaces it implements and calls nothing on it.
package com.yandex.div.internal.widget.tabs;

public class j_2 {
    public interface a_2 {
    }
}
