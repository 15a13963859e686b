/*
 * Callback for a clicked row; DishStepView passes the 1-based step number as position.
 */
package com.dorvadex.coolshow.dishes.view;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
