/*
 * Binds each of the author's recipes to a list row: image, name, optional brief, curve tag,
 * difficulty icon and text, duration, download count and video marker. It reads
 * activity.recipeData to tell which row is last. Each row gets its own RecipeClickListener, which
 * opens that recipe's details.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

/**
 * @Description: 用户食谱适配
 * @FileName: com.dorvadex.coolshow.dishes.UserRecipeAdapter.java
 * @Package com.dorvadex.coolshow.dishes
 */
class UserRecipeAdapter extends BaseListAdapter<UserRecipeInfo> {
    final OtherAuthorActivity activity;

    UserRecipeAdapter(OtherAuthorActivity activity, Context context, int layoutRes, List datas) {
        super(context , layoutRes , datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, UserRecipeInfo item, int position) {
        holder.setImageUrl(R.id.recipeImg, item.recipe.recipe_image, 2);
        holder.setText(R.id.recipenameText, item.recipe.recipe_name);
        // Rows are recycled, so each conditional view is given both its shown and its hidden
        // state. Otherwise a reused row could keep another recipe's brief or tag.
        if (StringUtils.isEmpty(item.recipe.recipe_brief)) {
            holder.setVisibility(R.id.recipedescText, View.GONE);
        }
        else {
            holder.setVisibility(R.id.recipedescText, View.VISIBLE);
            holder.setText(R.id.recipedescText, item.recipe.recipe_brief);
        }
        // The difficulty icon is capped to a square of deviceInfo[0] / 3 in integer division, so
        // 1080 gives 360 by 360.
        int width = BaseApplication.deviceInfo[0] / 3;
        if(item.recipe.isCurve()){
            holder.setVisible(R.id.recipe_bigTag, true);
        }else{
            holder.setVisible(R.id.recipe_bigTag, false);
        }
        View image = holder.getConvertView().findViewById(R.id.recipedegreeImage);
        AppUtils.setMaxSize((ImageView) image, width, width);
        holder.setImageResource(R.id.recipedegreeImage, item.recipe.getDegreeDrawable());
        holder.setText(R.id.recipedegreeText, item.recipe.getDegree());
        holder.setText(R.id.recipetimeText, item.recipe.getDurationTime());
        // A missing snscount shows "0" instead of a count.
        holder.setText(R.id.recipedownloadText, item.snscount == null ? "0" : item.snscount.download_count +"");
        holder.setVisibility(R.id.recipenameEdit, View.GONE);
        // The divider is hidden only on the last row, found by comparing position with the size of
        // activity.recipeData.data rather than the adapter's own list.
        holder.setVisibility(R.id.lineLayout, position == activity.recipeData.data.size() - 1? View.GONE: View.VISIBLE);
        holder.getConvertView().setOnClickListener(new RecipeClickListener(this ,item));
        holder.setVisibility(R.id.recipe_video, StringUtils.isEmpty(item.recipe.recipe_video) ? View.GONE : View.VISIBLE);
    }
}
