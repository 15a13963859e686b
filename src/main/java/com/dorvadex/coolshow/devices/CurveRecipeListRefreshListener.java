/*
 * Click handler that reloads CurveRecipeListActivity from the start by calling loadRecipes with
 * fromId 0, the same as pull-to-refresh.
 */
package com.dorvadex.coolshow.devices;

import android.view.View;

class CurveRecipeListRefreshListener implements View.OnClickListener
{
    final CurveRecipeListActivity activity;
    
    CurveRecipeListRefreshListener(final CurveRecipeListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        this.activity.loadRecipes(0L);
    }
}
