/*
 * Vertical LinearLayout listing ingredient names and amounts, one inflated row per bean, with 1px
 * gray dividers. When updownLine is false, a divider goes above the first row and after every row:
 * three items give four dividers. When it is true, dividers sit only between rows: three items
 * give two.
 */
package com.dorvadex.coolshow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.DishMaterialBean;

import java.util.List;

/**
 * LinearLayout，添加菜谱显示中的配料和用量
 *
 */
public class DishMaterialView extends LinearLayout {
	/**
	 * Read only while setValue builds rows, so it must be set before that call to take effect.
	 */
	private boolean updownLine;
	public DishMaterialView(Context context) {
		super(context);
		init(null);
	}
	
	public DishMaterialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public DishMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}
	
	private void init(AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
	}
	
	/**
	 * LinearLayout添加配料View的每项的layout
	 * @param dishmaterialbeans 所有配料的数据
	 */
	public void setValue(List<DishMaterialBean> dishmaterialbeans){
		// A null or empty list leaves the current rows on screen.
		if(dishmaterialbeans!=null&&dishmaterialbeans.size()>0){
			if(getChildCount()>0)
			removeAllViews();
			for (int i=0;i<dishmaterialbeans.size();i++) {
				if(updownLine==false&&i==0){
					View up=new View(getContext());
					up.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 1));
					up.setBackgroundColor(getResources().getColor(R.color.gray_botom_ebebeb));
					addView(up);
				}
				View v=View.inflate(getContext(), R.layout.view_dish_material, null);
				TextView tv_dish_ingredients=(TextView)v.findViewById(R.id.tv_dish_ingredients);
				TextView tv_dish_dosage=(TextView)v.findViewById(R.id.tv_dish_dosage);
				DishMaterialBean bean=dishmaterialbeans.get(i);
				tv_dish_ingredients.setText(bean.material_name);
				tv_dish_dosage.setText(bean.material_quantity);
				addView(v);
				View down=new View(getContext());
				down.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 1));
				down.setBackgroundColor(getResources().getColor(R.color.gray_botom_ebebeb));
			
				// The last divider is skipped only when updownLine is true.
				if(!(i==dishmaterialbeans.size()-1 && updownLine==true))addView(down);
			}
		}
	}

	public boolean isUpdownLine() {
		return updownLine;
	}

	public void setUpdownLine(boolean updownLine) {
		this.updownLine = updownLine;
	}
	
}
