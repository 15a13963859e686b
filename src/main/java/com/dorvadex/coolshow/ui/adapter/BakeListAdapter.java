/*
 * Fills list rows for three kinds of baking data, chosen by dataType. refreshView never reads the
 * row's string; it writes fixed texts and sets which right-side views show for CURVE, RECIPES or
 * BAKE. After that, setItemColor colors the middle circle and the visible right-side texts by row
 * position, repeating every five rows. dataType starts at 0, which matches no case, so such rows
 * keep their inflated text and only get colors.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleView;

import java.util.List;

/**
 * 通用的ListView Adapter
 */
public class BakeListAdapter extends DefaultAdapter<String> {

	/**
	 * Read on each refreshView. Rows already drawn keep their old layout until they refresh after
	 * setDataType.
	 */
	private int dataType = 0;
	
	/**烘焙曲线(curve)、烘焙配方(recipes)和烘焙记录(bake)**/
	public static final int CURVE = 1,RECIPES = 2,BAKE = 3;
	/**
	 * Cached from the constructor's context for the color lookups in setItemColor.
	 */
	private Resources rs;

	public BakeListAdapter(Context context, List<String> datas) {
		super(context, datas);
		rs = context.getResources();
	}

	@Override
	protected BaseHolder<String> getHolder(int position) {
		return new ViewHolder();
	}

	/**
	 * 数据类型
	 */
	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	class ViewHolder extends BaseHolder<String> {
		public TextView tv_left_item1;
		public CircleView iv_middle_show;
		public TextView tv_right_up, tv_right_down,tv_right_down2;
		public ImageView iv_right_tips;

		@Override
		protected View initView() {
			View v = View.inflate(context, R.layout.item_lv_general, null);
			tv_left_item1 = (TextView) v.findViewById(R.id.tv_left_item1);
			iv_middle_show = (CircleView) v.findViewById(R.id.iv_middle_show);
			tv_right_up = (TextView) v.findViewById(R.id.tv_right_up);
			tv_right_down = (TextView) v.findViewById(R.id.tv_right_down);
			tv_right_down2 = (TextView) v.findViewById(R.id.tv_right_down2);
			iv_right_tips = (ImageView) v.findViewById(R.id.iv_right_tips);
			return v;
		}

		@Override
		protected void refreshView() {
			switch (dataType) {
			case CURVE: // 烘焙曲线
				tv_left_item1.setText("曲线名称");
				tv_right_down.setText("2014-5-4");
				// Each case sets the visibility of all three optional views, so the result does
				// not depend on their earlier state. The checks skip calls when the visibility
				// already matches.
				if (tv_right_up.getVisibility() != View.GONE) {
					tv_right_up.setVisibility(View.GONE);
				}
				if (tv_right_down2.getVisibility() != View.GONE) {
					tv_right_down2.setVisibility(View.GONE);
				}
				if (iv_right_tips.getVisibility() != View.GONE) {
					iv_right_tips.setVisibility(View.GONE);
				}
				break;
			case RECIPES: // 烘焙配方
				// RECIPES shows both extra texts and hides the tip icon.
				if (tv_right_up.getVisibility() != View.VISIBLE) {
					tv_right_up.setVisibility(View.VISIBLE);
				}
				if (tv_right_down2.getVisibility() != View.VISIBLE) {
					tv_right_down2.setVisibility(View.VISIBLE);
				}
				if (iv_right_tips.getVisibility() != View.GONE ) {
					iv_right_tips.setVisibility(View.GONE);
				}
				tv_left_item1.setText("食谱名称");
				tv_right_down.setText("初级");
				tv_right_up.setText("小丸子");
				tv_right_down2.setText("60分钟");
				break;
			case BAKE:
				// BAKE shows the upper text but hides the second lower text.
				if (tv_right_up.getVisibility() != View.VISIBLE) {
					tv_right_up.setVisibility(View.VISIBLE);
				}
				if (tv_right_down2.getVisibility() != View.GONE) {
					tv_right_down2.setVisibility(View.GONE);
				}
				if (iv_right_tips.getVisibility() != View.GONE) {
					iv_right_tips.setVisibility(View.GONE);
				}
				tv_left_item1.setText("食谱名称");
				tv_right_down.setText("30分钟");
				tv_right_up.setText("小丸子");
				break;
			}
			//设置背景和字体右侧颜色
			setItemColor();
		}

		/**
		 * Colors follow the row position. Positions 1 to 5 get red, blue, yellow, green and
		 * purple, and the colors repeat every five rows, so position 0 gets purple.
		 */
		private void setItemColor() {
			// Example: mPosition 7 gives 7 % 5 = 2, so blue. Positions 5 and 10 give 0, so purple.
			int i = mPosition%5;
			switch (i) {
			case 1:
				iv_middle_show.setColor(rs.getColor(R.color.red));
				tv_right_down.setTextColor(rs.getColor(R.color.red));
				// Hidden texts are skipped. This only works because refreshView sets visibility
				// before calling this method.
				if (tv_right_up.getVisibility() == View.VISIBLE)
					tv_right_up.setTextColor(rs.getColor(R.color.red));
				if (tv_right_down2.getVisibility() == View.VISIBLE)
					tv_right_down2.setTextColor(rs.getColor(R.color.red));
				// invalidate schedules a redraw of the circle with the new color.
				iv_middle_show.invalidate();
				break;
			case 2:
				iv_middle_show.setColor(rs.getColor(R.color.blue));
				tv_right_down.setTextColor(rs.getColor(R.color.blue));
				if (tv_right_up.getVisibility() == View.VISIBLE)
					tv_right_up.setTextColor(rs.getColor(R.color.blue));
				if (tv_right_down2.getVisibility() == View.VISIBLE)
					tv_right_down2.setTextColor(rs.getColor(R.color.blue));
				iv_middle_show.invalidate();
				break;
			case 3:
				iv_middle_show.setColor(rs.getColor(R.color.yellow));
				tv_right_down.setTextColor(rs.getColor(R.color.yellow));
				if (tv_right_up.getVisibility() == View.VISIBLE)
					tv_right_up.setTextColor(rs.getColor(R.color.yellow));
				if (tv_right_down2.getVisibility() == View.VISIBLE)
					tv_right_down2.setTextColor(rs.getColor(R.color.yellow));
				iv_middle_show.invalidate();
				break;
			case 4:
				iv_middle_show.setColor(rs.getColor(R.color.green));
				tv_right_down.setTextColor(rs.getColor(R.color.green));
				if (tv_right_up.getVisibility() == View.VISIBLE)
					tv_right_up.setTextColor(rs.getColor(R.color.green));
				if (tv_right_down2.getVisibility() == View.VISIBLE)
					tv_right_down2.setTextColor(rs.getColor(R.color.green));
				iv_middle_show.invalidate();
				break;
			// Case 0 takes every fifth row, starting at the first row.
			case 0:
				iv_middle_show.setColor(rs.getColor(R.color.purple));
				tv_right_down.setTextColor(rs.getColor(R.color.purple));
				if (tv_right_up.getVisibility() == View.VISIBLE)
					tv_right_up.setTextColor(rs.getColor(R.color.purple));
				if (tv_right_down2.getVisibility() == View.VISIBLE)
					tv_right_down2.setTextColor(rs.getColor(R.color.purple));
				iv_middle_show.invalidate();
				break;
			}
		}

	}
}
