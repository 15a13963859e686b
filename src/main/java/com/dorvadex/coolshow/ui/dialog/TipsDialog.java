/*
 * Shows a confirm dialog with an optional title, message, cancel button and text field, and passes
 * button taps to a DialogCallBack. The setters only store strings and options in fields. show()
 * calls super.show() first, which builds the views in onCreate, and then copies those fields into
 * the views. So settings made after show() take effect at the next show() call. onClick decides
 * whether to close the dialog, then calls back cancle() or sure().
 */
package com.dorvadex.coolshow.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.AppUtils;

import java.lang.reflect.Field;

public class TipsDialog extends BaseDialog {
	private static final String TAG = "TipsDialog";
	private TextView tips ,tv_title;
	
	private EditText et_dialog_wifipass;
	
	private Button confirm, cancle;
	private DialogCallBack callback;

	private Resources resources;
	
	private String title, contentMsg, calcle, sure;
	
	private boolean type;
	private View ll_tips_root;
	/**
	 * 输入框格式
	 */
	private int input_type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	private InputFilter[] filter;
	private String hint;
	private View view_dialog_middle;
	/**
	 * 文本框的内容
	 */
	private String edit_text_value;

	/**
	 * When false, a tap with an empty text field leaves the dialog open instead of dismissing it.
	 */
	private boolean isHide = true;


	public TipsDialog(Context context, int theme, DialogCallBack callback) {
		super(context, theme);
		this.callback = callback;
		this.resources = context.getResources();
	}

	public TipsDialog(Context context, DialogCallBack callback) {
		super(context, R.style.MyDialog);
		this.callback = callback;
		this.resources = context.getResources();
	}

	public void setMsg(String title, String contentMsg,
					   String calcle, String sure) {
		this.title = title;
		this.contentMsg = contentMsg;
		this.calcle = calcle;
		this.sure = sure;
	}
	
