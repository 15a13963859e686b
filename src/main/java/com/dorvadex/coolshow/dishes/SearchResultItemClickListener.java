/*
 * Opens DishDetailsActivity for the tapped search result, passing its recipe_id.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
     final SearchResultsActivity activity;
    SearchResultItemClickListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getAdapter().getItem(position);
        // Rows for which the adapter returns no item are ignored.
        if (item == null) {
            return;
        }
        Intent intent = new Intent(activity,DishDetailsActivity.class);
        // The data index is position minus one, so list row 1 maps to pageBean.data.get(0).
        intent.putExtra("recipe_id",activity.pageBean.data.get(position-1).recipe.recipe_id);
        activity.startActivity(intent);
    }
}
