/*
 * Drives the user menu panel: a header with the avatar, nickname and ID, four activity counters,
 * and entries that open profile, draft box, create and settings screens. Each time the fragment
 * resumes, or becomes visible for a different user, setUserData either resets the panel for a
 * signed-out user, shows local data when offline, or fetches the user's details and counters from
 * the server. The user field remembers whose data was last loaded, so the loading dialog appears
 * only on the first load or after a change of account. Most entries require a signed-in user and
 * send the user to login otherwise.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.DiyCreateActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.bean.business.UserDetails;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.activity.CustomCenterActivity;
import com.dorvadex.coolshow.ui.activity.CustomDetailsEditActivity;
import com.dorvadex.coolshow.ui.activity.DraftBoxActivity;
import com.dorvadex.coolshow.ui.activity.SettingActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

public class CustomMenuFragment extends BaseFragment implements View.OnClickListener {

	private CircleImageView iv_custom_menu;
	private TextView tv_custom_name;
	private TextView tv_custom_content;
	private TextView f_tv_release_count;
	private TextView f_tv_collect_count;
	private TextView f_tv_attention_count;
	private TextView f_tv_log_count;
	private UserDetails details;
	/**
	 * Last user whose details were requested; compared by boss_user_id with the signed-in user to
	 * detect an account switch.
	 */
	private UserBean user;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_menu_custom, null);
		initView(v);
		return v;
	}

	private void initView(View v) {
		v.findViewById(R.id.ll_custom_menu).setOnClickListener(this);
		iv_custom_menu = (CircleImageView) v.findViewById(R.id.iv_custom_menu);
		tv_custom_name = (TextView) v.findViewById(R.id.tv_custom_name);
		tv_custom_content = (TextView) v.findViewById(R.id.tv_custom_content);

		f_tv_release_count = (TextView) v.findViewById(R.id.f_tv_release_count);
		f_tv_collect_count = (TextView) v.findViewById(R.id.f_tv_collect_count);
		f_tv_attention_count = (TextView) v.findViewById(R.id.f_tv_attention_count);
		f_tv_log_count = (TextView) v.findViewById(R.id.f_tv_log_count);

		v.findViewById(R.id.ll_release_count).setOnClickListener(this);
		v.findViewById(R.id.ll_collect_count).setOnClickListener(this);
		v.findViewById(R.id.ll_attention_count).setOnClickListener(this);
		v.findViewById(R.id.ll_log_count).setOnClickListener(this);

		v.findViewById(R.id.bt_diy_create).setOnClickListener(this);

		v.findViewById(R.id.rl_custom_menu_friends_find).setOnClickListener(this);
		v.findViewById(R.id.rl_custom_menu_msg).setOnClickListener(this);
		v.findViewById(R.id.rl_custom_menu_setting).setOnClickListener(this);
		v.findViewById(R.id.rl_custom_draftbox_setting).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Data is reloaded on every resume, so returning from edit or login screens shows current
		// values.
		setUserData();
	}

	/**
	 * With no network and a signed-in user, only the locally held name, photo and ID are shown and the counters keep
	 * their old values. When signed out, everything is reset and user is cleared so the next
	 * sign-in counts as a new user.
	 */
	private void setUserData() {
		if (!SystemUtils.isNetworkAvailable(getActivity()) && BaseApplication.user != null) {
			setViewData();
		} else {
			if (BaseApplication.user == null) {
				iv_custom_menu.setImageResource(R.drawable.default_head);
				tv_custom_name.setText(R.string.defalut_name);
				tv_custom_content.setText("立即登录查看我的主页");
				f_tv_release_count.setText("0");
				f_tv_log_count.setText("0");
				f_tv_collect_count.setText("0");
				f_tv_attention_count.setText("0");
				user = null;
			} else {
				// The loading dialog is shown only when no user was loaded before or the account
				// changed; a reload for the same user refreshes quietly.
				if (user == null) {
					user = BaseApplication.user;
					try {
						getMyActivity().showLoadingDialog();
					} catch (Exception e) {
					}
				} else if (!user.boss_user_id.equals(BaseApplication.user.boss_user_id)) {
					user = BaseApplication.user;
					try {
						getMyActivity().showLoadingDialog();
					} catch (Exception e) {
					}
				}

				// The details request is sent on every online call for a signed-in user, whether
				// or not the dialog was shown.
				UserDao.getInstance().userDetailsSearch(user.boss_user_id, new MyRequestCallBack() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
							getMyActivity().dismissLoadingDialog();
						} catch (Exception e) {
						}
						details = StringUtils.JsonToObject(responseInfo.result, UserDetails.class);
						// Counters are updated only when the reply carries a user with an ID;
						// otherwise the panel keeps its previous values.
						if (details.user != null && !StringUtils.isEmpty(details.user.boss_user_id)) {
							setViewData();
							f_tv_release_count.setText(details.uoptsum.shared);
							f_tv_log_count.setText(details.uoptsum.dishes_used);
							f_tv_collect_count.setText(details.uoptsum.collect);
							f_tv_attention_count.setText(details.uoptsum.following);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						try {
							getMyActivity().dismissLoadingDialog();
						} catch (Exception e) {
						}
						// On a failed request the locally held profile is still shown, but the
						// counters are left as they were.
						setViewData();
					}
				});
			}
		}
	}

	/**
	 * Fills only the header from the signed-in user; it does nothing when no one is signed in.
	 */
	private void setViewData() {
		if (BaseApplication.user != null) {
			DrawableUtils.loadImager(BaseApplication.user.photo, iv_custom_menu, 2);
			tv_custom_name.setText(BaseApplication.user.nickname);
			tv_custom_content.setText("ID:" + BaseApplication.user.boss_user_id);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_custom_menu:
			if (BaseApplication.user == null) {
				UIUtils.showlogin(getActivity());
			} else {
				// The profile header and the release counter open the same profile screen with
				// show type 0; the log, collect and attention counters use types 1, 4 and 2.
				intent.putExtra("custom_show_type", 0);
				intent.putExtra("user_id", BaseApplication.user.boss_user_id);
				intent.setClass(getActivity(), CustomCenterActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_custom_draftbox_setting:// 草稿箱
			if (BaseApplication.user == null) {
				UIUtils.showlogin(getActivity());
			} else {
				intent.setClass(getActivity(), DraftBoxActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.bt_diy_create:
			if (BaseApplication.user == null) {
				UIUtils.showlogin(getActivity());
			} else {
				intent.setClass(getActivity(), DiyCreateActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rl_custom_menu_friends_find:
			UIUtils.showToastSafe(R.string.unrealized);
			break;
		case R.id.rl_custom_menu_msg:
			UIUtils.showToastSafe(R.string.unrealized);
			break;
		case R.id.rl_custom_menu_setting:
			// Settings is the only entry here that opens without checking for a signed-in user.
			intent.setClass(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_release_count:
			if (BaseApplication.user == null) {
				UIUtils.showlogin(getActivity());
			} else {
				intent.putExtra("custom_show_type", 0);
				intent.putExtra("user_id", BaseApplication.user.boss_user_id);
				intent.setClass(getActivity(), CustomCenterActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_log_count:
			if (BaseApplication.user == null) {
				UIUtils.showlogin(getActivity());
			} else {
				intent.putExtra("user_id", BaseApplication.user.boss_user_id);
				intent.putExtra("custom_show_type", 1);
				intent.setClass(getActivity(), CustomCenterActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_collect_count:
			if (BaseApplication.user == null) {
				UIUtils.showlogin(getActivity());
			} else {
				intent.putExtra("user_id", BaseApplication.user.boss_user_id);
				intent.putExtra("custom_show_type", 4);
				intent.setClass(getActivity(), CustomCenterActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_attention_count:
			if (BaseApplication.user == null) {
				UIUtils.showlogin(getActivity());
			} else {
				intent.putExtra("user_id", BaseApplication.user.boss_user_id);
				intent.putExtra("custom_show_type", 2);
				intent.setClass(getActivity(), CustomCenterActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 去用户详情编辑
	 */
	public void editDetails() {
		startActivity(new Intent(getActivity(), CustomDetailsEditActivity.class));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {// 展示用户详情
			// Because user is set to the signed-in account before setUserData runs, that call
			// finds matching IDs and refreshes without showing the loading dialog.
			if (BaseApplication.user != null && (user == null || !user.boss_user_id.equals(BaseApplication.user.boss_user_id))) {
				user = BaseApplication.user;
				setUserData();
			}
		}
		super.onHiddenChanged(hidden);
	}

}
