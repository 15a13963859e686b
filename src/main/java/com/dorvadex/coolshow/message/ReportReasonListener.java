/*
 * Turns the reason text picked in the report dialog into reportType 5, 6 or 7 by comparing it with
 * the three reason strings, then always calls submitReport. Unmatched text leaves reportType
 * unchanged.
 */
package com.dorvadex.coolshow.message;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.dialog.ListDialogListener;

class ReportReasonListener implements ListDialogListener {
	
	final ChatSettingActivity activity;
	ReportReasonListener(ChatSettingActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onItemSelected(String txt) {


		if (txt.equals(activity.getString(R.string.chat_setting_report_reason_1))) {
			activity.reportType = 5;
		} else if (txt.equals(activity.getString(R.string.chat_setting_report_reason_2))) {
			activity.reportType = 6;
		} else if (txt.equals(activity.getString(R.string.chat_setting_report_reason_3))) {
			activity.reportType = 7;
		}
		
		activity.submitReport();

	}

}
