/*
 * Caches the views of one income row: header rows fill title, and record rows fill the other four.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.view.View;
import android.widget.TextView;

class IncomeViewHolder {
    public TextView amount;
    public TextView time;
    public TextView source;
    public View divider;
    public TextView title;
}
