/*
 * Tracks what the user types as a custom recharge amount and passes it to the activity's amount,
 * but only while the field has focus.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.dorvadex.yibaker.util.StringUtils;

class RechargeTextWatcher implements TextWatcher{
	
	final RechargeActivity activity;
	
	RechargeTextWatcher(RechargeActivity activity){
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable s){}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(activity.customAmountEdit.hasFocus()){
            // RechargeFocusListener sets the customize label as text when focus leaves, and this
            // check keeps that label from ever being taken as an amount.
            if(!activity.getString(R.string.customize).equals(s.toString()))
                activity.customAmount=s.toString();
            // drop a leading zero
            if(s.toString().startsWith("0")){
                // replaceFirst removes one zero, and setText fires this watcher again with the
                // shorter text. Typing "05" stores "05", the nested call stores "5" and sets the
                // amount to 5, and the outer call then sets the amount from customAmount, which is
                // now "5". "007" steps through "07" to "7", and "0" becomes empty with an amount
                // of "0".
                String withoutZero=s.toString().replaceFirst("0", "");
                activity.customAmountEdit.setText(withoutZero);
            }
            if(!StringUtils.isEmpty(activity.customAmount))
                activity.setAmount(activity.customAmount);
            else
                activity.setAmount("0");
		}
	}
}
