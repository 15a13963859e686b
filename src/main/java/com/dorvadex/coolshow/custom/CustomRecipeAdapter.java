/*
 * Binds each user recipe to a list row: image, name, optional brief, degree icon and text,
 * duration and download count. It also sets the visibility of the action controls, logo and
 * divider from the recipe's status. The owning activity's recipePage tells which row is last.
 */
package com.dorvadex.coolshow.custom;

import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class CustomRecipeAdapter extends BaseListAdapter<UserRecipeInfo> {
    final CustomRecipeTypeActivity activity;

    CustomRecipeAdapter(CustomRecipeTypeActivity customRecipeTypeActivity, Context context, int layoutId, List<UserRecipeInfo> list) {
        super(context, layoutId, list);
        this.activity = customRecipeTypeActivity;
    }

    @Override
    protected void convert(ListViewHolder holder, UserRecipeInfo bean, int position) {
        holder.setImageUrl(R.id.item_draft_img, bean.recipe.recipe_image, 2);
        holder.setText(R.id.item_draft_title, bean.recipe.recipe_name);
        // A null brief hides the description. An empty brief still shows.
        if (bean.recipe.recipe_brief != null) {
            holder.setText(R.id.item_draft_desc, bean.recipe.recipe_brief);
            holder.setVisibility(R.id.item_draft_desc, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.item_draft_desc, View.GONE);
        }
        // Status 0 shows the action and arrow. Any other status hides them.
        if (bean.recipe.recipe_status.intValue() == 0) {
            holder.setVisibility(R.id.item_action, View.VISIBLE);
            holder.setVisibility(R.id.item_action_arrow, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.item_action, View.GONE);
            holder.setVisibility(R.id.item_action_arrow, View.GONE);
        }

        // The logo shows only when status is 1 and isCurve is true. For example, status 1 with a
        // non-curve recipe hides it, as does status 0.
        if (bean.recipe.recipe_status.intValue() == 1 && bean.recipe.isCurve()) {
            holder.setVisible(R.id.id_logo, true);
        } else {
            holder.setVisible(R.id.id_logo, false);
        }

        holder.setImageResource(R.id.item_draft_degree, bean.recipe.getDegreeDrawable());
        holder.setText(R.id.item_draft_text2, bean.recipe.getDegree());
        holder.setText(R.id.item_draft_text3, bean.recipe.getDurationTime());
        // A null snscount shows "0" rather than failing. Otherwise the download count is turned
        // into text by concatenation.
        holder.setText(R.id.item_draft_text6, bean.snscount == null ? "0" : "" + bean.snscount.download_count);
        // The swipe layout is hidden on every row of this list.
        holder.setVisibility(R.id.id_swipe_ly, View.GONE);
        // 最后一项不显示分隔线
        holder.setVisibility(R.id.account_row, position == this.activity.recipePage.data.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
