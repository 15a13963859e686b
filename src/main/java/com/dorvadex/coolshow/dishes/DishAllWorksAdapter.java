package com.dorvadex.coolshow.dishes;

import android.content.Context;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

/**
 * Binds one work row: image, author avatar and name, date, recipe name, text, like state and
 * actions.
 */
class DishAllWorksAdapter extends BaseListAdapter<WorkInfo> {
    final DishAllWorksActivity activity;

    DishAllWorksAdapter(DishAllWorksActivity activity, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, WorkInfo workInfo, int position) {
        holder.setImageUrl(2131428082, workInfo.work.work_image, 2);
        holder.setImageUrl(2131427328, workInfo.user.photo, 2);
        holder.setText(2131428041, workInfo.user.nickname);
        // create_time is unboxed, so a null value throws here.
        holder.setText(2131428085, StringUtils.formatDate(workInfo.work.create_time.longValue(), "yyyy-MM-dd") + "  做过");
        holder.setText(2131428086, this.activity.recipeInfo.recipe.recipe_name);
        holder.setText(2131428087, workInfo.work.work_content);
        holder.setVisible(2131427694, true);
        // Like icon reflects whether the current user liked this work
        if (workInfo.mysns != null)
            if (workInfo.mysns.getLike() == 0) {
                holder.setImageResource(2131428090, 2130837979);
            } else {
                holder.setImageResource(2131428090, 2130837980);
            }
        // The activity attaches the per-row action handlers.
        this.activity.bindWorkActions(holder, workInfo);
    }
}
