/*
 * Shows one income or balance record that the caller passes as a Serializable
 * `IncomeStateBusiness` under "ObjectData". Views are looked up first, then the close actions are
 * bound, then the record is copied into the labels.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.business.IncomeStateBusiness;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.TitleView.ClickCallback;

import java.util.Date;

public class RecordDetailActivity extends BaseActivity {
	private TitleView titleView; // 标题栏
	private TextView headerView; // 头部提示信息
	private TextView amountView; // 金额
	private TextView typeView; // 充值类型
	private TextView timeView; // 充值时间
	private TextView orderNoView; // 订单号
	private TextView reasonView; // 充值原因
	private TextView balanceView; // 账户余额
	private TextView closeButton; // 关闭按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_detail);

		initViews();
		bindListeners();
		showDetail();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.title);
		headerView = (TextView) findViewById(R.id.tv_detail_header);
		amountView = (TextView) findViewById(R.id.tv_detail_amount);
		timeView = (TextView) findViewById(R.id.tv_detail_time);
		typeView = (TextView) findViewById(R.id.tv_detail_type);
		orderNoView = (TextView) findViewById(R.id.tv_detail_order_number);
		balanceView = (TextView) findViewById(R.id.tv_detail_balance);
		reasonView = (TextView) findViewById(R.id.tv_detail_reason);
		closeButton = (TextView) findViewById(R.id.tv_detail_close);

	}

	private void bindListeners() {
		titleView.setCallback(new ClickCallback() {

			@Override
			public void OnClickRight() {
			}

			@Override
			public void OnClickLeft() {
				finish();
			}
		});

		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void showDetail() {
		IncomeStateBusiness bean = ((IncomeStateBusiness) getIntent()
				.getSerializableExtra("ObjectData"));
		Log.i("dev", "bean" + StringUtils.toJson(bean));
		// With no record in the intent, the layout's default texts stay as they are.
		if (bean != null) {
			amountView.setText(bean.inst_delta + "");
			typeView.setText(bean.getInstType());
			// `inst_time` is taken as epoch milliseconds; it must not be null, because it is
			// unboxed here.
			timeView.setText(StringUtils.formatDate(new Date(
					bean.inst_time.longValue()), "yyyy-MM-dd HH:mm"));

			// An empty order number leaves the layout's default text in place.
			if (!StringUtils.isEmpty(bean.orderno)) {
				orderNoView.setText(bean.orderno);
			}

			balanceView.setText(bean.getBalance() + "");
			reasonView.setText(bean.getReason());

			// A non-empty note replaces the reason that was just set, so the note wins when both
			// exist.
			if (!StringUtils.isEmpty(bean.note)) {
				reasonView.setText(bean.note);
			}
		}
	}
}
