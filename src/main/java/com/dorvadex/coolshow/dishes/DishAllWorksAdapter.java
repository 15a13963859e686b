/*
 * Binds each work entry of the all-works list to a row: the work image, author photo and nickname,
 * creation date, parent recipe name, work text and a like icon. The recipe name is read from the
 * activity's recipeInfo, so every row shows the same recipe. Click handling is not set here; the
 * activity's bindWorkActions wires it after the row's fields are filled.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class DishAllWorksAdapter extends BaseListAdapter<WorkInfo> {
    final DishAllWorksActivity activity;

    DishAllWorksAdapter(DishAllWorksActivity activity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, WorkInfo workInfo, int position) {
        holder.setImageUrl(R.id.iv_work, workInfo.work.work_image, 2);
        holder.setImageUrl(R.id.cir_head, workInfo.user.photo, 2);
        holder.setText(R.id.tv_dish_name, workInfo.user.nickname);
        // create_time is formatted with the pattern yyyy-MM-dd and a fixed suffix is appended
        // after two spaces.
        holder.setText(R.id.tv_work_time, StringUtils.formatDate(workInfo.work.create_time.longValue(), "yyyy-MM-dd") + "  做过");
        holder.setText(R.id.tv_work_belong_dish, this.activity.recipeInfo.recipe.recipe_name);
        holder.setText(R.id.tv_work_describe, workInfo.work.work_content);
        holder.setVisible(R.id.line_division, true);
        // Like icon reflects whether the current user liked this work
        if (workInfo.mysns != null)
            if (workInfo.mysns.getLike() == 0) {
                // When mysns is null neither branch runs, so the like icon keeps whatever image
                // the row already had.
                holder.setImageResource(R.id.iv_work_like, R.drawable.ic_work_like_gray);
            } else {
                holder.setImageResource(R.id.iv_work_like, R.drawable.ic_work_like_red);
            }
        // Called last so the activity attaches its handlers to a row whose content already matches
        // this work.
        this.activity.bindWorkActions(holder, workInfo);
    }
}
