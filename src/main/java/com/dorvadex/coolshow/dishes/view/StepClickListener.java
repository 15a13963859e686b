/*
 * Forwards a step row's click to the owning DishStepView's clickListener with the row's 1-based
 * step number. The listener is read at click time, so one set after setValues still receives
 * clicks.
 */
package com.dorvadex.coolshow.dishes.view;

import android.view.View;

class StepClickListener implements View.OnClickListener {
    final DishStepView stepView;
    private int position;

    public StepClickListener(DishStepView dishStepView, int position) {
        stepView = dishStepView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        stepView.clickListener.onItemClick(v, position);
    }

}
