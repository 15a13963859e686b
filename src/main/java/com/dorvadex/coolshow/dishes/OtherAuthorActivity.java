/*
 * Shows another user's profile: a header with the author's details and buttons for follow and
 * tipping, above one XListView that switches between the author's recipes and works. The author
 * comes from a serialized UserBean extra or, failing that, a numeric "ID" extra, and getAuthorId
 * feeds that id to every request. onCreate runs initViews, then bindListeners, then initData,
 * which sets the recipe adapter and requests the author info. Two tab bars, one under the header
 * and one "sticky" bar, are always recolored together, and currentTab selects the adapter, paging
 * state and saved scroll position. Every request carries a string tag, and onStop cancels the
 * requests by those same tags.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.custom.view.CustomDetailsView;
import com.dorvadex.coolshow.dishes.adapter.WorkGridAdapter;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.message.ChatActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.xlist.XListView;

import de.greenrobot.event.EventBus;
import easeui.domain.HuanxinContact;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他作者页面
 */
public class OtherAuthorActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Defaults to -1 when the extra is missing and is used only when author is null.
	 */
	private long userId;                              // 传过来的作者ID
	UserBean author;			                      // 传过来的作者信息
	/**
	 * Stays null until set outside the code shown here; follow clicks return early while it is
	 * null, and toggleFollow reads its mysns state.
	 */
	WorkInfo authorInfo;		                      // 返回的作者信息及相关计数


	TitleView titleView;	                          // 标题栏控件
	FrameLayout chatContainer;                        // 底部聊天操作区域

	XListView listView;                               // 作者菜谱列表

	private View headerView; // 列表头部
	CustomDetailsView detailsView; // 作者头像 信息控件
	TextView followButton;

	private View headerIndicator; // 列表头部关注操作时的遮罩层

	RelativeLayout tabLayout;		                  // 菜谱、作品tab
	TextView recipeTab;
	TextView workTab;
	private View recipeIndicator;
	private View workIndicator;

	private View selectedTab;		                  // 当前被选中的tab

	RelativeLayout stickyTabLayout;	                  // "吸顶"的tab
	TextView stickyRecipeTab;
	TextView stickyWorkTab;
	private View stickyRecipeIndicator;
	private View stickyWorkIndicator;

	private View selectedStickyTab; // 当前"吸顶"tab选中的tab

	int currentTab = 0;                               // 当前显示的页签(0:菜谱, 1:作品)

	TranslateAnimation slideAnimation;                // 列表页切换动画

	int pendingRecipeScroll[] = new int[2];	          // 标记菜谱列表返回时要设置的滚动位置
	int pendingWorkScroll[] = new int[2];	          // 标记作品列表返回时要设置的滚动位置

	/**
	 * Indexed by currentTab (0 recipes, 1 works) and read when switching back to a tab so its
	 * scroll position is restored.
	 */
	int savedScrollPositions[] = new int[2];          // 临时保存滚动高度

	/**
	 * The data lists of both pages are passed to the adapters in initData, so each adapter shows
	 * its page's list.
	 */
	PageBean<UserRecipeInfo> recipeData = new PageBean<UserRecipeInfo>();	// 当前作者菜谱列表
	PageBean<WorkInfo> workData = new PageBean<WorkInfo>();		            // 当前作者作品列表
	BaseListAdapter<UserRecipeInfo> recipeAdapter;
	WorkGridAdapter workAdapter;

	private InputDialog unfollowDialog; // 取消关注时弹出的确认对话框

	// --------------------------------------------------

	private void initData()
	{
		if (getIntent() != null)
		{
			author = (UserBean) getIntent().getSerializableExtra("DIHE_AUTHOR");
			userId = getIntent().getLongExtra("ID", -1);
		}

		// Both adapters are built once; switching tabs only swaps which one the shared list uses.
		recipeAdapter = new UserRecipeAdapter(this, this, R.layout.item_other_recipe, recipeData.data);
		workAdapter = new WorkGridAdapter(this, workData.data);

		listView.setAdapter(recipeAdapter);

		initAnimation();
		loadAuthorInfo();                             // 拉取作者信息数据
	}

	/**
	 * 获取其他人菜谱列表
	 */
	void loadRecipes(long createTime)
	{
		// createTime is the paging cursor, and onClick passes 0 for a first load; the tag matches
		// the one cancelled in onStop.
		UserApi.getInstance().getOtherRecipeList(new RecipePageCallback(this, listView, createTime), getAuthorId(), createTime, "getOtherReprise");
	}

	/**
	 * 切换tab时变色处理
	 * @param clickTab     要设置的tab
	 * @param otherTab     另一个要设置的tab
	 * @param tabType      0:标题下的tab, 1:"吸顶"的tab
	 */
	private void switchTab(TextView clickTab, TextView otherTab, int tabType)
	{
		clickTab.setTextColor(getResources().getColor(R.color.tab_text_highlight_color));
		otherTab.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
		// The tags are the underline views attached in initViews, so each tab carries its own
		// indicator.
		View clickIndicator = (View) clickTab.getTag();
		View otherIndicator = (View) otherTab.getTag();
		clickIndicator.setVisibility(View.VISIBLE);
		otherIndicator.setVisibility(View.INVISIBLE);
		if (tabType == 0)
			selectedTab = clickTab;
		else if (tabType == 1)
			selectedStickyTab = clickTab;
	}

	/**
	 * 拉取作者信息数据
	 */
	private void loadAuthorInfo()
	{
		UserApi.getInstance().getOtherInfo(getAuthorId(), new WorkInfoCallback(this), "getOtherInfo");
	}

	/**
	 * 查询当前作者作品列表
	 */
	void loadWorkList(long createTime)
	{
		UserApi.getInstance().getWorkList(getAuthorId(), 0L, createTime, new WorkPageCallback(this, listView, createTime), "getWorkList");
	}

	// ---------------------------------------------------------------------------

	/**
	 * 获取要查询的作者ID
	 */
	final Long getAuthorId()
	{
		// Prefers the id in the serialized author; the boxed Long lets onClick compare it with
		// equals against the logged-in user's id.
		return author != null ? author.yb_user_id : userId;
	}

	// ---------------------------------------------------------------------------

	/**
	 * 绑定各类事件
	 */
	private void bindListeners()
	{
		recipeTab.setOnClickListener(this);
		workTab.setOnClickListener(this);
		stickyRecipeTab.setOnClickListener(this);
		stickyWorkTab.setOnClickListener(this);
		followButton.setOnClickListener(this);                       // 关注逻辑
		chatContainer.setOnClickListener(this);                      // 聊天

		listView.setXListViewListener(new ListLoadListener(this));      // 加载状态监听

		listView.setOnScrollListener(new AuthorScrollListener(this));

		titleView.setCallback(new BackClickListener(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews()
	{
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setBackgroundColor(getResources().getColor(R.color.white));

		listView = (XListView) findViewById(R.id.listview);      // 作者菜谱/作品列表
		listView.setPullRefreshEnable(false);                    // 禁用下拉刷新
		listView.setPullLoadEnable(true);                        // 上拉加载

		// Added as a list header, so the author details scroll away with the list content.
		headerView = View.inflate(this, R.layout.fragment_other_right, null);
		detailsView = (CustomDetailsView) headerView.findViewById(R.id.details_view); // 作者信息控件
		followButton = (TextView) headerView.findViewById(R.id.btn_follow);   // 关注按钮
		headerView.findViewById(R.id.btn_excepational).setOnClickListener(this);
		headerIndicator = headerView.findViewById(R.id.ll_shadow);                    // 操作时的遮罩
		listView.addHeaderView(headerView);

		// 菜谱、作品tab
		tabLayout = (RelativeLayout) findViewById(R.id.tab_list_layout);
		recipeTab = (TextView) findViewById(R.id.tab_recipe);
		recipeTab.setText(R.string.recipe);
		workTab = (TextView) findViewById(R.id.tab_work);
		workTab.setText(R.string.tab_work);
		recipeIndicator = (View) findViewById(R.id.view_layout);             // 下划线
		workIndicator = (View) findViewById(R.id.view_layout_1);                // 下划线
		// switchTab reads these tags, so each tab must be tagged with its underline before any tab
		// is switched.
		recipeTab.setTag(recipeIndicator);
		workTab.setTag(workIndicator);
		selectedTab = recipeTab;

		titleView.setTitleColor(AppUtils.getColorRes(R.color.background_color));

		// "吸顶"的tab,用于显示吸顶(状态同tabLayout)
		stickyTabLayout = (RelativeLayout) findViewById(R.id.other_sticky_tab_layout);
		stickyTabLayout.setBackgroundColor(AppUtils.getColorRes(R.color.background_color));
		stickyRecipeTab = (TextView) stickyTabLayout.findViewById(R.id.tab_recipe);
		stickyRecipeTab.setText(R.string.recipe);
		stickyWorkTab = (TextView) stickyTabLayout.findViewById(R.id.tab_work);
		stickyWorkTab.setText(R.string.tab_work);
		stickyRecipeIndicator = stickyTabLayout.findViewById(R.id.view_layout);
		stickyWorkIndicator = stickyTabLayout.findViewById(R.id.view_layout_1);
		stickyRecipeTab.setTag(stickyRecipeIndicator);
		stickyWorkTab.setTag(stickyWorkIndicator);
		selectedStickyTab = stickyRecipeTab;

		chatContainer = (FrameLayout) findViewById(R.id.chat_container); // 聊天操作区域
	}

	/**
	 * 初始化列表切换动画
	 */
	private void initAnimation()
	{
		// Slides a view from one full own height below its place up to its resting position, in
		// 100 ms.
		slideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f
				);
		slideAnimation.setDuration(100);
	}

	/**
	 * 进入聊天页
	 */
	private void startChat()
	{
		// 集成环信聊天
		String url;
		// Zero-pads the id to 14 digits; id 12345 gives "00000000012345", so the chat id becomes
		// "yb00000000012345".
		String head = String.format("%014d", getAuthorId());
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtra("userId", "yb" + head);
		intent.putExtra("TitleName", author.nickname);
		HuanxinContact userInfo = new HuanxinContact("yb" + head);
		// 默认显示
		if (StringUtils.isEmpty(author.photo))
		{
			url = "http://203.0.113.10:9091/images/default_avatar.png";
		}
		else if (!StringUtils.isEmpty(author.photo) && !author.photo.startsWith("http"))
		{
			url = "http://img.recipes.example:9091/" + author.photo;
		}
		else
		{
			url = author.photo;
		}
		userInfo.setNick(author.nickname);
		userInfo.b(url);
		// The contact is handed to a background thread while the chat screen starts at once,
		// without waiting for that thread.
		new Thread(new MessageSendTask(this, userInfo)).start();
		startActivity(intent);
	}

	/**
	 * 关注/取消关注
	 */
	final void toggleFollow()
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("from_user_id", BaseApplication.currentUser.yb_user_id);
		params.put("to_user_id", getAuthorId());
		// Sends the opposite of the current state: a follow value of 0 sends 1, and any other
		// value sends 0.
		params.put("is_follow", authorInfo.mysns.getFollow() == 0 ? 1 : 0);

		UserApi.getInstance().followUser(new FollowResultCallback(this), params, "operateFollowUser");
	}

	/*------------------------------------------------------------------------*/

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.chat_container: // 发起聊天
			// The login check comes first because the id comparison reads BaseApplication.currentUser.
			if (BaseApplication.currentUser == null)
			{
				AppUtils.showLoginDialog(this);
			}
			else
			{
				// Users are not allowed to chat with themselves, so the author's id is checked
				// against the logged-in user's.
				if (getAuthorId().equals(BaseApplication.currentUser.yb_user_id))
				{
					AppUtils.showToastFromRes(R.string.can_not_chat_self);
				}
				else
					startChat();
			}
			break;
		case R.id.btn_follow: // 关注/取消关注
			// The network check runs before the null and login checks, so an offline tap only
			// shows a toast.
			if (!SystemUtils.isNetworkAvailable(OtherAuthorActivity.this))
			{
				AppUtils.showToastFromRes(R.string.no_network);
				return;
			}

			if (authorInfo == null)
			{
				return;
			}

			if (BaseApplication.currentUser == null)
			{
				AppUtils.showLoginDialog(this);
			}
			else
			{
				if (getAuthorId().equals(BaseApplication.currentUser.yb_user_id))
					AppUtils.showToastFromRes(R.string.can_not_follow_self);
				else
				{
					// Unfollowing goes through a confirmation dialog that is created on first use
					// and then reused; following is sent straight away.
					if (authorInfo.mysns.getFollow() == 1)
					{
						if (unfollowDialog == null)
						{
							unfollowDialog = new InputDialog(OtherAuthorActivity.this, new ReloadListener(this));
							unfollowDialog.setTextResources(-1, R.string.cancel_attention,
									R.string.sure, R.string.cancel_picture);
						}
						unfollowDialog.show();
					}
					else
					{
						toggleFollow();
					}
				}
			}
			break;
		case R.id.btn_excepational: // 赞赏
			if (!SystemUtils.isNetworkAvailable(OtherAuthorActivity.this))
			{
				AppUtils.showToastFromRes(R.string.no_network);
				return;
			}

			if (BaseApplication.currentUser == null)
			{
				AppUtils.showLoginDialog(this);
			}
			else
			{
				if (getAuthorId().equals(BaseApplication.currentUser.yb_user_id))
					AppUtils.showToastFromRes(R.string.can_not_excepat_self);
				else
				{
					Intent intent = new Intent(this, ExcepationalActivity.class);
					intent.putExtra("ObjectData", author);
					startActivity(intent);
				}
			}
			break;
		case R.id.tab_recipe: // 切换至显示菜谱
			// Tapping the tab that is already shown does nothing, which keeps its scroll position
			// and paging intact.
			if (currentTab == 0)
				break;
			currentTab = 0;
			switchTab(recipeTab, workTab, 0);
			switchTab(stickyRecipeTab, stickyWorkTab, 1);
			listView.setAdapter(recipeAdapter);

			// An empty list triggers a first-page load with cursor 0 and the refresh indicator;
			// otherwise the cached page is shown with its no-more flag and saved position
			// restored.
			if (recipeData.data.size() == 0)
			{
				loadRecipes(0);
				listView.startRefresh();
			}
			else
			{
				listView.setNomore(recipeData.isNomoreData());                      // 更新是否有更多刷新状态
				listView.setSelection(savedScrollPositions[currentTab]);
			}
			break;
		case R.id.tab_work: // 切换至显示作品
			if (currentTab == 1)
				break;
			currentTab = 1;
			switchTab(workTab, recipeTab, 0);
			switchTab(stickyWorkTab, stickyRecipeTab, 1);
			listView.setAdapter(workAdapter);

			// Mirrors the recipe branch using the work page, work adapter and the saved position
			// at index 1.
			if (workData.data.size() == 0)
			{
				loadWorkList(0);
				listView.startRefresh();
			}
			else
			{
				listView.setNomore(workData.isNomoreData());                      // 更新是否有更多刷新状态
				listView.setSelection(savedScrollPositions[currentTab]);
			}
			break;
		}
	}

	// -----------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registration here is paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);         // 使用EventBus
		setContentView(R.layout.activity_other_author);

		initViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onStop()
	{
		// The tags must match those passed in loadWorkList, loadRecipes and loadAuthorInfo, or the
		// requests would keep running after the page stops.
		HttpClient.cancelRequest("getWorkList");      // 取消本页的网络请求
		HttpClient.cancelRequest("getOtherReprise");
		HttpClient.cancelRequest("getOtherInfo");
		super.onStop();
	}

	/**
	 * 空的事件处理方法,供EventBus注册使用
	 */
	public void onEventMainThread(OtherAuthorActivity ev)
	{ }
}
