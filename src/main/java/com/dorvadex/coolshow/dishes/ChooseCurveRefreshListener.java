/*
 * Click handler that makes the owning curve activity reload its data by calling loadCurves(0L) on
 * every tap.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

class ChooseCurveRefreshListener implements View.OnClickListener {
	
	final ChooseCurveActivity activity;
	
	ChooseCurveRefreshListener(ChooseCurveActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) {
        //重新读取数据
        activity.loadCurves(0L);
    }

}
