package com.dorvadex.coolshow.general.bean.business;

import android.graphics.drawable.Drawable;

import com.dorvadex.yibaker.util.AppUtils;

/** One row of a drop-down menu: its title and icon, from resources. */
public class PopwindowItem {
    public String mTitle;
    public Drawable mDrawable;

    public PopwindowItem(int titleId, int drawableId) {
        mTitle = AppUtils.getStringRes(titleId);
        mDrawable = AppUtils.getDrawableRes(drawableId);
    }
}
