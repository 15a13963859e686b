/*
 * Click handler bound to one recipe row: when tapped, it passes its stored RecipeDetailsInfo back
 * to the owning RecipeOptionAdapter through onRecipeSelected.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;

class RecipeItemClickListener implements View.OnClickListener {
  final RecipeOptionAdapter adapter;
  final RecipeDetailsInfo recipeInfo;

  RecipeItemClickListener(RecipeOptionAdapter adapter,
                          RecipeDetailsInfo recipeInfo) {
    this.adapter = adapter;
    this.recipeInfo = recipeInfo;
  }

  @Override
  public void onClick(View v) {
    adapter.onRecipeSelected(recipeInfo);
  }
}
