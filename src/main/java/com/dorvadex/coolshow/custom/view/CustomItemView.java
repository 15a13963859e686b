/*
 * Settings-style row with a left icon, a name, an optional count badge, an optional value text, a
 * right icon and a bottom divider, inflated from base_item_actionbar. Callers fill it through
 * setItem or setItemWithFlag, then reveal extra parts with setValueCount or setValueText; the
 * getters hand out the child views for direct changes.
 */
package com.dorvadex.coolshow.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ViewUtils;

public class CustomItemView extends PercentRelativeLayout {

	private ImageView icon;
	private TextView name;
	private TextView valueCount;
	private ImageView rightIcon;
	private TextView valueText;
	private View divider;

	public CustomItemView(Context context) {
		this(context, null);
	}

	public CustomItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public CustomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Type 1 also resizes the icon to a square 8% of BaseApplication.deviceInfo[0] on each side,
	 * centred vertically with a left margin; for 1080 that is 86 px. Other types keep the layout's
	 * own size.
	 */
	private void updateIcon(int resId, int type) {
		if (type == 1) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int) (BaseApplication.deviceInfo[0] * 0.08), (int) (BaseApplication.deviceInfo[0] * 0.08));
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.setMargins(AppUtils.getDimenPx(R.dimen.space_28), 0, 0, 0);
			icon.setLayoutParams(params);
		}
		icon.setImageResource(resId);
	}

	/**
	 * 加载布局并初始化子视图
	 */
	@TargetApi(16)
	private void initViews() {
		View.inflate(getContext(), R.layout.base_item_actionbar, this);
		setBackgroundDrawable(AppUtils.getDrawableRes(R.drawable.detail_opacity_corner_bgd_selector));
		icon = (ImageView) findViewById(R.id.base_item_name_icon);
		name = (TextView) findViewById(R.id.base_item_name);
		valueCount = (TextView) findViewById(R.id.base_item_name_value_count);
		rightIcon = (ImageView) findViewById(R.id.base_more_icon);
		valueText = (TextView) findViewById(R.id.base_item_name_value_value);
		divider = findViewById(R.id.base_item_bottom_divider);
	}

	public void hideValueCount() {
		ViewUtils.setVisibility(valueCount, View.GONE);
	}

	public void setItem(int resId, String name, boolean isHideBottomLine) {
		setItemWithFlag(resId, name, isHideBottomLine, 0);
	}

	public void setItemWithFlag(int resId, String name, boolean isHideBottomLine, int type) {
		updateIcon(resId, type);
		this.name.setText(name);
		// Passing false leaves the divider as it is rather than showing it again.
		if (isHideBottomLine) {
			divider.setVisibility(GONE);
		}
		invalidate();
	}

	public void setValueText(String valueText, boolean isShowIcon) {
		this.valueText.setVisibility(View.VISIBLE);
		this.valueText.setText(valueText);
		// With isShowIcon false all compound drawables are removed; true leaves any existing ones
		// in place.
		if (!isShowIcon) {
			this.valueText.setCompoundDrawables(null, null, null, null);
		}
	}

	public ImageView getItem_icon_right() {
		return rightIcon;
	}

	public TextView getItem_name() {
		return name;
	}

	public ImageView getItem_name_icon() {
		return icon;
	}

	public TextView getItem_name_value() {
		return valueText;
	}

	public void setValueCount(int count) {
		valueCount.setVisibility(View.VISIBLE);
		// Counts above 99 are capped in the badge, e.g. 150 shows "99+" while 99 shows "99".
		if (count > 99) {
			valueCount.setText("99+");
		} else {
			valueCount.setText(count + "");
		}
	}

	/**
	 * Changes only the value text's visibility, not the whole row's.
	 */
	public void setVisibilty(int visibility) {
		ViewUtils.setVisibility(valueText, visibility);
	}

}
