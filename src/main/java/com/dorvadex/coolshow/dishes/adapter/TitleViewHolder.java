/*
 * Holds a row's title and subtitle TextView references, with no logic.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.widget.TextView;

/**
 * 标题视图
 */
class TitleViewHolder {
	TextView titleView;
	TextView subtitleView;
}
