/*
 * Forwards a cancel of SignInDialog to its ConfirmCallback as onCancel, and does nothing when the
 * dialog has no callback.
 */
package com.dorvadex.coolshow.custom.view;

import android.content.DialogInterface;

class SignDialogCancelListener implements DialogInterface.OnCancelListener {

	final SignInDialog dialog;

	SignDialogCancelListener(SignInDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		if (dialog.listener != null) {
			dialog.listener.onCancel();
		}
	}
}
