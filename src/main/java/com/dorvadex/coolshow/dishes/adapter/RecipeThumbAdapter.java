/*
 * Binds each recipe in a channel's grid to a thumbnail cell that shows its image and name. When
 * recipe_no is present, it goes on its own line above the name.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class RecipeThumbAdapter extends BaseListAdapter<RecipeBean> {
    final RecipeChannelAdapter owner;

    RecipeThumbAdapter(RecipeChannelAdapter owner, Context context, int layoutId, List list) {
        super(context, layoutId, list);
        this.owner = owner;
    }

    @Override
    protected void convert(ListViewHolder holder, RecipeBean recipe, int position) {
        holder.setImageUrl(R.id.item_name_icon, recipe.recipe_image, 2);
        // Example: recipe_no "A1" and name "Soup" show "A1" with "Soup" on the next line, and an
        // empty recipe_no shows only the name.
        holder.setText(R.id.item_name, StringUtils.isEmpty(recipe.recipe_no) ? recipe.recipe_name : (recipe.recipe_no + "\n" + recipe.recipe_name));
    }
}
