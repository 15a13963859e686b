/*
 * Lists the user's missions from getMyMissions on a screen built entirely in code: a title bar
 * above a ListView, with a StateView attached for loading and empty states. onCreate builds the
 * views first and then starts the request, whose MyMissionsCallback receives both this activity
 * and the StateView. Item clicks, back presses and taps on the empty container each go to a
 * listener class built with this activity.
 */
package com.dorvadex.coolshow.custom;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.adapter.MissionAdapter;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.TitleView;

import java.util.ArrayList;

public class MissionListActivity extends BaseActivity {

    ListView listView;
    MissionAdapter adapter;
    ArrayList<MissionBean> missions = new ArrayList<>();
    ArrayList<MissionBean> selectedMissions = new ArrayList<>();
    private TitleView titleView;
    private StateView loadingView;

    void loadMissions() {
        // Relies on loadingView, so it must run after initViews has created it.
        UserApi.getInstance().getMyMissions(new MyMissionsCallback(this, loadingView), "getMyMissions");
    }

    private void initViews() {
        LinearLayout root = new LinearLayout(this);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(AppUtils.getColorRes(R.color.white));

        titleView = new TitleView(this);
        titleView.setBackgroundColor(AppUtils.getColorRes(R.color.live_chat_enter_text_color));
        // The title height is 13.4% of the screen width, truncated by the int cast. For example, a
        // 1080-pixel-wide screen gives 144.72, which becomes 144 pixels.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (SystemUtils.getScreenWidth() * 0.134));
        root.addView(titleView, titleParams);

        listView = new ListView(this);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        root.addView(listView, listParams);

        this.setContentView(root);

        // With a height of 0 and a null divider, no separators are drawn between rows.
        listView.setDividerHeight(0);
        listView.setDivider(null);

        titleView.setLeftImage(R.drawable.back);
        titleView.setTitle(getString(R.string.my_tasks));
        loadingView = new StateView(this);
        // The StateView is attached to the list before loadMissions runs, so the callback receives
        // a view that is already in place.
        loadingView.attachToList(listView);
        loadingView.getEmptyContainer().setOnClickListener(new MissionListClickListener(this));

        titleView.setCallback(new MissionListBackListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadMissions();
    }
}