	/**
	 * An id of -1 skips that field. A missing resource is ignored, so the field keeps its earlier
	 * value, or null, which show() treats as empty.
	 */
	public TipsDialog setMsg(int rtitle, int rcontentMsg,
					   int rcalcle, int rsure) {
		if (rtitle != -1)
			try {
				this.title = resources.getString(rtitle);
			} catch (Resources.NotFoundException e) {
			}
		if (rcontentMsg != -1)
			try {
				this.contentMsg = resources.getString(rcontentMsg);
			} catch (Resources.NotFoundException e) {
			}
		if (rcalcle != -1)
			try {
				this.calcle = resources.getString(rcalcle);
			} catch (Resources.NotFoundException e) {
			}
		if (rsure != -1)
			try {
				this.sure = resources.getString(rsure);
			} catch (Resources.NotFoundException e) {
			}
		
		return this;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tips_confirm);
		ll_tips_root = findViewById(R.id.ll_tips_root);
		tv_title = (TextView) findViewById(R.id.title);
		tips = (TextView) findViewById(R.id.dialog_tip);
		confirm = (Button) findViewById(R.id.confirm);
		cancle = (Button) findViewById(R.id.cancel);
		et_dialog_wifipass = (EditText) findViewById(R.id.et_dialog_wifipass);
		view_dialog_middle = findViewById(R.id.view_dialog_middle);
	    // Filters are applied only here, so setFilter must be called before the first show() to
	    // have any effect.
	    if(filter != null && filter.length > 0){
	    	et_dialog_wifipass.setFilters(filter);
	    }
		confirm.setOnClickListener(this);
		cancle.setOnClickListener(this);
		
	}

	public void show() {
		// Must run first: super.show() triggers onCreate on the first showing, which sets up the
		// view fields used below.
		super.show();
		if (!StringUtils.isEmpty(title)) {
			tv_title.setText(title);
			tv_title.setVisibility(View.VISIBLE);
		} else {
			tv_title.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(contentMsg)) {
			tips.setText(contentMsg);
			tips.setVisibility(View.VISIBLE);
		} else {
			tips.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(calcle)) {
			cancle.setText(calcle);
			cancle.setVisibility(View.VISIBLE);
		} else {
			cancle.setVisibility(View.GONE);
		}

		// With no confirm text, the confirm button keeps its text from the layout and stays
		// visible.
		if (!StringUtils.isEmpty(sure)) {
			confirm.setText(sure);
		}
		
		// The middle view is shown only when both buttons have text.
		if(StringUtils.isEmpty(calcle) || StringUtils.isEmpty(sure)){
			view_dialog_middle.setVisibility(View.GONE);
		}else{
			view_dialog_middle.setVisibility(View.VISIBLE);
		}
		
		if(!StringUtils.isEmpty(hint)){
			et_dialog_wifipass.setVisibility(View.VISIBLE);
			et_dialog_wifipass.setHint(hint);
		}
		
		if(!StringUtils.isEmpty(edit_text_value))
		{
			et_dialog_wifipass.setText(edit_text_value);
			et_dialog_wifipass.setVisibility(View.VISIBLE);
		}
		
		// The field is hidden only when both the hint and the preset value are empty; either one
		// shows it.
		if(StringUtils.isEmpty(hint) && StringUtils.isEmpty(edit_text_value)){
			et_dialog_wifipass.setVisibility(View.GONE);
		}
		
		// The input type is applied only to a visible field, so setInputType has to be called
		// before show().
		if(et_dialog_wifipass.getVisibility() == View.VISIBLE){
			et_dialog_wifipass.setInputType(input_type);
			
			ViewGroup.LayoutParams params = ll_tips_root.getLayoutParams();
			int[] resolution = SystemUtils.getScreenSize();
			// The margin depends on the screen width: a 480-pixel width gets the root width 480
			// minus dpToPx(20), while a 1080-pixel width gets 1080 minus dpToPx(40).
			if(resolution[0] < 600){
				params.width = resolution[0] - AppUtils.dpToPx(20);
			}else{
				params.width = resolution[0] - AppUtils.dpToPx(40);
			}
			ll_tips_root.setLayoutParams(params);
		}
	}


	/**
	 * Despite the name, this sets the title text, not the message.
	 */
	public TipsDialog setTips(int tipsId){
		title = context.getResources().getString(tipsId);
		return this;
	}
	
	public TipsDialog setTips(String tip){
		title = tip;
		return this;
	}
	
	public TipsDialog setEditHint(String hint){
		this.hint = hint;
		return this;
	}

	public TipsDialog setEditHint(int rhint){
		hint = context.getResources().getString(rhint);
		return this;
	}
	
	/**
	 * 隐藏取消按钮
	 */
	public void dismissCancleButton(){
		// Before onCreate the button does not exist yet, so this does nothing. show() also sets
		// the cancel button's visibility again from the calcle text.
		if(cancle != null)
			cancle.setVisibility(View.GONE);
	}

	/**
	 * 获取编辑框的值
	 * @return
	 */
	public String getEditText() {
		return et_dialog_wifipass.getText().toString().trim();
	}

	/**
	 * 获取编辑框
	 * @return
	 */
	public EditText getEditTextView() {
		
		if(et_dialog_wifipass == null){
			et_dialog_wifipass = (EditText) findViewById(R.id.et_dialog_wifipass);
		}
		return et_dialog_wifipass;
	}
	
	@Override
	public void onClick(View v) {
		// Reads the field on every tap, so onCreate must have run. With an empty field and isHide
		// false, the dialog stays open. Otherwise it is dismissed here before the callback runs,
		// so confirm also closes it.
		if("".equals(getEditText()) && isHide == false){
			setVanish(false);
		}else{
			setVanish(true);
			this.dismiss();
		}
		// Cancel calls back and then dismisses again. Confirm only calls back, and relies on the
		// dismissal above.
		switch (v.getId()) {

			case R.id.cancel:
				callback.cancle();
				this.dismiss();
				break;

			case R.id.confirm:
				callback.sure();
				break;
		}
	}
	
	public void setInputType(int inputType)
	{
		this.input_type = inputType;
	}

	/**
	 * 设置编辑框的值
	 * @param edit_text_value
	 */
	public void setEdit_text_value(String edit_text_value) {
		this.edit_text_value = edit_text_value;
	}

	public String getContentMsg() {
		return contentMsg;
	}

	public void setContentMsg(String contentMsg) {
		this.contentMsg = contentMsg;
	}
	public void setTextTitle(String title) {
		this.title = title;
	}

	public String getCalcle() {
		return calcle;
	}

	public void setCalcle(String calcle) {
		this.calcle = calcle;
	}

	public void setVanish(boolean vanish)    {
		try{
			// Uses reflection to write a field named mShowing declared on the direct superclass.
			// Any failure, such as that field not existing there, is caught and printed, and
			// nothing else changes.
			Field field = getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(this, vanish);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setType(boolean type) {
		this.type = type;
	}
	public void setHide(boolean flag)
	{
		this.isHide = flag;
	}
	
	public void setFilter(InputFilter[] filters)
	{
		this.filter = filters;
	}

}
