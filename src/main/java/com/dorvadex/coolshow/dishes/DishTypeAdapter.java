/*
 * Fills each row of the dish type list from a RecipeDetailsInfo, showing or hiding the optional
 * parts of the row. It reads the activity's page data to tell which row is last.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class DishTypeAdapter extends BaseListAdapter<RecipeDetailsInfo> {
    final DishTypeActivity activity;

    DishTypeAdapter(DishTypeActivity activity, Context context, int layoutId, List<RecipeDetailsInfo> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, RecipeDetailsInfo item, int position) {
        holder.setImageUrl(R.id.image_dish_pic, item.recipe.recipe_image, 2);
        holder.setText(R.id.text_dish_name, item.recipe.recipe_name);
        // The description view is hidden when the brief is empty, so rows without one collapse
        // that line.
        if (!StringUtils.isEmpty(item.recipe.recipe_brief)) {
            holder.setText(R.id.text_dish_description, item.recipe.recipe_brief);
            holder.setVisibility(R.id.text_dish_description, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.text_dish_description, View.GONE);
        }
        if (item.recipe.isCurve()) holder.setVisible(R.id.tag_curve, true);
        else holder.setVisible(R.id.tag_curve, false);
        holder.setImageResource(R.id.image_dish_level, item.recipe.getDegreeDrawable());
        holder.setText(R.id.text_dish_level, item.recipe.getDegree());
        holder.setText(R.id.text_dish_duration, item.recipe.getDurationTime());
        // A null snscount shows "0" instead of failing; otherwise the download count is shown as
        // text.
        holder.setText(R.id.text_fans_count, item.snscount == null? "0" : "" + item.snscount.download_count);
        holder.setImageUrl(R.id.image_user_id, item.user.photo, 2);
        // 最后一项隐藏底部分割线
        holder.setVisibility(R.id.view_dish_item_bottom_line, position == activity.page.data.size() - 1? View.GONE : View.VISIBLE);
        // 显示视频标志
        holder.setVisibility(R.id.tag_video, !StringUtils.isEmpty(item.recipe.recipe_video)? View.VISIBLE : View.GONE);
    }
}
