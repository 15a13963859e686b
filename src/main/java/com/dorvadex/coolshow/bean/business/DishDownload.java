/*
 * Extends BaseBean with the dish, its curve, a UserBean, the material, tip, process and tool lists
 * and operate data, and joins tool and material names into space-separated strings.
 */
package com.dorvadex.coolshow.bean.business;

import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.DishListBean;
import com.dorvadex.coolshow.bean.DishMaterialBean;
import com.dorvadex.coolshow.bean.DishOperateBean;
import com.dorvadex.coolshow.bean.DishProcessBean;
import com.dorvadex.coolshow.bean.DishTipsBean;
import com.dorvadex.coolshow.bean.DishToolBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.bean.UserCurveBean;

import java.util.List;

public  class DishDownload extends BaseBean{

	public DishListBean dishes;
	public UserCurveBean curve;
	public UserBean user;
	public List<DishMaterialBean> materials;
	public List<DishTipsBean> tips;
	public List<DishProcessBean> process;
	public List<DishToolBean> tools;
	public DishOperateBean operate;
	
	
	@Override
	public String toString() {
		return "DishDownload [dishes=" + dishes + ", curve=" + curve
				+ ", user=" + user + ", materials=" + materials + ", tips="
				+ tips + ", process=" + process + ", tools=" + tools
				+ ", operate=" + operate + "]";
	}


	public String getToolsValue() {
		String stool = "";
		if(tools!=null){
			for (DishToolBean tool : tools) {
				// Every entry is appended with no empty check, so a null tool_name adds the text
				// null and an empty one adds a lone space; a null list element throws
				// NullPointerException.
				stool+=tool.tool_name+" ";
			}
		}
	
		return stool;
	}

	public String getMaterialNames(){
		String names = "";
		if(materials!=null){
			for (DishMaterialBean m: materials) {
				// Material names follow the same rule: no empty check, one trailing space per
				// entry.
				names+=m.material_name+" ";
			}
		}
		return names;
	}

}
