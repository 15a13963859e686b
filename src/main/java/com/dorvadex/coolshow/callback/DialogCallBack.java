package com.dorvadex.coolshow.callback;

/**
 * Dialog回调
 *
 */
public abstract class DialogCallBack {
	/**
	 * 点击了确定
	 */
	public void sure(){}
	/**
	 * 点击了取消
	 */
	public void cancle(){}

}
