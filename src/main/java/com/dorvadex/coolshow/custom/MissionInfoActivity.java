/*
 * Shows one mission: it reads the mission id from the intent, requests the details through UserApi
 * with MissionInfoCallback, and fills a list with fixed description strings chosen by that id. The
 * labels, progress bar, frame and click layout are package-visible fields, so the helper classes
 * built with this activity can reach them. Taps on the click layout go to MissionRetryListener,
 * and the title bar's callback goes to MissionInfoBackListener.
 */
package com.dorvadex.coolshow.custom;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MissionInfoActivity extends BaseActivity {

    LinearLayout clickLayout;
    ProgressBar progressBar;
    Drawable icon;
    FrameLayout frame;

    TextView titleLabel, descLabel, countLabel, statusLabel, timeLabel, rewardLabel;
    long missionId;
    private List<String> items;
    private BaseListAdapter<String> adapter;
    private ListView listView;
    private TitleView titleView;

    private void loadMission() {
        if (getIntent() != null) {
            // A missing "ID" extra counts as mission 1. The detail request goes out before the
            // list is built.
            missionId = getIntent().getLongExtra("ID", 1);
            requestDetail();

            items = new ArrayList<>();
            // Ids 1 to 7 each choose a fixed set of descriptions. For example, id 4 gives six rows
            // and id 1 gives one. Any other id leaves the list empty, but an adapter is still set.
            if (missionId == 1) {
                items.add(getString(R.string.mission7_desc));
            } else if (missionId == 2) {
                items.add(getString(R.string.mission1_desc));
                items.add(getString(R.string.mission2_desc));
                items.add(getString(R.string.mission3_desc));
            } else if (missionId == 3) {
                items.add(getString(R.string.mission5_desc));
                items.add(getString(R.string.mission6_desc));
            } else if (missionId == 4) {
                items.add(getString(R.string.mission8_desc));
                items.add(getString(R.string.mission9_desc));
                items.add(getString(R.string.mission10_desc));
                items.add(getString(R.string.mission11_desc));
                items.add(getString(R.string.mission12_desc));
                items.add(getString(R.string.mission13_desc));
            } else if (missionId == 5) {
                items.add(getString(R.string.mission14_desc));
                items.add(getString(R.string.mission15_desc));
                items.add(getString(R.string.mission16_desc));
            } else if (missionId == 6) {
                items.add(getString(R.string.mission4_desc));
                items.add(getString(R.string.mission17_desc));
            } else if (missionId == 7) {
                items.add(getString(R.string.mission18_desc));
                items.add(getString(R.string.mission19_desc));
            }
            // The adapter is given this activity as both of its first two arguments and uses
            // layout_item_a for each row.
            adapter = new MissionItemAdapter(this, this, R.layout.layout_item_a, items);
            listView.setAdapter(adapter);
        }
    }

    final void requestDetail() {
        // missionId must already be set, because it is sent with the "getMyMissionsDetail" tag.
        UserApi.getInstance().getMissionDetail(missionId, new MissionInfoCallback(this), "getMyMissionsDetail");
    }

    private void initViews() {
        titleView = (TitleView) this.findViewById(R.id.title_view);

        titleLabel = (TextView) this.findViewById(R.id.mission_title);
        descLabel = (TextView) this.findViewById(R.id.mission_desc);
        rewardLabel = (TextView) this.findViewById(R.id.mission_reward);
        timeLabel = (TextView) this.findViewById(R.id.mission_time);
        statusLabel = (TextView) this.findViewById(R.id.mission_status);
        countLabel = (TextView) this.findViewById(R.id.mission_count);

        listView = (ListView) this.findViewById(R.id.list);

        frame = (FrameLayout) this.findViewById(R.id.mission_frame);
        clickLayout = (LinearLayout) this.findViewById(R.id.click_layout);
        progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);

        clickLayout.setOnClickListener(new MissionRetryListener(this));
        titleView.setCallback(new MissionInfoBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_info);


        //利用setBounds()方法设置该对象的大小, 否则是无法显示图片的, 原因当然是因为你的Drawable没有大小。
        icon = getResources().getDrawable(R.drawable.icon_money);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());

        // initViews has to run first, because loadMission sets the adapter on the listView that
        // initViews looks up.
        initViews();
        loadMission();
    }
}
