/*
 * Shows a paged list of follow relations for the user passed under "ObjectData", with
 * "friends_type" 0 or 1 picking the starting tab and adapter. The title switches to the
 * "he_attention" text when that user is not the logged-in one. onCreate loads from offset 0, and
 * further pages come through FriendListRefreshListener. toggleFollow sends a follow or unfollow
 * request per row. The activity is registered on EventBus from onCreate to onDestroy, so
 * follow-change events patch firstPage.data and onStart later refreshes the adapter.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.xlist.XListView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class FriendListInfoAcitivity extends BaseActivity {

    private TitleView titleView;
    private RadioGroup tabGroup;
    RadioButton firstTab, secondTab;
    XListView listView;
    BaseListAdapter<UserBean> firstAdapter, secondAdapter;
    /**
     * Both are -1 until initData copies "friends_type" into them. Loading and onStart use
     * listType, where 0 and 1 mean the first and second tab.
     */
    int listType = -1, currentType = -1;
    UserBean user;

    private StateView progressHelper;

    PageBean<UserBean> firstPage, secondPage;
    InputDialog inputDialog;

    private void initView() {
        setContentView(R.layout.activity_friendlist_info);
        listView = (XListView) findViewById(R.id.friendlist_listview);
        listView.setPullRefreshEnable(false);
        titleView = (TitleView) findViewById(R.id.title_layout);
        tabGroup = (RadioGroup) findViewById(R.id.rg_friend_tabs);
        firstTab = (RadioButton) findViewById(R.id.rb_first_info);
        secondTab = (RadioButton) findViewById(R.id.rb_second_info);
        listView.setPullLoadEnable(true);
    }

    /**
     * Sends is_follow 1 when the user's is_myfollow is 0, and 0 otherwise; for example,
     * is_myfollow 1 sends 0. BaseApplication.currentUser and is_myfollow must be non-null, and the
     * reply goes to FollowResultCallback with the row's holder.
     */
    void toggleFollow(final ListViewHolder holder, UserBean userInfo) {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("from_user_id", BaseApplication.currentUser.yb_user_id);
        queryMap.put("to_user_id", userInfo.yb_user_id);
        queryMap.put("is_follow",
                (userInfo.is_myfollow.intValue() == 0) ? 1 : 0);
        UserApi.getInstance().followUser(new FollowResultCallback(this,
                        userInfo, holder), queryMap, "operateFollowUser");
    }

    private void initData() {
        titleView.setTitle(getString(R.string.attention));
        listType = this.getIntent().getIntExtra("friends_type", -1);
        // The "ObjectData" extra must hold a UserBean, because the id check below reads it without
        // a null test.
        user = (UserBean) this.getIntent().getSerializableExtra(
                "ObjectData");
        if (user.yb_user_id.longValue() != AppUtils.getUserId())
            titleView.setTitle(getString(R.string.he_attention));
        // Both pages and their adapters must exist before the switch below sets an adapter.
        initFirstPage();
        initSecondPage();
        progressHelper = new StateView(this, getString(R.string.loading_data));
        progressHelper.attachToListWithRule(listView, R.id.no_data_container);
        currentType = this.listType;
        // Any type other than 0 or 1 leaves the list without an adapter.
        switch (this.listType) {
            case 0:
                firstTab.setChecked(true);
                listView.setAdapter(firstAdapter);
                break;
            case 1:
                secondTab.setChecked(true);
                // When the second tab starts checked, the tab colors are set here so the first tab
                // looks inactive.
                firstTab.setTextColor(AppUtils
                        .getColorRes(R.color.gray_light_light));
                secondTab.setTextColor(AppUtils
                        .getColorRes(R.color.tab_text_color));
                listView.setAdapter(secondAdapter);
                break;

        }

    }

    private void initSecondPage() {
        secondPage = new PageBean<UserBean>();
        // Both adapters use the same row layout but different adapter classes, each wrapping its
        // own page's data list.
        secondAdapter = new FriendListInfoAdapter(this, FriendListInfoAcitivity.this,
                R.layout.item_friend_follow, this.secondPage.data);
    }

    private void initFirstPage() {
        firstPage = new PageBean<UserBean>();
        firstAdapter = new FriendFollowAdapter(this,
                FriendListInfoAcitivity.this, R.layout.item_friend_follow,
                this.firstPage.data);
    }

    private void bindListeners() {
        titleView.setCallback(new FriendListClickListener(this));
        tabGroup.setOnCheckedChangeListener(new FriendListTabChangeListener(
                this));
        listView.setOnItemClickListener(new FriendListItemClickListener(this));
        listView.setXListViewListener(new FriendListRefreshListener(this));
    }

    /**
     * Offset 0 loads the first page, and the same offset goes to FriendListPageCallback along with
     * the list and the state view.
     */
    protected void loadFriendList(long offset) {
        UserApi.getInstance().getFriendList(
                this.user.yb_user_id.longValue(), this.listType, offset,
                new FriendListPageCallback(this, this.listView,
                        null, this.progressHelper, offset),
                "getFriendList");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, and onEvent below is called through it.
        EventBus.getDefault().register(this);
        initView();
        initData();
        bindListeners();
        loadFriendList(0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(ResultBundle rb) {
        // rb.eventType carries the event code here. Only firstPage.data is changed, and the adapter is
        // not notified; onStart does that.
        switch (rb.eventType) {
            // follow state of a user changed
            case 105:
                // On the logged-in user's own list, a follow puts the user at the top and an
                // unfollow removes the first entry with a matching id. On other lists, only the
                // matching entry's is_myfollow flag changes. BaseApplication.currentUser must be
                // set.
                if (this.user.yb_user_id.equals(BaseApplication.currentUser.yb_user_id)) {
                    if (rb.user.checked) {
                        this.firstPage.data.add(0, rb.user.user);
                    } else {
                        // Removing and then breaking at once keeps the loop from reading past the
                        // shortened list.
                        int size = this.firstPage.data.size();
                        for (int x = 0; x < size; x++) {
                            if (this.firstPage.data.get(x).yb_user_id.equals(rb.user.user.yb_user_id)) {
                                this.firstPage.data.remove(x);
                                break;
                            }
                        }
                    }
                } else {
                    int size = this.firstPage.data.size();
                    for (int x = 0; x < size; x++) {
                        if (this.firstPage.data.get(x).yb_user_id.equals(rb.user.user.yb_user_id)) {
                            // On other users' lists the order stays the same, and only the flag
                            // that toggleFollow reads is updated.
                            this.firstPage.data.get(x).is_myfollow = rb.user.checked ? 1 : 0;
                            break;
                        }
                    }
                }
                break;
        }
    }

    public void onEventMainThread(FriendListInfoAcitivity event) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Switches on listType, the type given at start, and not on currentType.
        switch (this.listType) {
            case 0:
                this.firstAdapter.notifyDataSetChanged();
                break;
            case 1:
                this.secondAdapter.notifyDataSetChanged();
                break;
        }
    }
}
