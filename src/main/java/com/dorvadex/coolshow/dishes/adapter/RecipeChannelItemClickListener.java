/*
 * Opens DishDetailsActivity for the recipe tapped in a channel's grid. It finds the recipe by the
 * stored group index and the grid position, and passes the recipe_id with a type extra of 1.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;

class RecipeChannelItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Index of the channel whose grid this listener serves, fixed when the child row is bound.
     */
    final int groupIndex;

    final RecipeChannelAdapter owner;


    RecipeChannelItemClickListener(RecipeChannelAdapter owner, int groupIndex) {
        this.owner = owner;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.owner.context, DishDetailsActivity.class);
        intent.putExtra("recipe_id", this.owner.channels.get(this.groupIndex).recipes.get(position).recipe_id);
        intent.putExtra("type", 1);
        this.owner.context.startActivity(intent);
    }
}
