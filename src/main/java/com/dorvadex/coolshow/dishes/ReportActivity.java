/*
 * Sends a report about a work. The WorkBean comes from the "ObjectData" extra, and the reason type
 * is set by ReportTypeCheckListener as the radio selection changes. The title bar callback
 * triggers submitReport, which builds a parameter map and posts it through DishApi.
 * ReportSubmitCallback receives the loading dialog so it can close it.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.dorvadex.coolshow.dishes.bean.WorkBean;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends BaseActivity {
	private RadioGroup reasonGroup;

	private TitleView titleView;
	private LoadStateView loadingDialog;
	private WorkBean work;
	int reasonType;

	private void readWork() {
		if (getIntent() != null) {
			work = (WorkBean) getIntent().getSerializableExtra("ObjectData");
		}
	}

	private void bindListeners() {
		titleView.setCallback(new ReportClickCallback(this));
		reasonGroup.setOnCheckedChangeListener(new ReportTypeCheckListener(this));
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.recipe_title_view);
		reasonGroup = (RadioGroup) findViewById(R.id.report_group);
		loadingDialog = new LoadStateView(this);
	}

	/**
	 * Reporter fields are added only when AppUtils.getUserId() is non-zero, so anonymous reports
	 * carry just the IP. The IP comes from the Wi-Fi interface when Wi-Fi is connected, and from
	 * the local address otherwise. src_type is always 200, and work must have been read from the
	 * intent.
	 */
	final void submitReport() {
		loadingDialog.show();
		Map<String, Object> param = new HashMap<String, Object>();
		if (AppUtils.getUserId() != 0) {
			param.put("from_user_id", BaseApplication.currentUser.yb_user_id);
			param.put("from_user_name", BaseApplication.currentUser.nickname);
		}
		String ipAddress = null;
		if (SystemUtils.isWifiConnected(this)) {
			ipAddress = SystemUtils.getWifiIpAddress(this);
		} else {
			ipAddress = SystemUtils.getLocalIpAddress();
		}
		param.put("from_ip_addr", ipAddress);
		param.put("reason_type", reasonType);
		param.put("src_type", 200);
		param.put("src_id", work.work_id);
		param.put("src_image", work.work_image);
		param.put("src_content", work.work_content);
		DishApi.getInstance().reportContent(
				new ReportSubmitCallback(ReportActivity.this, loadingDialog),
				param, "otherReport");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		initViews();
		bindListeners();
		// Runs after the listeners are bound, which is fine because work is first read at submit
		// time.
		readWork();
	}

}
