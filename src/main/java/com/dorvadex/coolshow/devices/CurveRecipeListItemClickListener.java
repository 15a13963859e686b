/*
 * Picking a row hands it back to the caller under the "ObjectData" extra, then finishes. listType
 * 2 returns the CurveBean with result code 2, and listType 1 returns the recipe_id with result
 * code 1. Any other listType finishes without setting a result.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;

import java.io.Serializable;

class CurveRecipeListItemClickListener implements AdapterView.OnItemClickListener {
    final CurveRecipeListActivity activity;
    
    CurveRecipeListItemClickListener(final CurveRecipeListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent();
        if (this.activity.listType == 2) {
            // A null or empty page ignores the tap and keeps the activity open.
            if (this.activity.curvePage.data == null || this.activity.curvePage.data.size() == 0) {
                return;
            }
            // The data index is position - 1, so tapping position 1 returns element 0.
            intent.putExtra("ObjectData", (Serializable)this.activity.curvePage.data.get(position - 1));
            this.activity.setResult(2, intent);
        }
        else if (this.activity.listType == 1) {
            if (this.activity.collectPage.data == null || this.activity.collectPage.data.size() == 0) {
                return;
            }
            intent.putExtra("ObjectData", (Serializable)this.activity.collectPage.data.get(position - 1).recipebrief.recipe_id);
            this.activity.setResult(1, intent);
        }
        this.activity.finish();
    }
}
