/*
 * Binds each locally saved draft to a list row. It sets a title that falls back to a placeholder
 * string, a relative edit time, a cover image loaded from a local file path, and a divider. The
 * owning activity's drafts list decides which row is last.
 */
package com.dorvadex.coolshow.custom;

import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.DraftBoxDishDetail;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class DraftBoxAdapter extends BaseListAdapter<DraftBoxDishDetail> {
    final DraftBoxActivity activity;

    DraftBoxAdapter(DraftBoxActivity draftBoxActivity, Context context, int layoutId, List<DraftBoxDishDetail> list) {
        super(context, layoutId, list);
        this.activity = draftBoxActivity;
    }

    @Override
    protected void convert(ListViewHolder holder, DraftBoxDishDetail draftBoxDishDetail, int position) {
        RecipeDetailsInfo dishdetail = draftBoxDishDetail.dishdetail;
        if (!StringUtils.isEmpty(dishdetail.recipe.recipe_name)) {
            holder.setText(R.id.tv_dish_title, dishdetail.recipe.recipe_name);
        } else {
            holder.setText(R.id.tv_dish_title, this.activity.getString(R.string.recipe_draft_title));
        }
        // edittime is wrapped as a Long and formatted as a time-ago string. That string is
        // appended after the modified-time label.
        String editTime = StringUtils.formatTimeAgo(Long.valueOf(draftBoxDishDetail.edittime));
        holder.setText(R.id.tv_dish_edittime, this.activity.getString(R.string.modified_time) + editTime);
        // 没有封面时使用最后一步的图片
        if (!StringUtils.isEmpty(dishdetail.recipe.recipe_image)) {
            holder.setImageUrl(R.id.iv_draftbox_, "file://" + dishdetail.recipe.recipe_image, 4);
        } else if (dishdetail.processlist == null || dishdetail.processlist.size() <= 0 || dishdetail.processlist.get(dishdetail.processlist.size() - 1).image_path == null) {
            holder.setImageResource(R.id.iv_draftbox_, R.color.bg_defalut);
        } else {
            holder.setImageUrl(R.id.iv_draftbox_, "file://" + dishdetail.processlist.get(dishdetail.processlist.size() - 1).image_path, 4);
        }
        // The formatted edit time is also stored as the image view's tag.
        holder.setTag(R.id.iv_draftbox_, editTime);
        // The last row hides its divider with INVISIBLE, so its space is kept.
        if (this.activity.drafts.size() - 1 == position) {
            holder.setVisibility(R.id.account_row, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.account_row, View.VISIBLE);
        }
    }
}
