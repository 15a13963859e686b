/*
 * Shows a full-width, bottom-anchored dialog with one button per label and a cancel button, and
 * reports the tapped label button to a DialogCallBack. The constructors collect the labels, either
 * as given strings or by resolving string resource ids. onCreate then builds the buttons and gives
 * each a background chosen by its position. onClick closes the dialog for either kind of button,
 * but only calls back for the label buttons.
 */
package com.dorvadex.coolshow.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectDialogNumber extends BaseDialog {

	private LinearLayout ll_dialog_base;
	/**
	 * Holds every label button built in onCreate, so onClick can tell them apart from the cancel
	 * button; after clearData empties it, taps on those buttons no longer dismiss the dialog or
	 * call back.
	 */
	List<Button> bts = new ArrayList<Button>();
	public DialogCallBack callback;
	private String[] args;

	public SelectDialogNumber(Context context, int theme) {
		super(context, theme);
		getWindow().setWindowAnimations(R.style.up3down_animstyle);
	}

	/**
	 * Resolves each resource id to its string right away, so args always holds display text no
	 * matter which constructor was used.
	 */
	public SelectDialogNumber(Context context, DialogCallBack callback, int ...args) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.callback = callback;
		getWindow().setWindowAnimations(R.style.up3down_animstyle);
		this.args = new String[args.length];
		for(int i = 0; i < args.length; i++){
			this.args[i] = context.getResources().getString(args[i]);
		}
	}

	public SelectDialogNumber(Context context, DialogCallBack callback, String ...args) {
		super(context, R.style.MyDialog);
		this.callback = callback;
		this.args = args;
		getWindow().setWindowAnimations(R.style.up3down_animstyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_base);
		findViewById(R.id.bt_dialog_cancle).setOnClickListener(this);

		Window dialogWindow = getWindow();
		dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);

		// The dialog's context must be an Activity, or this cast throws; its display width sets
		// the window width so the dialog spans the screen.
		WindowManager m = ((Activity) context).getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();

		p.width = d.getWidth();
		dialogWindow.setAttributes(p);

		ll_dialog_base = (LinearLayout) findViewById(R.id.ll_dialog_base);
		if(args != null && args.length > 0){
			int j = args.length;
			for(int i = 0; i < j; i++){
				Button bt = new Button(context);
				bt.setText(args[i]);
				// The tag is the label's index in args (0 for the first label), which lets the
				// callback tell the buttons apart even though they are shown in reverse order.
				bt.setTag(i);
				bt.setOnClickListener(this);
				// The shape goes by the original index. With labels {A,B,C}, A (i=0) gets the
				// bottom-corner shape, C (i=2) the top-corner shape and B the square one; a single
				// label gets mbt_select.
				if(j > 2){
					if(i == 0){
						bt.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line_selector);
					}else if(i == j-1){
						bt.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line_selector);
					}else{
						bt.setBackgroundResource(R.drawable.shape_no_corner_without_bottom_selector);
					}
				}else if(j == 2){
					if(i == 0){
						bt.setBackgroundResource(R.drawable.shape_bottom_corner_no_top_line_selector);
					}else{
						bt.setBackgroundResource(R.drawable.shape_top_corner_no_bottom_line_selector);
					}
				}else if(j == 1){
					bt.setBackgroundResource(R.drawable.mbt_select);
				}

				bt.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(45)));
				bt.setTextColor(context.getResources().getColor(R.color.gray_title_525354));
				// Inserting at index 0 puts each new button above the earlier ones, so {A,B,C}
				// reads C, B, A from top to bottom, matching the corner shapes picked above.
				ll_dialog_base.addView(bt,0);
				bts.add(bt);
			}
		}
	}

	public void addString(int r){
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.bt_dialog_cancle://取消
			// Clears the TAG field on cancel, so no stale value is left for the next showing.
			this.TAG = null; 
			this.dismiss();
			break;
		default:
			// The cancel button is handled above, so this guard stops clicks from other views from
			// reaching the callback. The dialog is dismissed before the callback runs.
			if(bts.contains(v)){
				this.dismiss();
				callback.dialogClickCallBack(v);
			}
			break;
		}
	}
	//清空组件
	public void clearData(){
		// Only empties the list; the buttons stay in the layout.
		bts.clear();
	}

	public interface DialogCallBack{
		public void dialogClickCallBack(View v);
	}

}
