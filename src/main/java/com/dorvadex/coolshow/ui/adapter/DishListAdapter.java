/*
 * Adapter over a list of strings whose rows use the recipe_introduction_item layout; each holder
 * records its list position, and initView caches the recipe image, title, introduction, make-time
 * text, difficulty container and author head image for binding.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleImageView;

import java.util.List;

public class DishListAdapter extends DefaultAdapter<String> {
    public DishListAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    /**
     * Creates a new holder per call and stores the position via setmPosition before handing it
     * back.
     */
    @Override
    protected DishHolder getHolder(int position) {
        DishHolder holder = new DishHolder();
        holder.setmPosition(position);
        return holder;
    }

    class DishHolder extends BaseHolder<String> {

        public TextView tv_recipe_title, tv_recipe_introduction,
                tv_recipe_maketime;
        public List<View> ll_recipe_difficultys;
        public LinearLayout ll_recipe_difficulty;
        public ImageView iv_show_recipe;
        public CircleImageView iv_recipe_userhead;
        /**
         * Inflates one recipe row and looks up each child view once, so later binding needs no
         * repeated searches.
         */
        @Override
        protected View initView() {
            View v = View.inflate(context, R.layout.recipe_introduction_item, null);
            iv_show_recipe = (ImageView) v.findViewById(R.id.iv_show_recipe);
            tv_recipe_title = (TextView) v.findViewById(R.id.tv_recipe_title);
            tv_recipe_introduction = (TextView) v
                    .findViewById(R.id.tv_recipe_introduction);
            iv_recipe_userhead = (CircleImageView) v.findViewById(R.id.iv_recipe_userhead);
            tv_recipe_maketime = (TextView) v.findViewById(R.id.tv_recipe_maketime);
            ll_recipe_difficulty = (LinearLayout) v.findViewById(R.id.ll_recipe_difficulty);
            return v;
        }

        @Override
        protected void refreshView() {
        }
    }
}
