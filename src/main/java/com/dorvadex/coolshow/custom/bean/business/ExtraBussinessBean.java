/*
 * Adds a list of ExtraBean entries to whatever DataBean already carries for T.
 */
package com.dorvadex.coolshow.custom.bean.business;

import com.dorvadex.coolshow.custom.bean.ExtraBean;
import com.dorvadex.coolshow.general.bean.DataBean;

import java.util.List;

public class ExtraBussinessBean<T> extends DataBean<T>{

	public List<ExtraBean> extra;
}
