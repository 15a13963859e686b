/*
 * Switches the custom amount field between input and label. On focus it becomes the selected
 * amount view, shows the last typed custom amount (or empty text with an amount of "0") and
 * reveals the tip. On losing focus it shows the customize label and hides the tip.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;

class RechargeFocusListener implements View.OnFocusChangeListener{

    final RechargeActivity activity;

    RechargeFocusListener(RechargeActivity activity){
        this.activity=activity;
    }
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			activity.selectAmountView(activity.customAmountEdit);
			if(!StringUtils.isEmpty(activity.customAmount)){
				activity.setAmount(activity.customAmount);
				activity.customAmountEdit.setText(activity.customAmount);
			}else{
				activity.setAmount("0");
				activity.customAmountEdit.setText("");
			}
			activity.selectedView = activity.customAmountEdit;
			ViewUtils.setVisibility(activity.tipView, View.VISIBLE);
		}else {
			// RechargeTextWatcher ignores this text, because the field no longer has focus and the
			// label is filtered out, so customAmount survives until the next focus.
			activity.customAmountEdit.setText(activity.getString(R.string.customize));
			ViewUtils.setVisibility(activity.tipView, View.INVISIBLE);
		}
	}
}
