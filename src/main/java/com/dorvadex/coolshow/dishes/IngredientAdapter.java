/*
 * Binds each IngredientBean in DiyCreateActivity's ingredient list to a row showing its name and
 * quantity.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;

import com.dorvadex.coolshow.dishes.bean.IngredientBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

/**
 * 食材adapter
 */

class IngredientAdapter extends BaseListAdapter<IngredientBean> {

    final DiyCreateActivity activity;

    IngredientAdapter(DiyCreateActivity activity, Context context, int layoutId , List<IngredientBean> dataList){
        super(context,layoutId,dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, IngredientBean ingredientBean, int position) {

        // Values are shown as stored. IngredientItemClickListener later joins the same two fields
        // with "&&" when a row is opened for editing.
        holder.setText(R.id.ingredient_name, ingredientBean.ingredient_name);
        holder.setText(R.id.ingredient_value, ingredientBean.ingredient_quantity);
    }
}
