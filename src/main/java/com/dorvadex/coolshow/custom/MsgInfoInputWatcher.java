/*
 * Keeps the send button in step with the reply input. Empty text disables the button and greys its
 * label, and any other text enables it with a white label.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.dorvadex.yibaker.util.AppUtils;

class MsgInfoInputWatcher implements TextWatcher{
	
	final MsgInfoActivity activity;
	
	MsgInfoInputWatcher(MsgInfoActivity activity){
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count){
		// Only the length is checked, so a lone space counts as text and enables sending.
		if(s.toString().length()==0){
			activity.sendButton.setEnabled(false);
			activity.sendButton.setTextColor(AppUtils.getColorRes(R.color.dark_grey));
        }else{
        	activity.sendButton.setEnabled(true);
        	activity.sendButton.setTextColor(AppUtils.getColorRes(R.color.white));
        }
	}
}
