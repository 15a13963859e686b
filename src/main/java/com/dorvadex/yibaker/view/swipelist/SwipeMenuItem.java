package com.dorvadex.yibaker.view.swipelist;

import android.content.Context;

/**
 * One button of a swipe menu: a background colour (a colour resource), an icon and a width in px.
 */
public class SwipeMenuItem {

    int backgroundColorRes;

    int iconRes;

    int width;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(int colorRes) {
        backgroundColorRes = colorRes;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
