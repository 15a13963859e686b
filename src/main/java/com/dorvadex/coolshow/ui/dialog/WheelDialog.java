/*
 * Lets the user pick a bake type, a temperature, a duration and whether to get a reminder on four
 * wheel pickers, and returns the choice as a new CurveContent through WheelCallBack. onCreate
 * anchors the window full-width at the bottom, then looks up the views, attaches listeners and
 * fills the wheels, in that order. Each time the dialog is shown, the wheels move to the values of
 * a CurveContent stored in TAG, if there is one. Tapping confirm dismisses the dialog and builds
 * the result from the wheel positions.
 */
package com.dorvadex.coolshow.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.CurveContent;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelDialog extends BaseDialog {
	private RelativeLayout rl_bake_curve_sure;
	private TextView tv_bake_curve_cancle;
	private WheelView wv_bake_type, wv_bake_temp, wv_bake_time, wv_bake_remind;
	private String[] bakereminds, baketypes, baketemps, baketimes;
	private boolean save = false;
	private WheelCallBack callback;
	private CurveContent content;

	public WheelDialog(Context context, WheelCallBack callback) {
		super(context, R.style.MyDialog);
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_wheel);
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);

		// The dialog's context must be an Activity, or this cast throws; its display width sets
		// the window width.
		WindowManager m = ((Activity) context).getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();

		p.width = d.getWidth();
		dialogWindow.setAttributes(p);

		// The order matters: initListener and initData use the views that initView looks up.
		initView();
		initListener();
		initData();

	}

	private void initData() {
		baketypes = context.getResources().getStringArray(R.array.bake_types);

		baketemps = new String[0];
		baketimes = new String[0];
		List<String> lstime = new ArrayList<String>();
		for (int i = 1; i <= 120; i++) {
			lstime.add("" + i);
		}
		// The empty array is too short for the list, so toArray allocates a new 120-element array
		// with the values "1" to "120".
		baketimes = lstime.toArray(baketemps);

		lstime.clear();
		for (int i = 60; i < 250; i++) {
			lstime.add("" + i);
		}
		// The temperature list has 190 entries ("60" to "249"), more than baketimes can hold, so
		// toArray allocates a new array and leaves baketimes as it is. This holds only while the
		// temperature list stays longer.
		baketemps = lstime.toArray(baketimes);

		bakereminds = new String[] { AppUtils.getStringRes(R.string.alarm_open),
				AppUtils.getStringRes(R.string.alarm_close) };

		wv_bake_type.setViewAdapter(new ArrayWheelAdapter<String>(context,
				baketypes));
		// Default picks: type index 2, then temperature index 120, which is 180 (60 + 120), then
		// duration index 0, which is 1, and reminder index 1, the alarm_close entry.
		wv_bake_type.setCurrentItem(2);

		wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(context,
				baketemps));
		wv_bake_temp.setCurrentItem(120);

		wv_bake_time.setViewAdapter(new ArrayWheelAdapter<String>(context,
				baketimes));
		wv_bake_time.setCurrentItem(0);

		wv_bake_remind.setViewAdapter(new ArrayWheelAdapter<String>(context,
				bakereminds));
		wv_bake_remind.setCurrentItem(1);

	}

	private void initListener() {
		tv_bake_curve_cancle.setOnClickListener(this);
		rl_bake_curve_sure.setOnClickListener(this);
		setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// TAG is read at each showing, so a caller sets it before show() to start the
				// wheels at saved values; with null, the wheels keep their last positions.
				content = (CurveContent) getTAG();
				if (content != null) {
					int one = content.bake_model - 1;
					// These turn stored values into wheel indices by reversing the ranges: a
					// temperature of "180" gives 180 - 60 = 120, a time of "1" gives 0, and a
					// bake_model of 1 gives type index 0. Text that isn't a number throws
					// NumberFormatException here.
					int two = Integer.parseInt(content.bake_temp) - 60;
					int three = Integer.parseInt(content.bake_time) - 1;
					int i = content.bake_notifications ? 0 : 1;

					wv_bake_type.setCurrentItem(one);
					wv_bake_temp.setCurrentItem(two);
					wv_bake_time.setCurrentItem(three);
					wv_bake_remind.setCurrentItem(i);
				}
			}
		});
	}

	private void initView() {
		tv_bake_curve_cancle = (TextView) findViewById(R.id.tv_bake_curve_cancle);
		rl_bake_curve_sure = (RelativeLayout) findViewById(R.id.rl_bake_curve_sure);
		wv_bake_type = (WheelView) findViewById(R.id.wv_bake_type);
		wv_bake_temp = (WheelView) findViewById(R.id.wv_bake_temp);
		wv_bake_time = (WheelView) findViewById(R.id.wv_bake_time);
		wv_bake_remind = (WheelView) findViewById(R.id.wv_bake_remind);
		wv_bake_type.setVisibleItems(5);
		wv_bake_temp.setVisibleItems(5);
		wv_bake_time.setVisibleItems(5);
		wv_bake_remind.setVisibleItems(5);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bake_curve_cancle:
			this.dismiss();
			break;
		case R.id.rl_bake_curve_sure:
			saveData();
			break;
		}
	}

	/**
	 * 点击确定，关闭对话框并回传所选内容
	 */
	private void saveData() {
		this.dismiss();

		content = new CurveContent();
		// Reads the label under each wheel's current index. These arrays match the adapters, so
		// the indices stay in range.
		String baketype = baketypes[wv_bake_type.getCurrentItem()];
		String baketemp = baketemps[wv_bake_temp.getCurrentItem()];
		String baktime = baketimes[wv_bake_time.getCurrentItem()];
		String bakeremind = bakereminds[wv_bake_remind.getCurrentItem()];

		content.setBakeModeType(baketype);

		// The reminder is true only when the chosen label equals the alarm_open string, which is
		// index 0 of bakereminds.
		content.bake_notifications = AppUtils.getStringRes(R.string.alarm_open)
				.equals(bakeremind) ? true : false;

		content.bake_temp = baketemp;
		content.bake_time = baktime;

		callback.sure(content);

	}

	public boolean isSave() {
		return save;
	}

	public void setSave(boolean save) {
		this.save = save;
	}

	public interface WheelCallBack {
		void sure(CurveContent content);
	}
}
