/*
 * Backs a grid of recipe steps: each cell shows its 1-based step number, its description, and
 * either a downsampled photo from the step's file path or a gray fill. The step list is the
 * caller's own, changed in place by the delete icon and by reorderItems. For dragging, setHideItem
 * blanks one cell and refreshes, while reorderItems moves a step without refreshing, so a refresh
 * must follow it.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.DishProcessBean;

import java.util.Collections;
import java.util.List;

/**
 * 类说明：自定义添加菜谱制作过程适配器
 */
public class ProductionStepTableAdapter extends BaseAdapter {
	private Context context;
	private List<DishProcessBean> process;
	/**
	 * Position of the cell drawn invisible while dragged; -1 matches no position, so no cell is
	 * hidden.
	 */
	private int mHidePosition = -1;
	private boolean isDelete;

	public ProductionStepTableAdapter(List<DishProcessBean> process,
                                      Context context, boolean isDelete) {
		this.context = context;
		this.process = process;
		this.isDelete = isDelete;
	}

	@Override
	public int getCount() {
		return process.size();
	}

	@Override
	public Object getItem(int position) {
		return process.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DishProcessBean dish = process.get(position);
		final ViewHolder viewHolder;
		// A cell is inflated and its views cached in the tag only when no recycled convertView is
		// passed.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_diystep_grid, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_number_tag=(TextView) convertView.findViewById(R.id.tv_number_tag);
			viewHolder.tv_description=(TextView) convertView.findViewById(R.id.tv_description);
			viewHolder.iv_productdetail = (ImageView) convertView
					.findViewById(R.id.iv_productdetail);
			viewHolder.iv_delete = (ImageView) convertView
					.findViewById(R.id.iv_close);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_number_tag.setText((position + 1) + "");
		viewHolder.tv_description.setText(dish.process_content);

		if (dish.img_path == null) {
			viewHolder.iv_productdetail.setImageResource(R.color.gray_botom_ebebeb);
		} else {
			BitmapFactory.Options option = new BitmapFactory.Options();
			// Decodes at a quarter of the width and height, e.g. a 4000 by 3000 photo becomes 1000
			// by 750, about a sixteenth of the memory.
			option.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeFile(dish.img_path, option);
			viewHolder.iv_productdetail.setImageBitmap(bitmap);
		}

		if (isDelete) {
			viewHolder.iv_delete.setVisibility(View.VISIBLE);
			viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Later steps shift up one place, and the refresh renumbers every cell; the
					// index is the one captured when this cell was last bound.
					process.remove(position);
					notifyDataSetChanged();
				}
			});
		}

		// The else branch matters because a recycled cell may arrive still invisible.
		if (position == mHidePosition) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/** 拖动变更位置 */
	public void reorderItems(int oldPosition, int newPosition) {
		// Moves a step by adjacent swaps, e.g. old 1 and new 3 swap 1 with 2 then 2 with 3, so the
		// step ends at 3 and the two steps after it each move up one.
		DishProcessBean dishProcessBean = process.get(oldPosition);
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(process, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(process, i, i - 1);
			}
		}
		process.set(newPosition, dishProcessBean);
	}

	/** 开始隐藏拖动的那个选项 */
	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView tv_number_tag,tv_description;
		ImageView iv_productdetail, iv_delete;
	}

}
