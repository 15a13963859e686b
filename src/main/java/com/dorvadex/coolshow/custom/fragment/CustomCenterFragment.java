/*
 * Shows the logged-in user's personal centre: a header, four tappable counters (recipes, works,
 * likes, downloads), menu rows and a pull-to-refresh spinner. Data arrives through UserApi
 * requests whose callbacks, in separate classes of this package, write back into the fragment's
 * package-private fields. The lifecycle sets the order: onCreate registers with EventBus,
 * onCreateView builds and wires the views, onActivityCreated posts the first load, each later show
 * reloads, and onDestroy unregisters. ResultBundle events adjust the cached social counts between
 * loads. Taps route to other activities, most of them gated behind login.
 */
package com.dorvadex.coolshow.custom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.CustomRecipeTypeActivity;
import com.dorvadex.coolshow.custom.DraftBoxActivity;
import com.dorvadex.coolshow.custom.MessageActivity;
import com.dorvadex.coolshow.custom.MissionListActivity;
import com.dorvadex.coolshow.custom.MyCollectActivity;
import com.dorvadex.coolshow.custom.MyGoldActivity;
import com.dorvadex.coolshow.custom.MyLevelActivity;
import com.dorvadex.coolshow.custom.SettingActivity;
import com.dorvadex.coolshow.custom.bean.MsgCountBean;
import com.dorvadex.coolshow.custom.bean.business.CustomInfo;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.custom.view.CustomDetailsView;
import com.dorvadex.coolshow.custom.view.CustomItemView;
import com.dorvadex.coolshow.dishes.DiyCreateActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.TitleView;

import de.greenrobot.event.EventBus;

