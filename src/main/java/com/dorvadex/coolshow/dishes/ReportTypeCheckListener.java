/*
 * Maps the checked report-reason radio button to a numeric reasonType on ReportActivity, which the
 * submit click later checks.
 */
package com.dorvadex.coolshow.dishes;

import android.util.Log;
import android.widget.RadioGroup;

import com.dorvadex.coolshow.R;

/**
 *
 *
 *Report type change listener
 */
class ReportTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ReportActivity activity;
    ReportTypeCheckListener(ReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Codes are 1 ad, 2 ruin, 3 irrelevant, 4 other, 5 plagiarize; an unknown id leaves
        // reasonType unchanged, so it can stay 0.
        switch (checkedId){
            case R.id.report_reason_ad:
                activity.reasonType = 1;
                break;
            case R.id.report_reason_ruin:
                activity.reasonType = 2;
                break;
            case R.id.report_reason_irrelevant:
                activity.reasonType = 3;
                break;
            case R.id.report_reason_other:
                activity.reasonType = 4;
                break;
            case R.id.report_reason_plagiarize:
                activity.reasonType = 5;
        }
        // Logs the resulting code on each change.
        Log.i("report_debug",activity.reasonType+"==checkedId==>");
    }
}
