package com.dorvadex.coolshow.callback;

/**
 * 温度改变的时候回调
 *
 */
public interface ITempratureListener {
	
	/**
	 * 温度改变
	 * @param temperature
	 */
	void onTempratureChanged(int temperature);

	/**
	 * view温度改变
	 * @param temperature
	 */
	void onTempratureViewChanged(int temperature);
}
