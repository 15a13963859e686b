/*
 * Lays out recipes three per list row, each cell showing a label and an image, and a tap on a cell
 * leads to that recipe's details. getCount rounds the row count up. getView fills cell 1 from
 * index position*3 and fills cells 2 and 3 only when those indexes exist, hiding the rest.
 * openRecipe starts DishDetailsActivity with the recipe id and adds "type" = 1 for a manuid of
 * 202, the same rule as DishRowHolder.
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

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;

import java.util.List;

public class RecipeGridAdapter extends BaseAdapter {
    private Context context;

    private List<RecipeBean> recipes;

    public RecipeGridAdapter(List<RecipeBean> recipes, Context context) {
        this.recipes = recipes;
        this.context = context;
    }

    /**
     * getRecipe_manuid is unboxed with intValue, so a null manuid throws NullPointerException
     * here.
     */
    final void openRecipe(RecipeBean recipe) {
        Intent intent = new Intent(this.context, DishDetailsActivity.class);
        intent.putExtra("recipe_id", recipe.recipe_id);
        if (recipe.getRecipe_manuid().intValue() == 202)
            intent.putExtra("type", 1);
        this.context.startActivity(intent);
    }

    @Override
    public int getCount() {
        // Three recipes per row
        int count;
        // A null list gives 0 rows; 7 recipes give 7 / 3 = 2 rows plus 1 for the remainder, so 3
        // rows.
        if (this.recipes == null) {
            count = 0;
        } else {
            int size = this.recipes.size();
            count = size / 3;
            if (size % 3 != 0)
                count++;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; getView reads recipes straight from the list by index.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RecipeGridViewHolder holder;
        if (view == null) {
            holder = new RecipeGridViewHolder();
            // Inflated once per new row view; recycled rows reuse the holder stored in the tag.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_tianzhuo_three_dish, null);
            holder.cell1Container = view.findViewById(R.id.item);
            holder.cell1Name = (TextView) view.findViewById(R.id.item_name);
            holder.cell1Image = (ImageView) view.findViewById(R.id.item_name_icon);
            holder.cell2Container = view.findViewById(R.id.item_1);
            holder.cell2Name = (TextView) view.findViewById(R.id.item_name_1);
            holder.cell2Image = (ImageView) view.findViewById(R.id.item_name_icon_1);
            holder.cell3Container = view.findViewById(R.id.item_2);
            holder.cell3Name = (TextView) view.findViewById(R.id.item_name_2);
            holder.cell3Image = (ImageView) view.findViewById(R.id.item_name_icon_2);
            view.setTag(holder);
        } else {
            holder = (RecipeGridViewHolder) view.getTag();
        }
        // Row 2 uses indexes 6, 7 and 8.
        int firstIndex = position * 3;
        int secondIndex = firstIndex + 1;
        int thirdIndex = firstIndex + 2;
        // The first cell always exists because the count rounds up: with 7 recipes the last row
        // starts at index 6.
        RecipeBean firstRecipe = this.recipes.get(firstIndex);
        // A non-empty recipe_no goes on its own line above the name; for example, no "12" and name
        // "Tart" give "12\nTart". Otherwise only the name shows.
        holder.cell1Name.setText(StringUtils.isEmpty(firstRecipe.recipe_no) ? firstRecipe.recipe_name : firstRecipe.recipe_no + "\n" + firstRecipe.recipe_name);
        ImageLoader.displayImage(firstRecipe.recipe_image, holder.cell1Image);
        if (secondIndex < this.recipes.size()) {
            RecipeBean recipe = this.recipes.get(secondIndex);
            ViewUtils.setVisibility(holder.cell2Container, View.VISIBLE);
            holder.cell2Name.setText(StringUtils.isEmpty(recipe.recipe_no) ? recipe.recipe_name : recipe.recipe_no + "\n" + recipe.recipe_name);
            ImageLoader.displayImage(recipe.recipe_image, holder.cell2Image);
            // Rebuilt on each bind so a recycled row's cell acts on the recipe it now shows.
            holder.cell2Container.setOnClickListener(new RecipeGridSecondClickListener(this, recipe));
        } else {
            // A missing cell keeps its space, so the row layout does not shift.
            ViewUtils.setVisibility(holder.cell2Container, View.INVISIBLE);
        }
        if (thirdIndex < this.recipes.size()) {
            RecipeBean recipe = this.recipes.get(thirdIndex);
            ViewUtils.setVisibility(holder.cell3Container, View.VISIBLE);
            holder.cell3Name.setText(StringUtils.isEmpty(recipe.recipe_no) ? recipe.recipe_name : recipe.recipe_no + "\n" + recipe.recipe_name);
            ImageLoader.displayImage(recipe.recipe_image, holder.cell3Image);
            holder.cell3Container.setOnClickListener(new RecipeGridThirdClickListener(this, recipe));
        } else {
            // Same space-keeping rule as the second cell.
            ViewUtils.setVisibility(holder.cell3Container, View.INVISIBLE);
        }
        // Cell 1 also gets a fresh listener on every bind.
        holder.cell1Container.setOnClickListener(new RecipeGridFirstClickListener(this, firstRecipe));
        return view;
    }
}
