/*
 * Binds a list of DishsSelect entries to rows of a general item layout through the
 * DefaultAdapter/BaseHolder pair. getHolder returns a fresh RecipesHolder, which finds and keeps
 * its views once in initView. refreshView then fills in the dish name, the user's nickname, and
 * the difficulty and duration texts, and tints the row by its position. The Resources handle taken
 * in the constructor serves every color lookup.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleView;

import java.util.List;

public class RecipesListAdapter extends DefaultAdapter<DishsSelect> {

    /**
     * Resources of the constructing context, read by setItemColor for each tint.
     */
    private Resources rs;

    public RecipesListAdapter(Context context, List<DishsSelect> datas) {
        super(context, datas);
        this.rs = context.getResources();
    }

    @Override
    protected RecipesHolder getHolder(int position) {
        // The position argument is not used here; tinting reads the holder's mPosition instead.
        return new RecipesHolder();
    }

    class RecipesHolder extends BaseHolder<DishsSelect> {

        public TextView tv_left_item1;
        public CircleView iv_middle_show;
        public TextView tv_right_up;
        public TextView tv_right_down;
        public TextView tv_right_down2;
        public ImageView iv_right_tips;

        @Override
        protected View initView() {
            // The views are looked up once and kept in fields, so refreshView only sets values.
            View view = View.inflate(context, R.layout.item_lv_general, null);
            tv_left_item1 = (TextView) view.findViewById(R.id.tv_left_item1);
            iv_middle_show = (CircleView) view.findViewById(R.id.iv_middle_show);
            tv_right_up = (TextView) view.findViewById(R.id.tv_right_up);
            tv_right_down = (TextView) view.findViewById(R.id.tv_right_down);
            tv_right_down2 = (TextView) view.findViewById(R.id.tv_right_down2);
            iv_right_tips = (ImageView) view.findViewById(R.id.iv_right_tips);

            // Both side texts are made visible here because refreshView fills them with the
            // nickname and the duration.
            tv_right_up.setVisibility(View.VISIBLE);
            tv_right_down2.setVisibility(View.VISIBLE);

            // The icon is the same for every recipe row, so it is set once at creation; only its
            // color changes per row.
            iv_middle_show.setImage(R.drawable.recipes);
            return view;
        }

        @Override
        protected void refreshView() {


            // Reads data.dishes and data.user without checks, so both must be non-null for every
            // entry.
            tv_left_item1.setText(data.dishes.dishes_name);
            tv_right_up.setText(data.user.nickname);
            tv_right_down.setText(data.dishes.getSDegree());
            tv_right_down2.setText(data.dishes.getDurationTime());
            // Tinting runs on every refresh, so a reused holder takes the color of its current
            // position.
            setItemColor();
        }

        /**
         * Picks one color per position for the circle and the three side texts: 0 red, 1 blue, 2
         * yellow, 3 green, 4 purple. Any other position matches no case and leaves the colors as
         * they were, so position 7 keeps whatever tint the views last had.
         */
        private void setItemColor() {
            switch (mPosition) {
                case 0:
                    iv_middle_show.setColor(rs.getColor(R.color.red));
                    tv_right_down.setTextColor(rs.getColor(R.color.red));
                    tv_right_up.setTextColor(rs.getColor(R.color.red));
                    tv_right_down2.setTextColor(rs.getColor(R.color.red));
                    // invalidate makes the CircleView redraw with its new color.
                    iv_middle_show.invalidate();
                    break;
                case 1:
                    iv_middle_show.setColor(rs.getColor(R.color.blue));
                    tv_right_down.setTextColor(rs.getColor(R.color.blue));
                    tv_right_up.setTextColor(rs.getColor(R.color.blue));
                    tv_right_down2.setTextColor(rs.getColor(R.color.blue));
                    iv_middle_show.invalidate();
                    break;
                case 2:
                    iv_middle_show.setColor(rs.getColor(R.color.yellow));
                    tv_right_down.setTextColor(rs.getColor(R.color.yellow));
                    tv_right_up.setTextColor(rs.getColor(R.color.yellow));
                    tv_right_down2.setTextColor(rs.getColor(R.color.yellow));
                    iv_middle_show.invalidate();
                    break;
                case 3:
                    iv_middle_show.setColor(rs.getColor(R.color.green));
                    tv_right_down.setTextColor(rs.getColor(R.color.green));
                    tv_right_up.setTextColor(rs.getColor(R.color.green));
                    tv_right_down2.setTextColor(rs.getColor(R.color.green));
                    iv_middle_show.invalidate();
                    break;
                case 4:
                    iv_middle_show.setColor(rs.getColor(R.color.purple));
                    tv_right_down.setTextColor(rs.getColor(R.color.purple));
                    tv_right_up.setTextColor(rs.getColor(R.color.purple));
                    tv_right_down2.setTextColor(rs.getColor(R.color.purple));
                    iv_middle_show.invalidate();
                    break;
            }
        }

    }


}
