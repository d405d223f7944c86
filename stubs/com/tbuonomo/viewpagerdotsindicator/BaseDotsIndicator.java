// Stand-in for dotsindicator's BaseDotsIndicator (Maven Central serves only its pom, no aar): refreshDots()
// rebuilds one dot view per page.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class BaseDotsIndicator extends LinearLayout {
    public int pageCount;

    public BaseDotsIndicator(Context context) {
        super(context);
    }

    public void refreshDots() {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            addView(new View(getContext()));
        }
    }
}
