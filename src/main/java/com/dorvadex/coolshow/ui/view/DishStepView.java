/*
 * Vertical LinearLayout that shows recipe steps, one inflated row each, with the text "n.content"
 * whose number prefix is styled black, bold and 18dp. The edit_view attribute picks the display
 * mode. Type_DishView loads photos through DrawableUtils and makes each row clickable, reporting
 * the step number to the registered DishStepClickListener. Type_PreDetail loads photos with the
 * ImageLoader built in init and adds no click handling.
 */
package com.dorvadex.coolshow.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.DishProcessBean;
import com.dorvadex.coolshow.utils.DrawableUtils;

import java.util.List;

public class DishStepView extends LinearLayout {
	public static final int Type_DishView=1;
	public static final int Type_PreDetail=2;
	/**
	 * Display mode from attribute index 0 of dish_step_view; defaults to Type_DishView.
	 */
	private int edit_view;
	private ImageLoader imageLoader;
	private DishStepClickListener dishstepclicklistener;
	private Context context;
	public DishStepView(Context context) {
		super(context);
		init(null, context);
	}

	public DishStepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, context);
	}

	public DishStepView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, context);
	}
	
	private void init(AttributeSet attrs, Context context) {
		setOrientation(LinearLayout.VERTICAL);
		TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.dish_step_view);
		edit_view=typedArray.getInt(0, Type_DishView);
		typedArray.recycle();
		// Built once per view and reused for every row in Type_PreDetail mode.
		imageLoader=new ImageLoader(context, "coolshow/", R.color.bg_defalut);
		this.context=context;
	}
	
	public void setValues(List<DishProcessBean> values){
		// A null or empty list leaves the current rows on screen.
		if(values!=null&&values.size()>0){
			if(getChildCount()>0)
			removeAllViews();
			int i=0;
			for (DishProcessBean value: values) {
				++i;
				View v=inflate(getContext(), R.layout.view_dish_step, null);
				TextView tv_dish_step_content=(TextView)v.findViewById(R.id.tv_dish_step_content);
				RoundImageView iv_dish_step_photo=(RoundImageView)v.findViewById(R.id.iv_dish_step_photo);
				addView(v);
				// i is 1-based, so the second step "Boil water" becomes "2.Boil water".
				String text=i+"."+value.process_content;
				SpannableStringBuilder style=new SpannableStringBuilder();
				style.append(text);
				// The number has no dot, so the first dot is the separator just appended and the
				// spans cover only "2.".
				int end=text.indexOf(".")+1;
				//设置字体颜色
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				//设置字体加粗
				style.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				//设置字体大小
				style.setSpan(new AbsoluteSizeSpan(18,true), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_dish_step_content.setText(style);
				switch (edit_view) {
				case Type_DishView:
					DrawableUtils.loadImager(value.img_path, iv_dish_step_photo);
					// Each row gets its own listener holding the 1-based step number, not a
					// 0-based index.
					v.setOnClickListener(new MyOnclickListener(i));
					break;
				case Type_PreDetail:
					imageLoader.DisplayImage(value.img_path, iv_dish_step_photo, 100);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Looks up dishstepclicklistener at click time, so a listener set after setValues still
	 * receives clicks.
	 */
	class MyOnclickListener implements View.OnClickListener{
		private int position;
		public MyOnclickListener(int position) {
			this.position=position;
			
		}
		@Override
		public void onClick(View view) {
			// With no listener registered, clicks are ignored.
			if(dishstepclicklistener!=null)
			dishstepclicklistener.onClick(view, position);
			
		}
		
	}
	
	public interface DishStepClickListener {
		public void onClick(View v, int position);
	
	}

	public DishStepClickListener getDishstepclicklistener() {
		return dishstepclicklistener;
	}

	public void setDishstepclicklistener(DishStepClickListener dishstepclicklistener) {
		this.dishstepclicklistener = dishstepclicklistener;
	}
	
}
