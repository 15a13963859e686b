/*
 * Callback for ArcMenu item taps; position starts at 1.
 */
package com.dorvadex.coolshow.general.view;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View view,int position);
}
