/*
 * Clears FragmentMain's dialogShowing flag when the sign-in dialog is confirmed or cancelled, so a
 * later tap on the sign-in entry can open a new one.
 */
package com.dorvadex.coolshow.dishes.fragment;

import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 * This use for dismiss callback
 * 
 */
class DialogDismissCallback extends ConfirmCallback {
	final FragmentMain mainFragment;

	DialogDismissCallback(FragmentMain fragment) {
		super();
		mainFragment = fragment;
	}

	@Override
	public void onConfirm() {
		mainFragment.dialogShowing = false;
	}

	@Override
	public void onCancel() {
		mainFragment.dialogShowing = false;
	}

}
