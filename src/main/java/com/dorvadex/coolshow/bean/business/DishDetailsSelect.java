/*
 * Carries a dish with a UserBean, its materials, tips, process steps, tools, operate data and
 * curves as one serializable object. The tip, tool and material lists can also be joined into
 * space-separated display strings.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.bean.DishListBean;
import com.dorvadex.coolshow.bean.DishMaterialBean;
import com.dorvadex.coolshow.bean.DishOperateBean;
import com.dorvadex.coolshow.bean.DishProcessBean;
import com.dorvadex.coolshow.bean.DishTipsBean;
import com.dorvadex.coolshow.bean.DishToolBean;
import com.dorvadex.coolshow.bean.UoptsumBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.yibaker.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class DishDetailsSelect implements Serializable {

	private static final long serialVersionUID = 1L;

	public DishListBean dishes;
	public UserBean user;
	public List<DishMaterialBean> materials;
	public List<DishTipsBean> tips;
	public List<DishProcessBean> process;
	public List<DishToolBean> tools;
	public DishOperateBean operate;
	public UserCurveBean curve;
	public UoptsumBean uoptsum;
	public UserCurveBean user_curve;

	/**
	 * Concatenates each non-empty tip_content followed by one space, so tips "a" and "b" give "a b
	 * " with a trailing space; a null list gives an empty string.
	 */
	public String getTipsValue() {
		String stip = "";
		if (tips != null) {
			for (DishTipsBean tip : tips) {
				if (!StringUtils.isEmpty(tip.tip_content)) {
					stip += tip.tip_content + " ";
				}

			}
		}
		return stip;
	}

	public String getToolsValue() {
		String stool = "";
		if (tools != null) {
			for (DishToolBean tool : tools) {
				// Entries with a null or empty tool_name are skipped, so they add neither text nor
				// a space.
				if (!StringUtils.isEmpty(tool.tool_name)) {
					stool += tool.tool_name + " ";
				}
			}
		}

		return stool;
	}

	public String getMaterialNames() {
		String names = "";
		if (materials != null) {
			for (DishMaterialBean m : materials) {
				if (!StringUtils.isEmpty(m.material_name)) {
					names += m.material_name + " ";
				}
			}
		}
		return names;
	}

	@Override
	public String toString() {
		// Leaves out curve, uoptsum and user_curve, so two objects printing the same text can
		// still differ in those fields.
		return "DishDetailsSelect [dishes=" + dishes + ", user=" + user
				+ ", materials=" + materials + ", tips=" + tips + ", process="
				+ process + ", tools=" + tools + ", operate=" + operate + "]";
	}

}
