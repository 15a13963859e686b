/*
 * Shows a user's profile page: a header with avatar, name, sex and area, signature and counters,
 * above a tab strip that swaps one of five cached list fragments into the fl_custon_center
 * container. The launch intent supplies the user id and the starting tab type. onCreate binds
 * views and listeners, picks the first fragment, and fills the header from the app-wide logged-in
 * user when the id is theirs. Each onResume re-fetches the user's details and repaints the header
 * from the stored result. The highlighted tab's underline view, kept in oldView, carries a type
 * tag that routes pull-to-refresh to the matching fragment, and the header button either opens the
 * edit screen for one's own profile or toggles following for others.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.bean.business.UserDetails;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.fragment.AttentionFragment;
import com.dorvadex.coolshow.ui.fragment.CollectFragment;
import com.dorvadex.coolshow.ui.fragment.LogsFragment;
import com.dorvadex.coolshow.ui.fragment.ReleaseFragment;
import com.dorvadex.coolshow.ui.fragment.VermicelliFragment;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

public class CustomCenterActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView f_tv_release_count;
	private TextView f_tv_attention_count;
	private TextView f_tv_collect_count;
	private TextView f_tv_log_count;
	private TextView f_tv_release;
	private TextView f_tv_attention;
	private TextView f_tv_collect;
	private TextView f_tv_log;
	private TextView bt_custom_menu_attention;
	private PullToRefreshScrollView pl_center_refresh;
	private TextView tv_show_custom_fans;
	private TextView il_tv_custom_name;
	private ImageView iv_custom_menu;
	private TextView tv_custom_name;
	private TextView tv_custom_like;
	private TextView tv_custom_download;
	private TextView tv_custom_content;
	private View f_iv_attention;
	private View f_iv_collect;
	private View f_iv_log;
	private View f_iv_release;

	/**
	 * Fragments cached under their type constant, filled lazily by getFragment, so switching tabs
	 * reuses the same instance instead of building a new one.
	 */
	private SparseArray<BaseFragment> fragments;
	/** 要显示的Fragment的类型 */
	public static final String Custom_Show_type = "custom_show_type";
	/**
	 * 用户id
	 */
	public static final String User_Id = "user_id";
	/** 发布 */
	public static final int ReleaseFragment = 0;
	/** 菜谱 */
	public static final int LogsFragment = 1;
	/** 关注 */
	public static final int AttentionFragment = 2;
	/** 粉丝 */
	public static final int VermicelliFragment = 3;
	/** 收藏 */
	public static final int CollectFragment = 4;

	/**
	 * Launch intent, kept so the edit button can later retarget it to CustomDetailsEditActivity
	 * with all its extras still attached.
	 */
	private Intent intent;
	/**
	 * Id of the profile on screen, read from the User_Id extra; comparing it with the logged-in
	 * user's boss_user_id decides the own-profile behaviour here, in onClick and in
	 * onActivityResult.
	 */
	private String userid;
	private View ll_custom_menu;
	/**
	 * Label and underline of the currently highlighted tab, both null until setTextColor first
	 * matches a case; oldView's tag is what the refresh listener dispatches on.
	 */
	private TextView oldText;
	private View oldView;
	/**
	 * Assigned on every successful response, even one whose user is missing; a failed request
	 * leaves the previous value in place for setViewData to repaint.
	 */
	private UserDetails details;
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_center);
		intent = getIntent();
		// Views are bound first because initListener and initMData both use them; initMData runs
		// last since it calls setTextColor and reads userid from the intent.
		initMView();
		initListener();
		initMData();
	}

	/**
	 * 显示默认数据
	 */
	private void initMData() {
		this.fragments = new SparseArray<BaseFragment>();
		if (intent != null) {
			// A missing type extra defaults to 0, the ReleaseFragment tab; a value with no
			// matching case makes getFragment return null and setTextColor highlight nothing.
			int type = intent.getIntExtra(Custom_Show_type, 0);
			setUserid(intent.getStringExtra(User_Id));
			showFragment(R.id.fl_custon_center, getFragment(type));
			setTextColor(type);
		} else {
			showFragment(R.id.fl_custon_center, getFragment(ReleaseFragment));
			setTextColor(ReleaseFragment);
		}
		// 如果查看的是自己的数据
		if (BaseApplication.user != null
				&& userid.equals(BaseApplication.user.boss_user_id)) {
			// Fills the header at once from the cached logged-in user, before the fetch started in
			// onResume returns, and relabels the follow button as the edit-profile button;
			// setViewData keeps that label because it only sets the button text for other users.
			DrawableUtils.loadImager(BaseApplication.user.photo, iv_custom_menu, 2);
			tv_show_custom_fans.setText(BaseApplication.user.nickname);
			String text = BaseApplication.user.getSex();
			if (!StringUtils.isEmpty(((UserBean) BaseApplication.user).sample_address)) {
				text += " , " + ((UserBean) BaseApplication.user).sample_address;
			}
			tv_custom_name.setText(text);
			tv_custom_content.setText(BaseApplication.user.signature);
			bt_custom_menu_attention.setText(R.string.edit_custom_details);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, including after the edit screen closes, so counters
		// and follow state are re-read from the server each time.
		setUserData(true);
		getFocusable();
	}

	/**
	 * isLoading is handed to MyRequestCallBack: onResume passes true, pull-down refresh passes
	 * false.
	 */
	private void setUserData(boolean isLoading) {
		UserDao.getInstance().userDetailsSearch(userid,
				new MyRequestCallBack(isLoading) {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						// The result is stored before it is checked, so a response without a user
						// replaces earlier details and setViewData's null check then skips any
						// repaint.
						details = StringUtils.JsonToObject(responseInfo.result, UserDetails.class);
						if (details.user == null
								|| StringUtils.isEmpty(details.user.boss_user_id)) {
							LogUtils.e("userDetailsSearch :用户数据查询失败!");
							return;
						}
						setViewData();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						// On failure the header is repainted from whatever details an earlier
						// successful fetch stored; with none yet, setViewData does nothing.
						setViewData();
					}
				});
	}

	private void setViewData() {
		if (details != null && details.user != null) {
			DrawableUtils.loadImager(details.user.photo, iv_custom_menu, 2);
			tv_show_custom_fans.setText(details.user.nickname);
			tv_custom_content.setText(details.user.signature);
			String text = details.user.getSex();
			if (!StringUtils.isEmpty(details.user.sample_address)) {
				text += " , " + details.user.sample_address;
			}
			tv_custom_name.setText(text);
			tv_show_custom_fans.setText(UIUtils.getString(R.string.vermicelli)
			+" " + details.uoptsum.fans);
			tv_custom_like.setText(getString(R.string.dish_liked)+" "
					+ details.uoptsum.plused + "    ");
			tv_custom_download.setText("|    "
					+ getString(R.string.by_load) + " "
					+ details.uoptsum.getDownload());
			// Only when nobody is logged in or another user's profile is shown: the button takes
			// the follow label from details and the bar title takes the nickname; on one's own
			// profile the edit label set in initMData stays.
			if (BaseApplication.user == null
					|| !BaseApplication.user.boss_user_id
							.equals(details.user.boss_user_id)) {
				bt_custom_menu_attention.setText(details.getFollow());
				il_tv_custom_name.setText(details.user.nickname);
			}
			// Per-tab counters under the tab strip, taken from the same uoptsum summary as the
			// header figures.
			f_tv_release_count.setText(details.uoptsum.shared);
			f_tv_log_count.setText(details.uoptsum.dishes_used);
			f_tv_attention_count.setText(details.uoptsum.following);
			f_tv_collect_count.setText(details.uoptsum.collect);
		}
	}

	private void initMView() {
		bt_custom_menu_attention = (TextView) findViewById(R.id.bt_custom_menu_attention);
		findViewById(R.id.iv_custom_back).setOnClickListener(this);
		tv_show_custom_fans = (TextView) findViewById(R.id.tv_show_custom_fans);
		pl_center_refresh = (PullToRefreshScrollView) findViewById(R.id.pl_center_refresh);
		// Only pulling from the bottom is enabled here, though the listener below has handlers for
		// both directions.
		pl_center_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		il_tv_custom_name = (TextView) findViewById(R.id.il_tv_custom_name);
		iv_custom_menu = (ImageView) findViewById(R.id.iv_custom_menu);
		tv_custom_name = (TextView) findViewById(R.id.tv_custom_name);
		tv_custom_like = (TextView) findViewById(R.id.tv_custom_like);
		tv_custom_download = (TextView) findViewById(R.id.tv_custom_download);
		tv_custom_content = (TextView) findViewById(R.id.tv_custom_content);

		f_tv_release_count = (TextView) findViewById(R.id.f_tv_release_count);
		f_tv_attention_count = (TextView) findViewById(R.id.f_tv_attention_count);
		f_tv_collect_count = (TextView) findViewById(R.id.f_tv_collect_count);
		f_tv_log_count = (TextView) findViewById(R.id.f_tv_log_count);

		f_tv_release = (TextView) findViewById(R.id.f_tv_release);
		f_tv_attention = (TextView) findViewById(R.id.f_tv_attention);
		f_tv_collect = (TextView) findViewById(R.id.f_tv_collect);
		f_tv_log = (TextView) findViewById(R.id.f_tv_log);

		f_iv_release = findViewById(R.id.f_iv_release);
		f_iv_attention = findViewById(R.id.f_iv_attention);
		f_iv_log = findViewById(R.id.f_iv_log);
		f_iv_collect = findViewById(R.id.f_iv_collect);

		// Each underline's tag is its tab's fragment type, so the refresh listener can read the
		// current tab from oldView; the fans type has no underline and so no tag.
		f_iv_release.setTag(ReleaseFragment);
		f_iv_attention.setTag(AttentionFragment);
		f_iv_collect.setTag(CollectFragment);
		f_iv_log.setTag(LogsFragment);
	}

	private void initListener() {
		pl_center_refresh
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// The header data is re-fetched on every pull-down, separately from the
						// list in the active tab.
						setUserData(false);
						try {
							// oldView is the underline of the highlighted tab, and its tag (set in
							// initMView) picks which fragment to refresh. When no tab is
							// highlighted, as with type 3, oldView is null and the fans list
							// refreshes.
							int tag = oldView != null ? (Integer) oldView.getTag()
									: VermicelliFragment;
							switch (tag) {
							case ReleaseFragment:
								((ReleaseFragment) getFragment(ReleaseFragment))
										.refreshDataDown();
								break;
							case AttentionFragment:
								((AttentionFragment) getFragment(AttentionFragment))
										.refreshDataDown();
								break;
							case CollectFragment:
								((CollectFragment) getFragment(CollectFragment))
										.refreshDataDown();
								break;
							case VermicelliFragment:
								((VermicelliFragment) getFragment(VermicelliFragment))
										.refreshDataDown();
								break;
							case LogsFragment:
								((LogsFragment) getFragment(LogsFragment))
										.refreshDataDown();
								break;
							}
						} catch (Exception e) {
						}
						// Moves focus back to the menu layout after the refresh is started, the
						// same step onResume takes.
						getFocusable();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Same oldView tag dispatch as the pull-down handler, but calls
						// refreshDataUp and leaves the header data alone.
						try {
							int tag = oldView != null ? (Integer) oldView.getTag()
									: VermicelliFragment;
							switch (tag) {
							case ReleaseFragment:
								((ReleaseFragment) getFragment(ReleaseFragment))
										.refreshDataUp();
								break;
							case AttentionFragment:
								((AttentionFragment) getFragment(AttentionFragment))
										.refreshDataUp();
								break;
							case CollectFragment:
								((CollectFragment) getFragment(CollectFragment))
										.refreshDataUp();
								break;
							case VermicelliFragment:
								((VermicelliFragment) getFragment(VermicelliFragment))
										.refreshDataUp();
								break;
							case LogsFragment:
								((LogsFragment) getFragment(LogsFragment))
										.refreshDataUp();
								break;
							}
						} catch (Exception e) {
						}
					}
				});
		// Kept as a field because getFocusable requests focus on this layout.
		ll_custom_menu = findViewById(R.id.ll_custom_menu);
		ll_custom_menu.setOnClickListener(this);

		findViewById(R.id.ll_release_count).setOnClickListener(this);
		findViewById(R.id.ll_attention_count).setOnClickListener(this);
		findViewById(R.id.ll_collect_count).setOnClickListener(this);
		findViewById(R.id.ll_log_count).setOnClickListener(this);
		tv_show_custom_fans.setOnClickListener(this);
		bt_custom_menu_attention.setOnClickListener(this);
	}

	/**
	 * Moves the highlight: the previous tab's label turns gray and its underline is hidden, then
	 * the chosen tab's label turns red, its underline shows, and both become the new oldText and
	 * oldView. For example, going from Release (0) to Collect (4) grays f_tv_release, hides
	 * f_iv_release, then reds f_tv_collect and shows f_iv_collect. VermicelliFragment (3) has no
	 * case, so passing it changes nothing and the old highlight stays.
	 */
	private void setTextColor(int position) {
		switch (position) {
		case ReleaseFragment:
			// oldText is null only before the first highlight, when there is nothing to reset.
			if (oldText != null) {
				oldText.setTextColor(UIUtils
						.getColor(R.color.gray_text_color));
				ViewUtils.setViewVisible(oldView, View.INVISIBLE);
			}
			f_tv_release.setTextColor(UIUtils
					.getColor(R.color.red_title));
			ViewUtils.setViewVisible(f_iv_release, View.VISIBLE);
			oldView = f_iv_release;
			oldText = f_tv_release;
			break;
		case LogsFragment:
			if (oldText != null) {
				oldText.setTextColor(UIUtils
						.getColor(R.color.gray_text_color));
				ViewUtils.setViewVisible(oldView, View.INVISIBLE);
			}
			f_tv_log.setTextColor(UIUtils.getColor(R.color.red_title));
			ViewUtils.setViewVisible(f_iv_log, View.VISIBLE);
			oldView = f_iv_log;
			oldText = f_tv_log;

			break;
		case AttentionFragment:
			if (oldText != null) {
				oldText.setTextColor(UIUtils
						.getColor(R.color.gray_text_color));
				ViewUtils.setViewVisible(oldView, View.INVISIBLE);
			}
			f_tv_attention.setTextColor(UIUtils
					.getColor(R.color.red_title));
			ViewUtils.setViewVisible(f_iv_attention, View.VISIBLE);
			oldView = f_iv_attention;
			oldText = f_tv_attention;
			break;
		case CollectFragment:
			if (oldText != null) {
				oldText.setTextColor(UIUtils
						.getColor(R.color.gray_text_color));
				ViewUtils.setViewVisible(oldView, View.INVISIBLE);
			}
			f_tv_collect
					.setTextColor(UIUtils.getColor(R.color.red_title));
			ViewUtils.setViewVisible(f_iv_collect, View.VISIBLE);
			oldView = f_iv_collect;
			oldText = f_tv_collect;
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_release_count:
			// Each count row shows its fragment and then moves the highlight; the fragment comes
			// from the cache, so a list it already loaded survives switching tabs.
			showFragment(R.id.fl_custon_center, getFragment(ReleaseFragment));
			setTextColor(ReleaseFragment);
			break;
		case R.id.ll_log_count:
			showFragment(R.id.fl_custon_center, getFragment(LogsFragment));
			setTextColor(LogsFragment);
			break;
		case R.id.ll_collect_count:
			showFragment(R.id.fl_custon_center, getFragment(CollectFragment));
			setTextColor(CollectFragment);
			break;
		case R.id.ll_attention_count:
			showFragment(R.id.fl_custon_center, getFragment(AttentionFragment));
			setTextColor(AttentionFragment);
			break;

		case R.id.iv_custom_back:
			finish();
			break;
		case R.id.tv_show_custom_fans:
			// The fans label opens a separate fans screen for this profile's user id instead of
			// switching a tab here.
			Intent intentfans = new Intent(CustomCenterActivity.this,
					VermicelliActivity.class);
			intentfans.putExtra(User_Id, userid);
			startActivity(intentfans);
			break;
		case R.id.bt_custom_menu_attention:
			// 判断是否登录
			if (BaseApplication.user == null) {
				UIUtils.showToastSafe("请先登录");
				return;
			}
			// 判断网络是否可用
			if (!SystemUtils.isNetworkAvailable(this)) {
				UIUtils.showToastSafe(R.string.unline);
				return;
			}
			// 判断当前查看是否是当前用户
			if (BaseApplication.user.boss_user_id.equals(userid)) {
				// Reuses the launch intent, extras included, pointed at the edit screen; request
				// code 100 is what onActivityResult checks before repainting the header.
				intent.setClass(CustomCenterActivity.this, CustomDetailsEditActivity.class);
				startActivityForResult(intent, 100);
				return;
			} else if (details != null && details.user != null) {
				// 请求关注
				UserDao.getInstance().attentionUser(
						details.user.boss_user_id,
						new MyRequestCallBack(true) {
							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								super.onSuccess(responseInfo);
								// The reply is parsed as BaseBean and only a result of "success"
								// flips the local follow state; the button then shows the flipped
								// label, and follow equal to "1" after the flip means the user is
								// now followed.
								String text = StringUtils.JsonToObject(
										responseInfo.result, BaseBean.class).result;
								if ("success".equals(text)) {
									details.isfollow.setFollow();
									bt_custom_menu_attention.setText(details
											.getFollow());
									UIUtils.showToastSafe("1".equals(details.isfollow.follow)?
											"关注成功":"取消关注成功");
								}
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								super.onFailure(error, msg);
								UIUtils.showToastSafe("操作失败");
							}
						}
				);
			}
			// When details has not arrived yet, a click on another user's profile does nothing.
			break;
		}
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * 查找或者实例化需要显示的Fragment
	 *
	 * @param keyFragment
	 *            ：显示的Fragment的类型
	 * @return BaseFragment：返回查找或者实例化的BaseFragment
	 */
	public BaseFragment getFragment(int keyFragment) {
		BaseFragment f = null;
		// One instance per type for the activity's life: a cache miss creates the fragment and
		// stores it under its key. A key with no case stores and returns null, so the same miss
		// repeats on every later call.
		f = fragments.get(keyFragment);
		if (f == null) {
			switch (keyFragment) {
			case ReleaseFragment:
				f = new ReleaseFragment();
				break;
			case AttentionFragment:
				f = new AttentionFragment();
				break;
			case CollectFragment:
				f = new CollectFragment();
				break;
			case VermicelliFragment:
				f = new VermicelliFragment();
				break;
			case LogsFragment:
				f = new LogsFragment();
				break;

			default:
				break;
			}
			fragments.put(keyFragment, f);
		}
		return f;
	}

	/**
	 * Gives callers the last fetched details, which stays null until the first successful
	 * response.
	 */
	public UserDetails getUser_2() {
		return details;
	}

	public PullToRefreshScrollView getPTFScrollView() {
		return pl_center_refresh;
	}

	/**
	 * Ends the pull-to-refresh state started by either handler above, so its indicator stops.
	 */
	public void onRefreshComplete() {
		pl_center_refresh.onRefreshComplete();
	}

	public void getFocusable() {
		// 让菜单布局获取焦点
		ll_custom_menu.setFocusable(true);
		ll_custom_menu.setFocusableInTouchMode(true);
		ll_custom_menu.requestFocus();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Runs for request 100 whatever the result code, repainting the header from the app-wide
		// user; onResume follows, and its server fetch overwrites these values when it returns.
		case 100:
			if (BaseApplication.user != null
					&& userid.equals(BaseApplication.user.boss_user_id)) {
				DrawableUtils.loadImager(BaseApplication.user.photo, iv_custom_menu, 2);
				tv_show_custom_fans.setText(BaseApplication.user.nickname);
				String text = BaseApplication.user.getSex();
				if (!StringUtils.isEmpty(((UserBean) BaseApplication.user).sample_address)) {
					text += " , " + ((UserBean) BaseApplication.user).sample_address;
				}
				tv_custom_name.setText(text);
				tv_custom_content.setText(BaseApplication.user.signature);
			}
			break;

		default:
			break;
		}
	}
}
