/*
 * Binds one collected or downloaded recipe to a list row. The row shows the recipe name, the
 * degree and duration texts, the download date and the recipe image, and hides the divider on the
 * last row.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.Date;
import java.util.List;

class CollectRecipeAdapter extends BaseListAdapter<CollectAndDownloadInfo> {
    final CurveRecipeListActivity activity;

    public CollectRecipeAdapter(CurveRecipeListActivity activity, Context context, int layoutId, List<CollectAndDownloadInfo> items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, CollectAndDownloadInfo item, int position) {
        holder.setText(R.id.text_recipe_name, item.recipebrief.recipe_name);
        // Each secondary line is a localized label, then a space, then the brief's value, for
        // example label plus " " plus the duration.
        String textSecond = AppUtils.getStringRes(R.string.degree_name) + " " + item.recipebrief.getDegree();
        holder.setText(R.id.recipe_second_text, textSecond);
        String textThird = AppUtils.getStringRes(R.string.durationMinute_name)+ " " + item.recipebrief.getDurationTime();
        holder.setText(R.id.recipe_third_text, textThird);
        // download_time is read as epoch milliseconds and shown as a day only, so two downloads on
        // the same day show the same text.
        String date = StringUtils.formatDate(new java.util.Date(item.op_time.download_time), "yyyy-MM-dd");
        holder.setText(R.id.text_recipe_other, date);
        holder.setImageUrl(R.id.image_recipe, item.recipebrief.recipe_image, 2);

        // dataList is the adapter's list, so the row at size - 1 is the last one and gets no
        // divider below it.
        if(position == dataList.size()-1){
            holder.setVisibility(R.id.divider_line, View.INVISIBLE);
        }else {
            holder.setVisibility(R.id.divider_line,View.VISIBLE);
        }
    }
}
