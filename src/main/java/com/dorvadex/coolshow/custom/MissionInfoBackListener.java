package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;

class MissionInfoBackListener extends BaseClickCallback {
    final MissionInfoActivity activity;

    MissionInfoBackListener(MissionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View view) {
        activity.finish();
    }
}