public class CustomCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the CustomInfo last set by CustomInfoCallback or refreshData; onEvent edits that
     * object's snscount in place.
     */
    CustomDetailsView detailsView;
    private TextView recipeCountText;
    private TextView workCountText;
    private TextView collectCountText;
    private TextView downloadCountText;
    private CustomItemView draftBoxItem;
    /**
     * Package-private, like titleView, missionItem, goldItem, levelItem and refreshLayout, because
     * the callback classes set their text, badges and visibility directly.
     */
    CustomItemView messageItem;
    private CustomItemView settingItem;
    private ScrollView scrollView;
    TitleView titleView;
    CustomItemView missionItem;
    CustomItemView goldItem;
    CustomItemView levelItem;

    /**
     * Set by MsgCountCallback. It is assigned even when the request fails.
     */
    MsgCountBean msgCount;//消息统计
    /**
     * Set only by a successful profile load, so it stays 0 until then. It is sent to
     * MyGoldActivity as the "ObjectData" extra.
     */
    int coinCount;//金币

    SwipeRefreshLayout refreshLayout;

    /**
     * Logged out, the screen is reset to its empty state locally and no request is sent. Logged
     * in, the profile and message-count requests go out together. Each of their callbacks stops
     * the spinner, so it stops when the first one answers.
     */
    void refreshData() {
        if (BaseApplication.currentUser == null) {
            titleView.setTitle(getString(R.string.custom_center_no_login));
            detailsView.setUserData(null);//更新为未登录状态
            showSnsCounts(null);
        } else {
            loadUserInfo();
            UserApi.getInstance().getMsgTotal(new MsgCountCallback(this), "getMsgTotalAll");
        }
    }

    /**
     * Must run before bindClicks, which attaches listeners to the fields assigned here.
     */
    private void initViews(View view) {
        titleView = (TitleView) view.findViewById(R.id.custom_center_title_layout);
        titleView.setTitleColor(AppUtils.getColorRes(R.color.default_title_green));

        detailsView = (CustomDetailsView) view.findViewById(R.id.user_info_header);
        draftBoxItem = (CustomItemView) view.findViewById(R.id.item_draft_box);
        settingItem = (CustomItemView) view.findViewById(R.id.item_settings);
        recipeCountText = (TextView) view.findViewById(R.id.custom_recipe_count);
        workCountText = (TextView) view.findViewById(R.id.custom_works_count);
        collectCountText = (TextView) view.findViewById(R.id.custom_likes_count);
        downloadCountText = (TextView) view.findViewById(R.id.custom_downloads_count);
        missionItem = (CustomItemView) view.findViewById(R.id.item_mission_center);
        goldItem = (CustomItemView) view.findViewById(R.id.item_my_gold);
        levelItem = (CustomItemView) view.findViewById(R.id.item_my_level);
        messageItem = (CustomItemView) view.findViewById(R.id.item_message_recmd);
        settingItem.setItemWithFlag(R.mipmap.custom_more, getString(R.string.setting_more_title), true, 1);
        messageItem.setItemWithFlag(R.mipmap.custom_main_info, getString(R.string.custom_center_msg_rec), false, 1);
        draftBoxItem.setItemWithFlag(R.mipmap.custom_draft, getString(R.string.custom_center_box_draft), false, 1);
        missionItem.setItemWithFlag(R.mipmap.custom_mission, getString(R.string.mission_center_title), true, 1);
        goldItem.setItemWithFlag(R.mipmap.custom_gold, getString(R.string.my_gold_title), false, 1);
        levelItem.setItemWithFlag(R.mipmap.custom_level, getString(R.string.custom_center_my_level), false, 1);

        scrollView = (ScrollView) view.findViewById(R.id.custom_scrollview);

        // Shows the locally known nickname at once. CustomInfoCallback replaces it with the
        // server's nickname when the profile arrives.
        if (BaseApplication.currentUser != null) {
            titleView.setTitle(BaseApplication.currentUser.nickname);
        }

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh goes through CustomCenterRefreshListener, which reloads only the
        // profile, not the message count.
        refreshLayout.setOnRefreshListener(new CustomCenterRefreshListener(this));
    }

    /**
     * Each counter shows the number on the first line and its caption on the second; for example,
     * recipe_count 12 gives "12", a line break, then the recipe caption. A null info, or an info
     * without snscount, sets all four counters to "0". The header is redrawn first in either case.
     */
    void showSnsCounts(CustomInfo info) {
        detailsView.updateView();
        if (info != null && info.snscount != null) {
            recipeCountText.setText(info.snscount.recipe_count + "\n" + getString(R.string.custom_center_recipe));
            workCountText.setText(info.snscount.work_count + "\n" + getString(R.string.custom_center_circle));
            collectCountText.setText(info.snscount.collect_count + "\n" + getString(R.string.custom_center_collect));
            downloadCountText.setText(info.snscount.download_count + "\n" + getString(R.string.custom_center_download));
        } else {
            recipeCountText.setText("0\n" + getString(R.string.custom_center_recipe));
            workCountText.setText("0\n" + getString(R.string.custom_center_circle));
            collectCountText.setText("0\n" + getString(R.string.custom_center_collect));
            downloadCountText.setText("0\n" + getString(R.string.custom_center_download));
        }
    }

    /**
     * All taps come to onClick except the title bar's right image, which is handled by
     * SettingsTitleCallback.
     */
    private void bindClicks(View view) {
        titleView.setCallback(new SettingsTitleCallback(this));

        view.findViewById(R.id.custom_5x5_text).setOnClickListener(this);
        draftBoxItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        recipeCountText.setOnClickListener(this);
        workCountText.setOnClickListener(this);
        collectCountText.setOnClickListener(this);
        downloadCountText.setOnClickListener(this);
        missionItem.setOnClickListener(this);
        goldItem.setOnClickListener(this);
        levelItem.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not only while it is visible, so count
        // events still reach the cached profile while the tab is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted so the spinner is set after the layout is attached; it then loads the data of the
        // first display. The spinner stops when a request callback clears it or the fragment is
        // hidden.
        refreshLayout.post(new RefreshStartRunnable(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root gets no layout parameters from a
        // container. initViews must run before bindClicks.
        View view = inflater.inflate(R.layout.fragment_custom_center_layout, null);
        initViews(view);
        bindClicks(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only called on hide and show transitions; the first display loads in
        // RefreshStartRunnable. Each show reloads the data and scrolls back to offset (10, 10).
        if (!hidden) {//当前界面显示
            this.refreshData();//请求数据
            scrollView.scrollTo(10, 10);
        } else {//当前界面隐藏
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Reads BaseApplication.currentUser.yb_user_id, so call it only while a user is logged in.
     */
    final void loadUserInfo() {
        UserApi.getInstance().getMyInfo(BaseApplication.currentUser.yb_user_id, new CustomInfoCallback(this),
                "getMyInfo");
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate so EventBus
        // keeps no reference to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(ResultBundle result) {
    }

    /**
     * Runs on the posting thread. result.eventType selects the event kind, and only the matching field
     * (follow, fans, collect, recipe, work, download) is read. Added adds 1, removed subtracts 1.
     * Events are dropped until a CustomInfo with snscount has loaded. Only the cached values
     * change; no view is redrawn here.
     */
    public void onEvent(ResultBundle result) {
        // For 105 and 106 the direction comes from result.user.checked; for the other types it
        // comes from the selected flag of the matching object. For example, event 101 with
        // collect.selected false passes -1 to updateCollectValue. Unknown types fall to default
        // and are ignored.
        switch (result.eventType) {
            case 105: {//关注/取消
                if (detailsView.getCustomInfo() != null && detailsView.getCustomInfo().snscount
                        != null) {
                    detailsView.getCustomInfo().snscount.updateFollowValue(result.user.checked ? 1 : -1);
                }
                break;
            }
            case 106: {//粉丝/取消
                if (detailsView.getCustomInfo() != null && detailsView.getCustomInfo().snscount
                        != null) {
                    detailsView.getCustomInfo().snscount.updateFansValue(result.user.checked ? 1 : -1);
                }
                break;
            }
            case 101: {
                if (detailsView.getCustomInfo() != null && detailsView.getCustomInfo().snscount
                        != null) {
                    detailsView.getCustomInfo().snscount.updateCollectValue(result.collect.selected ? 1 : -1);
                }
                break;
            }
            // Same update as 101: both types adjust the collect count.
            case 107: {
                if (detailsView.getCustomInfo() != null && detailsView.getCustomInfo().snscount
                        != null) {
                    detailsView.getCustomInfo().snscount.updateCollectValue(result.collect.selected ? 1 : -1);
                }
                break;
            }
            case 103: {//添加菜谱
                if (detailsView.getCustomInfo() != null && detailsView.getCustomInfo().snscount
                        != null) {
                    detailsView.getCustomInfo().snscount.updateRecipeValue(result.recipe.selected ? 1 : -1);
                }
                break;
            }
            case 102: {//添加作品
                if (detailsView.getCustomInfo() != null && detailsView.getCustomInfo().snscount
                        != null) {
                    detailsView.getCustomInfo().snscount.updateWorkValue(result.work.selected ? 1 : -1);
                }
                break;
            }
            case 104: {//下载菜谱
                if (detailsView.getCustomInfo() != null && detailsView.getCustomInfo().snscount
                        != null) {
                    detailsView.getCustomInfo().snscount.updateDownloadValue(result.download
                            .selected ? 1 : -1);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Created once and shared by the branches that use setClass. The mission branch builds its
        // own Intent instead.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The mission, level and gold rows open without a login check; every other target asks
            // a logged-out user to log in.
            case R.id.item_mission_center: {//我的任务
                Intent missionIntent = new Intent(getActivity(), MissionListActivity.class);
                startActivity(missionIntent);
                break;
            }
            case R.id.item_my_level: {//我的等级
                intent.setClass(getActivity(), MyLevelActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.item_my_gold: {//金币
                intent.setClass(getActivity(), MyGoldActivity.class);
                // Sends the coin count from the last successful profile load, or 0 before any
                // load.
                intent.putExtra("ObjectData", coinCount);
                startActivity(intent);
                break;
            }
            case R.id.custom_5x5_text: {//发布菜谱
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    intent.setClass(getActivity(), DiyCreateActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.custom_recipe_count: {//我的菜谱
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    intent.setClass(getActivity(), CustomRecipeTypeActivity.class);
                    // The recipes, works and downloads counters all open CustomRecipeTypeActivity.
                    // They differ only in the "custom_recipe_type" extra: 2001, 2002 or 2005.
                    intent.putExtra("custom_recipe_type", 2001);
                    startActivity(intent);
                }
                break;
            }
            case R.id.custom_likes_count: { //喜欢
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    intent.setClass(getActivity(), MyCollectActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.custom_works_count: {//我的作品
                intent.setClass(getActivity(), CustomRecipeTypeActivity.class);
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    // The class was already set before the login check; the extra is added only
                    // when a user is logged in.
                    intent.putExtra("custom_recipe_type", 2002);
                    startActivity(intent);
                }
                break;
            }
            case R.id.custom_downloads_count: {//下载
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    intent.setClass(getActivity(), CustomRecipeTypeActivity.class);
                    intent.putExtra("custom_recipe_type", 2005);
                    startActivity(intent);
                }
                break;
            }
            case R.id.item_draft_box: {//草稿箱
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    intent.setClass(getActivity(), DraftBoxActivity.class);
                    startActivity(intent);
                }
                break;
            }
            // The settings row and the title bar's right image both apply the same login check
            // before opening SettingActivity.
            case R.id.item_settings: {//设置
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    intent.setClass(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.item_message_recmd: {//消息与提醒
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(getActivity());
                } else {
                    intent.setClass(getActivity(), MessageActivity.class);
                    startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }

}
