/*
 * Runs on the main looper for ToastUtils and shows the text through one shared Toast: the first
 * run creates it, later runs replace its text and duration, so a new message replaces the current
 * one rather than queueing behind it.
 */
package com.dorvadex.yibaker.util;

import android.widget.Toast;

class ToastRunnable implements Runnable {

	final ToastUtils owner;
	final String text;
	final int duration;

	ToastRunnable(ToastUtils owner, String text, int duration) {
		this.owner = owner;
		this.text = text;
		this.duration = duration;
	}

	@Override
	public void run() {
		if (owner.toast == null) {
			owner.toast = Toast.makeText(AppUtils.getAppContext(), text, duration);
			owner.toast.show();
		} else {
			owner.toast.setText(text);
			owner.toast.setDuration(duration);
			owner.toast.show();
		}
	}

}
