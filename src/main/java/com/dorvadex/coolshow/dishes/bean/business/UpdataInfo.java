/*
 * Wraps the latest app update record in a single field.
 */
package com.dorvadex.coolshow.dishes.bean.business;

import com.dorvadex.coolshow.dishes.bean.UpdataBean;

public class UpdataInfo {
	public UpdataBean latestApp;
}
