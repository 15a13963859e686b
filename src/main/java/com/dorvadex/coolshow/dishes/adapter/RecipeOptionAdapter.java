/*
 * Shows recipes three to a list row, so each row position stands for the recipes at indices 3·row,
 * 3·row+1 and 3·row+2. getCount rounds the number of rows up, and getView hides the second and
 * third cells of a row that runs past the end of the list. Each shown cell gets a fresh click
 * listener built with this adapter and that cell's recipe. onRecipeSelected uses mode to choose
 * between opening the recipe's details and returning the recipe's id to the activity that started
 * this screen.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;

import java.util.List;

/**
 * Adapter用于三列餐谱显示
 */
@SuppressWarnings("ALL")
public class RecipeOptionAdapter extends BaseAdapter {

    /**
     * The list is held as passed, not copied; null counts as no rows.
     */
    private List<RecipeDetailsInfo> recipes;
    private Context context;
    /**
     * 0 opens the details screen on selection; any other value returns the pick to the calling
     * activity.
     */
    private int mode;

    public RecipeOptionAdapter(List<RecipeDetailsInfo> recipes, Context context, int mode) {
        this.recipes = recipes;
        this.context = context;

        this.mode = mode;
    }

    @Override
    public int getCount() {
        if (recipes == null) {
            return 0;
        }

        int count = recipes.size();
        // Rows round up: 7 recipes give 7/3 = 2 full rows plus one for the leftover, so 3 rows; 6
        // recipes give exactly 2.
        if (count%3 == 0) {
            return count/3;
        } else {
            return count/3 + 1;
        }

    }

    @Override
    public Object getItem(int position) {
        // A row holds up to three recipes, so no single item stands for a position and null is
        // returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TripleItemHolder holder;
        if (convertView == null) {
            holder = new TripleItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_recipe_item, null);
            holder.row1Container = convertView.findViewById(R.id.rl_recipe_item_1);
            holder.row1Title = ((TextView) convertView.findViewById(R.id.tv_menu_name));
            holder.row1Image = ((ImageView) convertView.findViewById(R.id.menu_image));

            holder.row2Container = convertView.findViewById(R.id.rl_recipe_item_2);
            holder.row2Title = ((TextView) convertView.findViewById(R.id.recipe_item_title_2));
            holder.row2Image = ((ImageView) convertView.findViewById(R.id.recipe_item_image_2));

            holder.row3Container = convertView.findViewById(R.id.rl_recipe_item_3);
            holder.row3Title = ((TextView) convertView.findViewById(R.id.recipe_item_title_3));
            holder.row3Image = ((ImageView) convertView.findViewById(R.id.recipe_item_image_3));

            // The holder rides on the view so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (TripleItemHolder) convertView.getTag();
        }

        // Row 2 covers indices 6, 7 and 8; index left always exists because getCount only counts
        // rows that start inside the list.
        final int left = position*3;
        int mid = left + 1;
        int right = left + 2;

        final RecipeDetailsInfo info1 = recipes.get(left);
        // The recipe number goes above the name on a second line, or the name stands alone when
        // the number is empty.
        holder.row1Title.setText(StringUtils.isEmpty(info1.recipebrief.recipe_no) ? info1.recipebrief.recipe_name : info1.recipebrief.recipe_no +"\n"+ info1.recipebrief.recipe_name);
        ImageLoader.displayImage(info1.recipebrief.recipe_image, holder.row1Image);

        // With 7 recipes the last row is 2, so mid is 7 and right is 8, both past the end, and
        // both cells are hidden; INVISIBLE keeps their space in the row.
        if (mid < recipes.size()) {
            RecipeDetailsInfo info2 = recipes.get(mid);
            ViewUtils.setVisibility(holder.row2Container, View.VISIBLE);
            holder.row2Title.setText(StringUtils.isEmpty(info2.recipebrief.recipe_no) ? info2.recipebrief.recipe_name : info2.recipebrief.recipe_no +"\n"+ info2.recipebrief.recipe_name);
            ImageLoader.displayImage(info2.recipebrief.recipe_image, holder.row2Image);

            // A new listener is set on every bind, so a recycled row never keeps the recipe of the
            // row it showed before.
            holder.row2Container.setOnClickListener(new SecondCellClickListener(this, info2));
        } else {
            ViewUtils.setVisibility(holder.row2Container, View.INVISIBLE);
        }


        if (right < recipes.size()) {
            RecipeDetailsInfo info3 = recipes.get(right);
            ViewUtils.setVisibility(holder.row3Container, View.VISIBLE);
            holder.row3Title.setText(StringUtils.isEmpty(info3.recipebrief.recipe_no) ? info3.recipebrief.recipe_name : info3.recipebrief.recipe_no +"\n"+ info3.recipebrief.recipe_name);
            ImageLoader.displayImage(info3.recipebrief.recipe_image, holder.row3Image);
            holder.row3Container.setOnClickListener(new ThirdCellClickListener(this, info3));
        } else {
            ViewUtils.setVisibility(holder.row3Container, View.INVISIBLE);
        }

        holder.row1Container.setOnClickListener(new RecipeItemClickListener(this, info1));

        return convertView;
    }

    /**
     * 选择recipe事件传播
     * @param info recipe
     */
    final void onRecipeSelected(RecipeDetailsInfo info) {

        if(mode==0) {
            Intent intent = new Intent(context, DishDetailsActivity.class);
            intent.putExtra("recipe_id", info.recipebrief.recipe_id);
            // Recipes whose manuid is 202 also carry type 1 to the details screen.
            if(info.recipebrief.getRecipe_manuid()==202) {
                intent.putExtra("type", 1);
            }
            context.startActivity(intent);
        }else {
            Intent result = new Intent();
            // The caller gets result code 1 with the recipe id under "ObjectData"; the context
            // must be a BaseActivity or the cast below fails.
            result.putExtra("ObjectData", info.recipebrief.recipe_id);
            ((BaseActivity) context).setResult(1, result);
            ((BaseActivity) context).finish();
        }
    }

}
