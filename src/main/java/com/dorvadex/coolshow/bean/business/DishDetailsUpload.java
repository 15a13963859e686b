/*
 * Bundles a dish with its user curve, materials, tips, process steps and tools into one
 * serializable object with serialVersionUID 1. Unlike DishDetailsSelect it has no UserBean or
 * operate data, and toString prints every field it declares.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.bean.DishListBean;
import com.dorvadex.coolshow.bean.DishMaterialBean;
import com.dorvadex.coolshow.bean.DishProcessBean;
import com.dorvadex.coolshow.bean.DishTipsBean;
import com.dorvadex.coolshow.bean.DishToolBean;
import com.dorvadex.coolshow.bean.UserCurveBean;

import java.io.Serializable;
import java.util.List;

public class DishDetailsUpload implements Serializable{

	private static final long serialVersionUID = 1L;

	public DishListBean dishes;
	public UserCurveBean user_curve;
	public List<DishMaterialBean> materials;
	public List<DishTipsBean> tips;
	public List<DishProcessBean> process;
	public List<DishToolBean> tools;

	@Override
	public String toString() {
		return "DishDetailsUpload [dishes=" + dishes + ", user_curve="
				+ user_curve + ", materials=" + materials + ", tips=" + tips
				+ ", process=" + process + ", tools=" + tools + "]";
	}

}
