/*
 * Shows users from UserAttentionFans, one avatar and nickname per row, with the bottom divider
 * hidden on the last row. The type passed to the constructor decides what MyOnClickListener does
 * after an attentionUser request reports success. Type 1 removes the entry and redraws the list.
 * Type 2 updates the given label with the item's follow text. A toast reports the outcome.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.business.UserAttentionFans;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

import java.util.List;

public class AttentionAdapter extends DefaultAdapter<UserAttentionFans> {

	/**
	 * 1 removes a row after success, 2 relabels it, and any other value only shows the toast.
	 */
	private int type;

	public AttentionAdapter(Context context, List<UserAttentionFans> datas, int type) {
		super(context, datas);
		this.type = type;
	}

	@Override
	protected BaseHolder<UserAttentionFans> getHolder(int position) {
		// The position is ignored; each call returns a new holder.
		return new AttentionHolder();
	}

	class AttentionHolder extends BaseHolder<UserAttentionFans> {
		public TextView tv_cs_name;
		public CircleImageView iv_cs_head;
		public View view_line_bottom;

		@Override
		protected View initView() {
			View v = View.inflate(context, R.layout.item_customlist, null);
			tv_cs_name = (TextView) v.findViewById(R.id.tv_cs_name);
			iv_cs_head = (CircleImageView) v.findViewById(R.id.iv_cs_head);
			view_line_bottom = v.findViewById(R.id.view_line_bottom);
			return v;
		}

		@Override
		protected void refreshView() {
			DrawableUtils.loadImager(data.s_photo, iv_cs_head, 2);
			tv_cs_name.setText(data.nickname);
			// Hiding the divider on the last row leaves no trailing line under the list.
			if (mPosition == datas.size() - 1) {
				ViewUtils.setViewVisible(view_line_bottom, View.INVISIBLE);
			} else {
				ViewUtils.setViewVisible(view_line_bottom, View.VISIBLE);
			}
		}

	}

	class MyOnClickListener implements View.OnClickListener {
		UserAttentionFans data;
		TextView tv_cs_head_attention;

		public MyOnClickListener(UserAttentionFans data, TextView tv_cs_head_attention) {
			this.data = data;
			this.tv_cs_head_attention = tv_cs_head_attention;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_cs_head_attention:
				// The request is keyed by the item's boss_user_id.
				UserDao.getInstance().attentionUser(data.boss_user_id, new MyRequestCallBack() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						BaseBean base = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
						MyOnClickListener.this.data.setFollow();
						// setFollow runs before this check. Only a "success" result removes or
						// relabels the row and shows the success toast; anything else shows a
						// failure toast.
						if ("success".equals(base.result)) {
							if (type == 1) {// 取消关注后删除
								// List.remove(Object) removes the first element equal to the item.
								// notifyDataSetChanged then redraws, so the divider moves to the
								// new last row.
								datas.remove(MyOnClickListener.this.data);
								notifyDataSetChanged();
							} else if (type == 2) {
								tv_cs_head_attention.setText(MyOnClickListener.this.data.getFollow());
							}
							UIUtils.showToastSafe(MyOnClickListener.this.data.getSFollow() + "成功");
						} else {
							UIUtils.showToastSafe("操作失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						// A network failure only shows a toast; the list is left unchanged.
						UIUtils.showToastSafe("操作失败,连接网络失败!");
					}
				});
				break;

			default:
				break;
			}

		}

	}

}
