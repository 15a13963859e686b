/*
 * Runs the top-up screen: the user picks a preset or custom amount and a payment method, and the
 * pay button turns that choice into a WeChat or Alipay order request. The amount and selection are
 * tracked in `amount` and `selectedView`. `selectAmountView` and `setAmount` keep the highlight
 * and the price labels in step with them. On pay, the checks run in order, a shared `ChargeInfo`
 * is filled, and it is passed to `UserApi` together with a blocking progress dialog. When the
 * screen resumes after a WeChat order exists, it asks the server for that order's payment result.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.WxpayOrderBean;
import com.dorvadex.coolshow.custom.bean.business.ChargeInfo;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.TitleView.ClickCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements OnClickListener {
	private TitleView titleView;
	private TextView infoView; // 帐号
	private TextView coinCountView; // 钻石数量
	private TextView yuanCoinView; // 多少元 --> 钻石
	TextView tipView; // 提示信息
	private TextView amountYuanView; // 充值多少元
	private TextView option30View;//充值金额选项
	private TextView option50View;
	private TextView option100View;
	private TextView option300View;
	private TextView option500View;
	private TextView payButton; // 确认支付按钮
	EditText customAmountEdit; // 自定义金额

	private RadioGroup payWayGroup; // 支付方式

	/**
	 * Whole yuan; 0 means no amount has been chosen yet, and the pay button refuses to continue.
	 */
	private int amount; // 充值金额(元)
	WxpayOrderBean wxpayOrder;
	private List<String> amountOptions; // 充值金额选项

	private ChargeInfo chargeInfo; // 充值信息

	private LoadStateView progressDialog;

	private final String rechargeUrl = "http://www.app-help.example/recharge.html";
	String alipayOrderInfo;

	private int defaultAmount = 50000;

	PayReq payRequest;

	private void initViews() {
		setContentView(R.layout.activity_recharge);

		titleView = (TitleView) findViewById(R.id.title);
		infoView = (TextView) findViewById(R.id.tv_recharge_info);
		coinCountView = (TextView) findViewById(R.id.tv_recharge_coin_count);
		yuanCoinView = (TextView) findViewById(R.id.tv_recharge_coin);
		tipView = (TextView) findViewById(R.id.tv_recharge_tip);
		amountYuanView = (TextView) findViewById(R.id.tv_recharge_amount_yuan);

		option30View = (TextView) findViewById(R.id.tv_recharge_option30);
		option50View = (TextView) findViewById(R.id.tv_recharge_option50);
		option100View = (TextView) findViewById(R.id.tv_recharge_option100);
		option300View = (TextView) findViewById(R.id.tv_recharge_option300);
		option500View = (TextView) findViewById(R.id.tv_recharge_option500);
		customAmountEdit = (EditText) findViewById(R.id.et_recharge_custom_amount);

		payButton = (TextView) findViewById(R.id.tv_recharge_pay);

		payWayGroup = (RadioGroup) findViewById(R.id.rg_recharge_pay_way);

		amountOptions = new ArrayList<String>();
		amountOptions.add("30");
		amountOptions.add("50");
		amountOptions.add("100");
		amountOptions.add("300");
		amountOptions.add("500");
		// Index order matches the option views: 0 for the 30 view up to 4 for the 500 view; the
		// last entry is a label, not a number.
		amountOptions.add(getString(R.string.custom));

		bindListeners();
	}

	/**
	 * Currently highlighted amount view; null until the first pick, and it can also be
	 * `customAmountEdit`.
	 */
	View selectedView; // 选中的充值金额View

	/**
	 * Highlights `view`, then resets the previous one. Callers must skip this when `view` is
	 * already `selectedView`, or the reset would undo the new highlight. Leaving the custom field
	 * also hides the keyboard and drops focus, so typing stops once a preset is chosen.
	 */
	void selectAmountView(View view) {
		view.setBackgroundResource(R.drawable.bg_recharge_item_selected);
		((TextView) view).setTextColor(Color.WHITE);

		if (selectedView != null) {
			selectedView.setBackgroundResource(R.drawable.selector_recharge_item);
			((TextView) selectedView).setTextColor(AppUtils.getColorRes(R.color.text_grey));

			if (selectedView == customAmountEdit) { // 自定义金额：隐藏软键盘&清除焦点
				SystemUtils.hideSoftInput(this, customAmountEdit);
				customAmountEdit.clearFocus();
			}
		}
		selectedView = view;
	}

	/** 绑定监听器 */
	private void bindListeners() {
		option30View.setOnClickListener(this);

		option50View.setOnClickListener(this);
		option100View.setOnClickListener(this);
		option300View.setOnClickListener(this);
		option500View.setOnClickListener(this);
		payButton.setOnClickListener(this);

		findViewById(R.id.ll_help).setOnClickListener(this);
		titleView.setCallback(new ClickCallback() {
			@Override
			public void OnClickLeft() {
				finish();
			}

			@Override
			public void OnClickRight() {}
		});

		customAmountEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus with an empty custom field brings back the tip.
				if (!hasFocus) {
					if (customAmountEdit.getText().toString().isEmpty()) {
						tipView.setVisibility(View.VISIBLE);
					} else {
						tipView.setVisibility(View.GONE);
					}
				} else {
					// Focusing the field only selects it when no amount is set yet, so it does not
					// override a preset that was already picked.
					if (amount == 0 && selectedView != customAmountEdit) {
						selectAmountView(customAmountEdit);
					}
				}
			}
		});
		customAmountEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

    private void initData() {
		payRequest = new PayReq();

		// Shows the account string passed in the launching intent's "ObjectData" extra after the
		// label.
		infoView.setText(getString(R.string.account_info) + getIntent().getStringExtra("ObjectData"));
	}

	/**
	 * Parses whole yuan. Any text that is not an integer, such as the custom label, sets `amount`
	 * to 0 but is still shown in the labels. Coins are ten per yuan, so "50" gives amount 50,
	 * shows 500 coins and "￥50".
	 */
	final void setAmount(String s) { // 设置充值金额
		int amount_yuan;
		try {
			amount_yuan = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			amount_yuan = 0;
		}
		amount = amount_yuan;
		LogUtils.info("dev", s+"=maneyNumber=" + amount);
		coinCountView.setText("" + amount * 10);
		yuanCoinView.setText(s + getString(R.string.yuan_exchange_coin));
		amountYuanView.setText("￥" + s);
	}

	Handler handler = new RechargePayHandler(this);

	/**
	 * Created with a null app id; it is only used here to check that WeChat is installed and how
	 * far it supports the API.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), null);

	/**
	 * Needs `wxpayOrder` to be non-null, which `onResume` checks before calling this.
	 */
	private void checkWxPayResult() { // 查询微信支付结果
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("yb_user_id", BaseApplication.currentUser.yb_user_id);
		params.put("appid", "YOUR_WX_APP_ID");
		params.put("mch_id", "YOUR_WX_MCH_ID");
		params.put("prepay_id", wxpayOrder.prepayid);
		UserApi.getInstance().getWxPayResult(new RechargePayStateCallback(this), params, "WxPayRseult");
	}

	String customAmount; // 自定义的充值金额

	/** 微信支付 */
	private void rechargeByWx() {
		UserApi.getInstance().createWxOrder(new RechargeWxpayOrderCallback(this, progressDialog), chargeInfo, "rechargeWx");
	}

	/** 支付宝支付 */
	private void rechargeByAlipay() {
		UserApi.getInstance().createAlipayOrder(new RechargeOrderCallback(this, progressDialog), chargeInfo, "rechargeZhiFuBao");
	}

	/** 检查微信是否可用 */
    private boolean isWxAvailable() {
        // WeChat counts only when it is installed and its supported API level is at least the
        // level the SDK needs for payment.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

	/** 调用支付宝 */
	public void startPayThread(String orderInfo) {
		// The Alipay task runs on its own new thread instead of the UI thread.
		Runnable payRunnable = new AlipayPayTask(this, orderInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_help:
			// Reuses the launching intent, so its extras, such as "ObjectData", travel on to the
			// web page screen along with the URL and title.
			Intent intent = getIntent();
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra("WebUrl", rechargeUrl);
			intent.putExtra("TitleName", getString(R.string.title_problem));
			startActivity(intent);
			break;
		case R.id.tv_recharge_option30:
			if (option30View != selectedView) {
				setAmount(amountOptions.get(0));
				selectAmountView(option30View);
			}
			break;
		case R.id.tv_recharge_option50:
			if (option50View != selectedView) {
				selectAmountView(option50View);
				setAmount(amountOptions.get(1));
			}
			break;

		case R.id.tv_recharge_option100:
			if (option100View != selectedView) {
				selectAmountView(option100View);
				setAmount(amountOptions.get(2));
			}
			break;

		case R.id.tv_recharge_option300:
			if (option300View != selectedView) {
				selectAmountView(option300View);
				setAmount(amountOptions.get(3));
			}
			break;
		case R.id.tv_recharge_option500:
			if (option500View != selectedView) {
				selectAmountView(option500View);
				setAmount(amountOptions.get(4));
			}
			break;
		case R.id.tv_recharge_pay:
			// Checks run in order: payment method, then a non-zero amount, then the 1000-yuan cap.
			// The progress dialog only appears once all of them pass.
			if (payWayGroup.getCheckedRadioButtonId() == -1) { // 未选择支付方式
				AppUtils.showToastFromRes(R.string.select_pay_way);
				return;
			}

			if (amount == 0) { // 未选择充值金额
				AppUtils.showToastFromRes(R.string.choose_recharge_amount_hint);
				return;
			}

			if (amount >1000) { // 充值金额不能大于1000
				AppUtils.showToastFromRes(R.string.more_than_maxcharge_amount_hint);
				return;
			}

			if (chargeInfo== null) {
			    chargeInfo= new ChargeInfo();
            }

			// Created once and reused. Back and outside taps cannot close it, so it stays until a
			// callback or the WeChat check dismisses it.
			if (progressDialog== null) {
			    progressDialog= new LoadStateView(this);
			    progressDialog.setBackCancelable(false);
			    progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.show();

			chargeInfo.user_id = BaseApplication.currentUser.yb_user_id;
			// Yuan to fen: for example, 30 yuan gives 3000.
			chargeInfo.charge_amount = amount * 100; // 元转分
			switch (payWayGroup.getCheckedRadioButtonId()) {
			case R.id.rb_recharge_pay_wx:
				if (isWxAvailable()) {
				    chargeInfo.charge_way = 1; // 微信支付
					rechargeByWx();
				} else {
					// No order request is sent in this case, so the dialog has to be closed here.
					progressDialog.dismiss();
					AppUtils.showToastFromRes(R.string.wx_not_support_hint);
				}
				break;
			case R.id.rb_recharge_pay_alipay:
                chargeInfo.charge_way = 2; // 支付宝支付
				rechargeByAlipay();
				break;
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Only a WeChat order is checked on return; with Alipay selected, nothing happens here.
		if (wxpayOrder != null) {
			switch (payWayGroup.getCheckedRadioButtonId()) {
			case R.id.rb_recharge_pay_wx:
				checkWxPayResult();
				break;

			default:
				break;
			}
		}
	}

}
