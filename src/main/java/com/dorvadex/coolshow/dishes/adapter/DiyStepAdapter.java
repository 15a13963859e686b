/*
 * Shows the steps of a recipe being edited, one row per ProcessBean, each with a 1-based number,
 * the step text and a local image or a placeholder. When editable is on, each row's delete icon
 * gets a DeleteStepClickListener, whose confirm callback removes that step from steps and redraws.
 * moveStep shifts one step to a new index, and setSelectedPosition hides one row and redraws. The
 * constructor keeps the caller's list reference, so removals and moves change that same list.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.view.dialog.InputDialog;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public class DiyStepAdapter extends BaseAdapter {

    Context context;
    List<ProcessBean> steps;
    private boolean editable;
    /**
     * Set by DeleteStepClickListener when it opens the confirmation dialog; each click replaces
     * it.
     */
    InputDialog inputDialog;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void moveStep(int oldPos,int newPos) {
        // Example with [A, B, C, D] and moveStep(0, 2): the swaps give [B, A, C, D] then [B, C, A,
        // D], so A lands at 2 and the steps between shift up one. Equal positions change nothing,
        // indexes outside the list throw, and no redraw happens here.
        ProcessBean item = steps.get(oldPos);
        if (oldPos < newPos) {
            for (int i = oldPos; i < newPos; i++) {
                Collections.swap(steps, i, i+1);
            }
        } else if (oldPos > newPos) {
            for (int i = oldPos; i > newPos; i--) {
                Collections.swap(steps, i, i-1);
            }
        }
        steps.set(newPos, item);
    }

    /**
     * -1 matches no row, so no row is hidden until setSelectedPosition is called.
     */
    private int selectedPosition=-1;

    public DiyStepAdapter(List<ProcessBean> steps, Context context) {
        this.context = context;
        this.steps = steps;

    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProcessBean bean = steps.get(position);
        DiyStepHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.edit_recipe_step_item, null);
            holder = new DiyStepHolder(this);

            holder.indexView = (TextView) convertView.findViewById(R.id.tv_diy_recipe_step_index);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_diy_recipe_step_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_diy_recipe_step_icon);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_diy_recipe_delete);

            convertView.setTag(holder);
        } else {
            holder = (DiyStepHolder) convertView.getTag();
        }

        holder.indexView.setText((position+1)+"");
        holder.contentView.setText(bean.process_content);
        // A null path shows the placeholder; otherwise the path is loaded as a local file URI.
        if (bean.image_path == null) {
            holder.imageView.setImageResource(R.drawable.recipe_placeholder);
        } else {
            ImageLoader.displayImage("file://"+ bean.image_path, holder.imageView, 4);
        }

        if (editable) {
            holder.deleteView.setVisibility(View.VISIBLE);
            // A new listener on each bind captures the row's current position.
            holder.deleteView.setOnClickListener(new DeleteStepClickListener(this, position));
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        // The step being dragged stays hidden in the list
        if (position == selectedPosition) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
