/*
 * Fills MissionListActivity with the user's missions. One-time missions go into activity.missions
 * and daily missions into selectedMissions, then a new MissionAdapter is built and set on the
 * list. The StateView is handed to the base callback.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.custom.adapter.MissionAdapter;
import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.bean.business.MyMissionsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;

class MyMissionsCallback extends ResponseCallback<DataBean<MyMissionsInfo>> {
    final MissionListActivity activity;

    MyMissionsCallback(MissionListActivity activity, StateView stateView) {
        super(stateView);
        this.activity = activity;
    }

    public void handleMyMissions(DataBean<MyMissionsInfo> bean) {
        if (bean.isSuccess()) {
            // Results are appended to the existing lists rather than replacing them.
            activity.missions.addAll(bean.data.onceMissions);
            activity.selectedMissions.addAll(bean.data.dailyMissions);
            //判断一次性任务是否全部完成
            int finishedCount = 0;
            // Counts one-time missions whose fullfil_status is 1 across the whole list. The
            // adapter flag is true only when exactly 3 are done: 3 gives true, while 2 or 4 gives
            // false.
            for (MissionBean mission : activity.missions) {
                finishedCount = mission.fullfil_status == 1 ? finishedCount + 1 : finishedCount;
            }
            activity.adapter = new MissionAdapter(activity, activity.missions, activity.selectedMissions, finishedCount == 3 ? true : false);
            activity.listView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onSuccess(DataBean<MyMissionsInfo> bean) {
        handleMyMissions(bean);
    }
}
