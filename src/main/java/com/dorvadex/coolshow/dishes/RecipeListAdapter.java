/*
 * Binds each RecipeDetailsInfo from the search results to a row: cover image, name, optional
 * brief, a marker for curve recipes, difficulty icon and text, cooking time, download count,
 * author photo and video marker. It reads the activity's pageBean to tell whether a row is the
 * last one.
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

/**
 *
 *  Recipes result list adapter
 */
class RecipeListAdapter extends BaseListAdapter<RecipeDetailsInfo> {
     final SearchResultsActivity activity;
    RecipeListAdapter(SearchResultsActivity activity,Context context, int resourceId, List<RecipeDetailsInfo> dataList) {
        super(context, resourceId, dataList);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, RecipeDetailsInfo data, int position) {
        holder.setImageUrl(R.id.recipe_image,data.recipe.recipe_image, 2);
        holder.setText(R.id.recipe_name, data.recipe.recipe_name);
        // A missing brief hides the description view with GONE, so the row collapses instead of
        // showing empty text.
        if(data.recipe.recipe_brief != null){
            holder.setText(R.id.recipe_description, data.recipe.recipe_brief);
            holder.setVisibility(R.id.recipe_description,View.VISIBLE);
        }else{
            holder.setVisibility(R.id.recipe_description,View.GONE);
        }
        if(data.recipe.isCurve()){
            holder.setVisible(R.id.recipe_type,true);
        }else{
            holder.setVisible(R.id.recipe_type,false);
        }

        holder.setImageResource(R.id.recipe_degree,data.recipe.getDegreeDrawable());
        holder.setText(R.id.recipe_degree_tip, data.recipe.getDegree());
        holder.setText(R.id.recipe_cook_time, data.recipe.getDurationTime());
        // A null snscount shows "0" instead of reading a count.
        holder.setText(R.id.other_description,data.snscount ==null?"0":""+data.snscount.download_count);
        holder.setImageUrl(R.id.kitchen_head_photo,data.user.photo,2);
        // The footer is hidden only on the last row; with 5 loaded recipes, position 4 has no
        // footer and positions 0 to 3 do.
        holder.setVisibility(R.id.recipe_footer,position == activity.pageBean.data.size() - 1 ?View.GONE:View.VISIBLE);
        holder.setVisibility(R.id.recipe_video, StringUtils.isEmpty(data.recipe.recipe_video) ?View.GONE:View.VISIBLE);
    }
}
