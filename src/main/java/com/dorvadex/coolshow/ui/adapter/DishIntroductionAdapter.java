/*
 * Pages through dish cards in a ViewPager that seems endless: getCount reports Integer.MAX_VALUE
 * and instantiateItem wraps each page position onto the caller's fixed list of views. Each view
 * gets a ViewHolder and a click listener the first time it is shown, and is rebound to a
 * DishsSelect every time, clamped to the last entry when there are more views than values. Tapping
 * a card opens OpusDetailsActivity with that dish as the "dish" extra.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.ui.activity.OpusDetailsActivity;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

public class DishIntroductionAdapter extends PagerAdapter {
    private Context context;
    public List<View> views;
    public List<DishsSelect> values;

    public void setValues(List<DishsSelect> values) {
        this.values = values;
    }

    public DishIntroductionAdapter(Context context, List<View> views, List<DishsSelect> values) {
        this.views = views;
        this.values = values;
        this.context = context;
    }

    /**
     * Number of real dishes, 0 when no list is set, unlike getCount's endless page count.
     */
    public int getValuesCount() {
        return (values == null ? 0 : values.size());
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Wraps the page index onto the view list, e.g. 3 views and position 7 give index 1; views
        // must not be empty, or the modulo divides by zero.
        int currient = position % views.size();
        if (currient < 0) {
            currient = currient + views.size();
        }
        View v = views.get(currient);
        // A view can have only one parent, and the same view serves many page positions, so it is
        // detached from its old parent before being added again.
        ViewParent parent = v.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(v);
        }
        ViewHolder tag = (ViewHolder) v.getTag();
        if (tag == null) {
            tag = new ViewHolder(v);
            v.setTag(tag);
            // The listener is set once per view and keeps that view's wrapped index; values is
            // read at click time, so a list passed to setValues is used.
            final int temp = currient;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OpusDetailsActivity.class);
                    intent.putExtra("dish", values.get(Math.min(temp, values.size() - 1)));
                    context.startActivity(intent);
                }
            });
        }
        // With 3 views and 2 values, indexes 1 and 2 both show values[1] and index 0 shows
        // values[0]; values must hold at least one entry.
        if (currient >= values.size() - 1) {
            tag.setData(values.get(values.size() - 1));
        } else {
            tag.setData(values.get(currient));
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    class ViewHolder {
        public int position;

        public TextView tv_recipe_title, tv_recipe_introduction,
                tv_recipe_maketime, tv_recipe_difficulty;
        public LinearLayout ll_recipe_difficulty;
        public ImageView iv_show_recipe;
        public CircleImageView iv_recipe_userhead;

        public ViewHolder(View v) {
            iv_show_recipe = (ImageView) v.findViewById(R.id.iv_show_recipe);

            // image height is 0.6 of the screen width
            int[] resolution = SystemUtils.getResolution();
            // On a screen 1080 pixels wide this gives an image of 1080 by 648.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    resolution[0], (int) (resolution[0] * 0.6));
            iv_show_recipe.setLayoutParams(layoutParams);

            tv_recipe_title = (TextView) v.findViewById(R.id.tv_recipe_title);
            tv_recipe_introduction = (TextView) v
                    .findViewById(R.id.tv_recipe_introduction);
            tv_recipe_difficulty = (TextView) v.findViewById(R.id.tv_recipe_difficulty);
            iv_recipe_userhead = (CircleImageView) v.findViewById(R.id.iv_recipe_userhead);
            tv_recipe_maketime = (TextView) v.findViewById(R.id.tv_recipe_maketime);
            ll_recipe_difficulty = (LinearLayout) v.findViewById(R.id.ll_recipe_difficulty);
        }

        /**
         * Fills the card from the dish and its author: image, name, prefixed duration and
         * difficulty texts, and the author's photo.
         */
        public void setData(DishsSelect dishsSelect) {
            DrawableUtils.loadImager(dishsSelect.dishes.dishes_image, iv_show_recipe);
            tv_recipe_title.setText(dishsSelect.dishes.dishes_name);
            tv_recipe_maketime.setText(UIUtils.getString(R.string.timeout)+" " + dishsSelect.dishes.getDurationTime());
            tv_recipe_difficulty.setText(UIUtils.getString(R.string.dish_degree)+" "+dishsSelect.dishes.getSDegree());
            DrawableUtils.loadImager(dishsSelect.user.photo, iv_recipe_userhead, 2);
        }
    }
}
