/*
 * Reports any dismissal of SignInDialog to its ConfirmCallback through onCancel, skipped when the
 * dialog holds no callback.
 */
package com.dorvadex.coolshow.custom.view;

import android.content.DialogInterface;

class SignDialogDismissListener implements DialogInterface.OnDismissListener {

	final SignInDialog dialog;

	SignDialogDismissListener(SignInDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (dialog.listener != null) {
			dialog.listener.onCancel();
		}
	}
}
