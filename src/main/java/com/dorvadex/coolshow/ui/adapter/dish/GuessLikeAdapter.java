/*
 * Grid adapter for recommended dishes: each cell shows the dish name, image and introduction, plus
 * the publisher's photo when the item has a user. setItemWidth stores a size that initView applies
 * as the food image's height with full width. Because the size is read only when a cell is
 * inflated, it has to be set before the grid creates cells to affect them.
 */
package com.dorvadex.coolshow.ui.adapter.dish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.utils.DrawableUtils;

import java.util.List;

/**
 * 类说明：  ：GridView适配器
 */

public class GuessLikeAdapter extends DefaultAdapter<DishsSelect> {

    /**
     * 0 means the image keeps the layout's own size; any other value is used as its height in
     * pixels, so passing a column width of 300 gives a 300-pixel-tall image spanning the cell.
     */
    private int width = 0;

    public GuessLikeAdapter(Context context, List<DishsSelect> datas) {
        super(context, datas);
    }

    @Override
    protected GuessLikeHolder getHolder(int position) {
        return new GuessLikeHolder();
    }

    class GuessLikeHolder extends BaseHolder<DishsSelect> {

        public TextView tv_foodname;
        public CircleImageView civ_userhead;
        public ImageView iv_foodhead;
        public TextView tv_food_introduction;

        @Override
        protected View initView() {
            View v = View.inflate(context, R.layout.item_grid_guesslike, null);
            tv_foodname = (TextView) v.findViewById(R.id.tv_foodname);
            civ_userhead = (CircleImageView) v.findViewById(R.id.civ_userhead);
            iv_foodhead = (ImageView) v.findViewById(R.id.iv_foodhead);
            tv_food_introduction = (TextView) v.findViewById(R.id.tv_food_introduction);
            if (width != 0) {
                iv_foodhead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width));
            }
            return v;
        }

        @Override
        protected void refreshView() {

            tv_foodname.setText(data.dishes.dishes_name);

            // The user's photo loads only when the item has a user; the dish image always loads.
            if (null != data.user) {
                DrawableUtils.loadImager(data.user.photo, civ_userhead, 2);
            }
            DrawableUtils.loadImager(data.dishes.dishes_image, iv_foodhead);
            tv_food_introduction.setText(data.dishes.dishes_content);
        }
    }

    /**
     * Only cells inflated after this call pick up the new value; it does not notify the adapter or
     * resize existing cells.
     */
    public void setItemWidth(int width) {
        this.width = width;
    }
}
