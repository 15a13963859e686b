/*
 * Dialog that only adds the MyDialog style as its default theme.
 */
package com.dorvadex.coolshow.ui.dialog;

import android.content.Context;

import com.dorvadex.coolshow.R;

public class InputDialog extends BaseDialog{


	public InputDialog(Context context, int theme) {
		super(context, theme);
	}
	public InputDialog(Context context) {
	    this(context, R.style.MyDialog);
	}

}
