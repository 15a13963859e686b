/*
 * Shares one work through ShareHelper when its share view is clicked. The page address and image
 * address are built from the work's id and image path, the title is the recipe name and the
 * content is the work text.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.general.share.ShareHelper;
import com.dorvadex.yibaker.util.AppUtils;

class WorkShareClickListener implements View.OnClickListener {
    final DishAllWorksActivity activity;

    final WorkInfo work;

    WorkShareClickListener(DishAllWorksActivity activity, WorkInfo work) {
        this.activity = activity;
        this.work = work;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped by the isFastClick check.
        if (!AppUtils.isFastClick()) {
            String url = "http://mobile.recipes.example/mobile/html/zuopin.html?work_id=" + this.work.work.work_id;
            String content = this.work.work.work_content;
            String title = this.activity.recipeInfo.recipe.recipe_name;
            String imageUrl = "http://img.recipes.example:9091/" + this.work.work.work_image;
            // The work id is passed as a long together with the constant 2.
            ShareHelper.share(this.activity, url, title, content, imageUrl, this.work.work.work_id.longValue(), 2);
        }
    }
}
