/*
 * Holds a single TextView reference for a list row, with no logic.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.widget.TextView;

/**
 * 文本
 */
class TextViewHolder {
	TextView textView;
}
