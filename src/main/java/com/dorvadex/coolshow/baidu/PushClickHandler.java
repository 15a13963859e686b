/*
 * Handles confirming a tapped push: recipe pushes with a well-formed curve id open recipe details,
 * and anything else opens bake control with the raw object data and a title drawn from the
 * description.
 */
package com.dorvadex.coolshow.baidu;

import android.content.Context;
import android.content.Intent;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.general.bean.business.PushBean;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;

class PushClickHandler extends ConfirmCallback {
	final BaiduPushReceiver receiver;
	final Context context;
	final PushBean bean;
	final String objectData;

	PushClickHandler(BaiduPushReceiver receiver, Context context,
			PushBean bean, String objectData) {
		this.receiver = receiver;
		this.context = context;
		this.bean = bean;
		this.objectData = objectData;
	}

	@Override
	public void onConfirm() {
		String msg = context.getString(R.string.hint_bake_complete);
		// The title defaults to the bake-complete hint; if a "]" sits at or after the last "[",
		// the slice from that "[" up to but excluding the "]" is used, e.g. "Done [Bread]" gives
		// "[Bread".
		if (!StringUtils.isEmpty(bean.description) && bean.description.lastIndexOf("[") >= 0
				&& bean.description.lastIndexOf("]") >= bean.description.lastIndexOf("[")) {
			msg = bean.description.substring(bean.description.lastIndexOf("["),
					bean.description.lastIndexOf("]"));
		}

		// 菜谱推送
		if ("1".equals(bean.ovenStatus)) {
			// For ovenStatus "1", the id needs exactly two "#" parts with a non-empty first, e.g.
			// "42#7" opens recipe 42; a parse or launch failure is only logged, and the bake
			// control screen is not opened.
			String[] dishesCurveIdStr = bean.dishesCurveId.split("#");
			if (dishesCurveIdStr != null && dishesCurveIdStr.length == 2
					&& !StringUtils.isEmpty(dishesCurveIdStr[0])) {
				try {
					Intent intent = new Intent(BaseActivity.getCurrent(),
							DishDetailsActivity.class);
					intent.putExtra("recipe_id",
							Long.valueOf(Long.parseLong(dishesCurveIdStr[0])));
					BaseActivity.getCurrent().startActivity(intent);
				} catch (Exception e) {
					LogUtils.error("BaiduPush", e);
				}
				return;
			}
		}

		// 其他状态：打开烘焙控制页面
		Intent intent = new Intent(BaseActivity.getCurrent(),
				BakeControlActivity.class);
		intent.putExtra("type", 10);
		intent.putExtra("ObjectData", objectData);
		intent.putExtra("TitleName", msg);
		BaseActivity.getCurrent().startActivity(intent);
	}
}
