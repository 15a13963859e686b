/*
 * Click hooks with empty bodies for left, right and centre text and image views, so a subclass
 * overrides only the ones it handles.
 */
package com.dorvadex.coolshow.callback;

import android.view.View;

public abstract class CallBackListener {
	public void onTextLeftClick(final View v){}
	public void onTextRightClick(final View v){}
	public void onTextCenterClick(final View v){}
	public void onImageViewLeftClick(final View v){}
	public void onImageViewRightClick(final View v){}
	public void onImageViewCenterClick(final View v){}

}
