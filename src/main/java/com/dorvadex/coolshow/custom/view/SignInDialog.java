/*
 * Daily sign-in dialog that slides in from the bottom. refresh() asks UserApi for the sign-in
 * state through SignInfoCallback, which fills signs and signInfo and only then shows the dialog,
 * so onCreate builds the horizontal list from data already loaded. The sign button sends the
 * sign-in request through CreateSignCallback, which later updates this dialog; the close view only
 * dismisses.
 */
package com.dorvadex.coolshow.custom.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.SignBean;
import com.dorvadex.coolshow.custom.bean.business.SignInfoBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.dishes.adapter.SignAdapter;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class SignInDialog extends BaseDialog {

	private RecyclerView recyclerView;

	/**
	 * signButton, signInfo, signs and adapter are package-visible because the two response
	 * callbacks read and update them.
	 */
	Button signButton;

	ConfirmCallback listener;

	SignInfoBean signInfo;

	List<SignBean> signs = new ArrayList<>();

	SignAdapter adapter;

	public SignInDialog(Context context, ConfirmCallback listener) {
		super(context, R.style.MyDialogStyleBottom);
		this.listener = listener;
		getWindow().setWindowAnimations(R.style.SlideDialogAnimStyle_Bottom);
	}

	private void loadSigns() {

		UserApi.getInstance().signInDaily(new SignInfoCallback(this), "searchDailySignin");

	}

	public void refresh() {
		loadSigns();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.face_login:
				// dismiss() fires the dismiss listener, which calls listener.onCancel once.
				dismiss();
				break;
			case R.id.sign_button:
				if (listener != null) {

					// The request is sent only when a ConfirmCallback exists, and onConfirm runs
					// right away, before the reply arrives.
					UserApi.getInstance().createDailySignIn(new CreateSignCallback(this), "createDailySignin");

					listener.onConfirm();
				}

				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View v = View.inflate(getContext(), R.layout.dialog_sign_in, null);
		//设置内容视图及宽度
		this.setContentView(v,
				new ViewGroup.LayoutParams((int) (BaseApplication.deviceInfo[0] * 0.96),
						ViewGroup.LayoutParams.WRAP_CONTENT));

		recyclerView = (RecyclerView) findViewById(R.id.sign_list_view);
		signButton = (Button) findViewById(R.id.sign_button);
		signButton.setOnClickListener(this);
		findViewById(R.id.face_login).setOnClickListener(this);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));
		adapter = new SignAdapter(signs, context);
		// Each cell is the dialog width divided by 7.2, rounded; with deviceInfo[0] at 1080 the
		// dialog is 1036.8 px wide and a cell is 144 px.
		adapter.setItemWidth((int) ( (BaseApplication.deviceInfo[0] * 0.96) / 7.2 + 0.5 ));
		recyclerView.setAdapter(adapter);

		// onCreate runs only on the first show, so this check uses the signInfo that was loaded
		// before that show.
		if (signInfo != null && signInfo.todaySignined) {
			signButton.setText(R.string.dialog_signed);
			signButton.setBackgroundResource(R.drawable.corner_search_button_normal_bgd);
			signButton.setClickable(false);
		}

		setCanceledOnTouchOutside(false);

		setOnCancelListener(new SignDialogCancelListener(this));

		setOnDismissListener(new SignDialogDismissListener(this));

	}
}
