/*
 * Lays out collected recipes two per row, handing each row to a CollectGridItem holder that binds
 * the pair for that row.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Context;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.base.BaseListAdapter;

import java.util.List;

public class CollectGridAdapter extends BaseListAdapter<CollectAndDownloadInfo> {

    private RecipeDetailsInfo details = new RecipeDetailsInfo();

    public CollectGridAdapter(Context context, List<CollectAndDownloadInfo> list) {
        super(context, list);
        details.recipe = new RecipeBean();
    }

    /**
     * 每行显示两个条目
     */
    @Override
    public int getCount() {
        // Gives the rows needed at two items per row, rounding up: 4 items give 2 rows, 5 give 3,
        // and a null list gives 0.
        int count;
        if (data == null) {
            count = 0;
        } else {
            count = data.size();
            if (count % 2 == 0) {
                count /= 2;
            } else {
                count = count / 2 + 1;
            }
        }
        return count;
    }

    @Override
    protected BaseHolder<CollectAndDownloadInfo> createViewHolder(int position) {
        return new CollectGridItem(this);
    }
}
