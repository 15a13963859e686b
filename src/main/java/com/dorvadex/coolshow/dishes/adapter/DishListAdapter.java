/*
 * Adapts a list of RecipeDetailsInfo into rows of two, each row drawn by a new DishRowHolder that
 * reads its recipes back from this adapter's data.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.yibaker.base.BaseListAdapter;
import com.dorvadex.yibaker.base.BaseHolder;

import java.util.List;

@SuppressWarnings("ALL")
public class DishListAdapter extends BaseListAdapter<RecipeDetailsInfo> {

    public DishListAdapter(Context c, List<RecipeDetailsInfo> data) {
        super(c, data);
    }

    @Override
    protected BaseHolder<RecipeDetailsInfo> createViewHolder(int type) {
        return new DishRowHolder(this);
    }


    // Two recipes per row
    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }

        int count = data.size();

        // Rounds up, so 5 recipes give 3 rows and the last row has only a left recipe.
        if (count % 2 == 0) {
            return count / 2;
        } else {
            return count / 2 + 1;
        }
    }


}
