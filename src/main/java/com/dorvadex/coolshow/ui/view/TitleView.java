/*
 * Builds a title bar by inflating the title layout into this RelativeLayout and binding its three
 * text buttons, two image buttons and middle image. initView shows a child only when its matching
 * title_view attribute is set, and it sends clicks from the five buttons to the single
 * CallBackListener that setCallback installs. The other methods change texts, colours and
 * visibility later on. addBottomLine adds a one-pixel divider on its first call, and where it goes
 * depends on the bar's own layout height.
 */
package com.dorvadex.coolshow.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.callback.CallBackListener;

public class TitleView extends RelativeLayout implements View.OnClickListener{

	private CharSequence title_view_left_text;
	
	private CharSequence title_view_right_text;
	
	private CharSequence title_view_title_text;
	
	private int title_view_left_drawable;
	
	private int title_view_right_drawable;
	
	private int title_view_middle_drawable;
	
	private View v_ttl_bottom;
	
	public Button bt_title_left,bt_title_middle,bt_title_right;
	
	public ImageButton ibt_title_left,ibt_title_right;
	
	public ImageView iv_title_middle;
	
	/**
	 * Null until setCallback is called; onClick ignores clicks while it is null.
	 */
	private CallBackListener callback;
	
	public void setCallback(CallBackListener callback){
		this.callback = callback;
	}
	
	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context,attrs);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context,attrs);
	}

	public TitleView(Context context) {
		super(context);
		initView(context,null);
	}
	
	@SuppressLint("NewApi")
	private void initView(Context context,AttributeSet attrs) {
		// Must come before the lookups, because the children exist only once the layout is
		// inflated into this view.
		inflate(context, R.layout.title, this);
		bt_title_left =(Button) findViewById(R.id.bt_title_left);
		bt_title_middle =(Button) findViewById(R.id.bt_title_middle);
		bt_title_right =(Button) findViewById(R.id.bt_title_right);
		ibt_title_left =(ImageButton) findViewById(R.id.ibt_title_left);
		ibt_title_right =(ImageButton) findViewById(R.id.ibt_title_right);
		iv_title_middle =(ImageView) findViewById(R.id.iv_title_middle);
		// Indices must follow the title_view styleable order: 0-2 are texts and 6-8 drawable
		// resources. Indices 3-5 are not read here.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.title_view);
		
		title_view_left_text = typedArray.getText(0);
		title_view_right_text = typedArray.getText(1);
		title_view_title_text = typedArray.getText(2);
		
	    title_view_left_drawable = typedArray.getResourceId(6, -1);
		title_view_right_drawable = typedArray.getResourceId(7, -1);
		title_view_middle_drawable = typedArray.getResourceId(8, -1);
		
		// An absent attribute leaves its child at whatever visibility the inflated layout gives
		// it.
		if(!TextUtils.isEmpty(title_view_title_text)){
			bt_title_middle.setText(title_view_title_text);
			bt_title_middle.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(title_view_left_text)){
			bt_title_left.setText(title_view_left_text);
			bt_title_left.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(title_view_right_text)){
			bt_title_right.setText(title_view_right_text);
			bt_title_right.setVisibility(View.VISIBLE);
		}
		if(title_view_left_drawable!=-1){
			ibt_title_left.setVisibility(View.VISIBLE);
			ibt_title_left.setImageResource(title_view_left_drawable);
		}
		if(title_view_right_drawable!=-1){
			ibt_title_right.setVisibility(View.VISIBLE);
			ibt_title_right.setImageResource(title_view_right_drawable);
		}
		if(title_view_middle_drawable!=-1){
			iv_title_middle.setVisibility(View.VISIBLE);
			iv_title_middle.setImageResource(title_view_middle_drawable);
		}
		typedArray.recycle();
		
		// iv_title_middle gets no listener, so clicks on the middle image are never reported to
		// the callback.
		bt_title_middle.setOnClickListener(this);
		bt_title_left.setOnClickListener(this);
		bt_title_right.setOnClickListener(this);
		ibt_title_left.setOnClickListener(this);
		ibt_title_right.setOnClickListener(this);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		setstyle();
	}
	
	//设置样式
	private void setstyle() {
			addStyle();
	}
	
	public void setTitle(Context context, int id){
		// Unlike setTitle(String), this also stores the text in the field. Neither overload
		// changes the button's visibility.
		title_view_title_text = context.getResources().getString(id);
		bt_title_middle.setText(title_view_title_text);
	}
	
	public void setTitle(String text){
		bt_title_middle.setText(text);
	}
	
	private void addStyle() {
		new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	/**
	 * 
	 * 增加底部由线
	 * @param RlineColor
	 */
	public void addBottomLine(final int RlineColor) {
		// Later calls only recolour the existing line, and -1 leaves its colour unchanged.
		if (v_ttl_bottom != null) {
			if (RlineColor != -1) {
				// Takes a colour resource id, not a colour value.
				v_ttl_bottom.setBackgroundResource(RlineColor);
			}
		} else {
			v_ttl_bottom = new View(getContext());
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1);
			// Requires layout params to be set already, for example after inflation from XML; wrap
			// or match height places the line under the middle button, and a fixed height pins it
			// to the bottom.
			if (getLayoutParams().height == LayoutParams.WRAP_CONTENT
					|| getLayoutParams().height == LayoutParams.MATCH_PARENT) {
				lp1.addRule(RelativeLayout.BELOW, R.id.bt_title_middle);
			} else {
				lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			if(RlineColor==-1)
			{
				v_ttl_bottom.setBackgroundResource(R.color.gray_botom_ebebeb);
			}
			else
			{
				v_ttl_bottom.setBackgroundResource(RlineColor);
			}
			addView(v_ttl_bottom, lp1);
		}
	}
	
	public void isShowBottomLine(final int visibility){
		// Has no effect before addBottomLine has created the line. Expects a View visibility
		// constant.
		if(v_ttl_bottom!=null){
			v_ttl_bottom.setVisibility(visibility);
		}
	}
	
	
	
	public void setIRisShow(int isShow){
		// Expects View.VISIBLE, INVISIBLE or GONE.
		ibt_title_right.setVisibility(isShow);
	}
	
	@Override
	public void onClick(View v) {
		if(callback!=null){
			// Dispatch uses the clicked child's id, so each callback method matches one of the
			// five buttons registered in initView.
			switch (v.getId()) {
			case R.id.ibt_title_left:
				callback.onImageViewLeftClick(this);
				break;
			case R.id.ibt_title_right:
				callback.onImageViewRightClick(this);
				break;
			case R.id.bt_title_middle:
				callback.onTextCenterClick(this);
				break;
			case R.id.bt_title_left:
				callback.onTextLeftClick(this);
				break;
			case R.id.bt_title_right:
				callback.onTextRightClick(this);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 
	 * 右按钮颜色和开关
	 * @param color
	 * @param isEnable  是否开启  true 开启
	 */
	public void setRTColor(int color,boolean isEnable){
		// Unlike addBottomLine, color here is a colour value rather than a resource id; a disabled
		// button delivers no clicks.
		bt_title_right.setEnabled(isEnable);
		bt_title_right.setTextColor(color);
	}
}
