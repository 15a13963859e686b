/*
 * Cached title and icon views of one popup row, stored in its tag.
 */
package com.dorvadex.coolshow.general.view;

import android.widget.ImageView;
import android.widget.TextView;

class PopupItemHolder {
    /**
     * 菜单项标题
     */
    TextView titleView;

    /**
     * 图标
     */
    ImageView iconView;

}
