/*
 * Lists the dishes of one category, with the type given at construction picking the row variant.
 * For "popstar", a header shows the publisher's photo, nickname, download count and a follow
 * label, and the small user head is hidden; for any other type the publisher photo goes into the
 * small head. Clicking the header opens CustomCenterActivity for the publisher when the network is
 * up. Clicking the follow label only flips its text through the holder's flag; no request is made.
 */
package com.dorvadex.coolshow.ui.adapter.dish;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.ui.activity.CustomCenterActivity;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

public class DishTypeAdapter extends DefaultAdapter<DishsSelect> {
    /**
     * Public and read on every refreshView, so a new value applies to rows bound after the change.
     */
    public String type;
    private Context context;
    public DishTypeAdapter(Context context, List<DishsSelect> datas, String type) {
        super(context, datas);
        this.type=type;
        this.context=context;
    }

    @Override
    protected DishTypeHolder getHolder(int position) {
        return new DishTypeHolder();
    }

    class DishTypeHolder extends BaseHolder<DishsSelect> implements View.OnClickListener{
        public ImageView iv_show_recipe;
        public TextView tv_recipe_title;
        public TextView tv_recipe_introduction;
        public TextView tv_recipe_difficulty;
        public CircleImageView iv_recipe_userhead;
        public TextView tv_recipe_maketime;
        public TextView tv_recipe_examine;
        public TextView tv_recipe_download;

        public CircleImageView iv_star_recipe_userhead;
        public TextView tv_star_recipe_nickname;
        public TextView tv_star_downloads;
        public TextView tv_star_head_attention;
        /**
         * Follow state kept on the holder rather than on the item; refreshView does not reset it,
         * and it starts false.
         */
        private boolean flag;
        public RelativeLayout rlv_head;

        @Override
        protected View initView() {
            View v= View.inflate(context, R.layout.item_dish_classification,null);
            iv_show_recipe = (ImageView) v.findViewById(R.id.iv_show_recipe);
            tv_recipe_title = (TextView) v.findViewById(R.id.tv_recipe_title);
            tv_recipe_introduction = (TextView) v.findViewById(R.id.tv_recipe_introduction);
            tv_recipe_difficulty = (TextView) v.findViewById(R.id.tv_recipe_difficulty);
            iv_recipe_userhead = (CircleImageView) v.findViewById(R.id.iv_recipe_userhead);
            tv_recipe_maketime = (TextView) v.findViewById(R.id.tv_recipe_maketime);
            tv_recipe_examine = (TextView) v.findViewById(R.id.tv_recipe_examine);
            tv_recipe_download = (TextView) v.findViewById(R.id.tv_recipe_download);

            iv_star_recipe_userhead = (CircleImageView) v.findViewById(R.id.iv_star_recipe_userhead);
            tv_star_recipe_nickname = (TextView) v.findViewById(R.id.tv_star_recipe_nickname);
            tv_star_downloads = (TextView) v.findViewById(R.id.tv_star_downloads);
            tv_star_head_attention = (TextView) v.findViewById(R.id.tv_star_head_attention);
            rlv_head = (RelativeLayout) v.findViewById(R.id.rlv_head);

            return v;
        }

        @Override
        protected void refreshView( ) {
            DrawableUtils.loadImager(data.dishes.dishes_image,iv_show_recipe);
            tv_recipe_title.setText(data.dishes.dishes_name);
            tv_recipe_introduction.setText(data.dishes.dishes_content);
            tv_recipe_maketime.setText(data.dishes.getDurationTime());
            tv_recipe_difficulty.setText(data.dishes.getSDegree());
            // The is_download value is shown as given, with no formatting.
            tv_recipe_download.setText(data.operate.is_download);
            // Listeners are attached on each bind in this branch only; the other branch does not
            // touch rlv_head's visibility, so it keeps whatever the layout or an earlier bind set.
            if("popstar".equals(type)){
                rlv_head.setVisibility(View.VISIBLE);
                iv_recipe_userhead.setVisibility(View.GONE);
                DrawableUtils.loadImager(data.user.photo,iv_star_recipe_userhead,2);
                tv_star_recipe_nickname.setText(data.user.nickname);
                tv_star_downloads.setText("发布已经被下载"+data.operate.is_download+"次");
                tv_star_head_attention.setOnClickListener(this);
                rlv_head.setOnClickListener(this);
            }else{
                DrawableUtils.loadImager(data.user.photo,iv_recipe_userhead,2);
            }


        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_star_head_attention:
                    // The text is chosen before flag flips: a first tap with flag false sets "+关注"
                    // and makes flag true, and the next tap sets "已关注".
                    if(flag){
                        tv_star_head_attention.setText("已关注");
                    }else{
                        tv_star_head_attention.setText("+关注");
                    }
                    flag=!flag;

                    break;
                case R.id.rlv_head:
                    // Offline, a toast is shown instead of opening the profile.
                    if(!SystemUtils.isNetworkAvailable(context)){
                        UIUtils.showToastSafe(R.string.unline);
                    }else {
                        Intent intent = new Intent(context, CustomCenterActivity.class);
                        intent.putExtra("user_id", data.user.boss_user_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
            }

        }
    }
}
