/*
 * Draws one row of two recipes for DishListAdapter and opens the matching screen on a click.
 * createView inflates the row, caches its views and routes six of them to onClick. bindViews then
 * uses the row position to fill the left slot from item 2*position and the right slot from the
 * next item, hiding the right slot when there is none. onClick switches on the clicked view's id
 * and reads the recipes stored by the last bindViews, so createView must run before bindViews, and
 * bindViews before any click.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.CircleImageView;

class DishRowHolder extends BaseHolder<RecipeDetailsInfo> implements View.OnClickListener {

    /**
     * Source of the context used to inflate views and start activities, and of the data list the
     * row reads from.
     */
    final DishListAdapter adapter;

    public ImageView leftCover;
    public TextView leftTitle;
    public TextView leftBrief;
    public CircleImageView leftAvatar;
    public TextView leftAuthor;
    public View leftVideoView;
    public ImageView leftCurveIcon;
    public TextView rightTitle;
    public CircleImageView rightAvatar;
    public TextView rightAuthor;
    public View rightVideoView;
    public ImageView rightCover;
    public TextView rightBrief;
    public ImageView rightCurveIcon;
    public RelativeLayout rightContainer;
    public LinearLayout leftAuthorLayout;
    public LinearLayout rightAuthorLayout;

    /**
     * Set in bindViews and read in onClick, so a click acts on the recipes most recently bound to
     * this row.
     */
    private RecipeDetailsInfo leftInfo;
    private RecipeDetailsInfo rightInfo;

    DishRowHolder(DishListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected View createView() {
        View convertView = View.inflate(adapter.context, R.layout.work_list_item, null);
        leftAuthorLayout = (LinearLayout) convertView.findViewById(R.id.ll_left_author);
        leftCover = (ImageView) convertView.findViewById(R.id.iv_left_cover);
        leftTitle = (TextView) convertView.findViewById(R.id.tv_left_title);
        leftBrief = ((TextView) convertView.findViewById(R.id.left_brief));
        leftAvatar = ((CircleImageView) convertView.findViewById(R.id.work_user_avatar));
        leftAuthor = ((TextView) convertView.findViewById(R.id.tv_left_author));
        leftCurveIcon = (ImageView) convertView.findViewById(R.id.ic_left_video);
        leftVideoView = convertView.findViewById(R.id.iv_left_video);

        rightContainer = (RelativeLayout) convertView.findViewById(R.id.ll_right_container);
        rightAuthorLayout = (LinearLayout) convertView.findViewById(R.id.ll_right_author);
        rightCover = ((ImageView) convertView.findViewById(R.id.iv_right_cover));
        rightTitle = (TextView) convertView.findViewById(R.id.tv_right_title);
        rightBrief = ((TextView) convertView.findViewById(R.id.right_brief));
        rightAvatar = (CircleImageView) convertView.findViewById(R.id.iv_right_avatar);
        rightAuthor = (TextView) convertView.findViewById(R.id.tv_right_author);
        rightCurveIcon = (ImageView) convertView.findViewById(R.id.ic_right_video);
        rightVideoView = convertView.findViewById(R.id.iv_right_video);

        // Covers and briefs open the recipe details, and author layouts open the author page; this
        // one holder handles all six and tells them apart by id.
        leftCover.setOnClickListener(this);
        rightCover.setOnClickListener(this);
        leftBrief.setOnClickListener(this);
        rightBrief.setOnClickListener(this);
        leftAuthorLayout.setOnClickListener(this);
        rightAuthorLayout.setOnClickListener(this);

        return convertView;
    }

    @Override
    protected void bindViews() {
        // Row 3 covers items 6 and 7; with 7 items, row 3's right index 7 is past the end and the
        // right slot is hidden below.
        int left = position * 2;
        int right = left + 1;
        // Stores the right item's data index on the right container, updated on each bind.
        rightContainer.setTag(right);
        // The left item always exists because the row count rounds up: with 7 items there are 4
        // rows and the last left index is 6.
        leftInfo = adapter.data.get(left);

        // Covers and avatars are squares a third of deviceInfo[0] wide. For 1080 px this gives 360
        // x 360.
        int itemWidth = BaseApplication.deviceInfo[0]/3;

        // Caps the cover at itemWidth in both directions before the image loads into it; the
        // avatar below gets the same cap.
        AppUtils.setMaxSize(leftCover, itemWidth, itemWidth);
        ImageLoader.displayImage(leftInfo.recipe.recipe_image, leftCover);
        // Both branches set visibility so a recycled row does not keep the previous recipe's icon
        // state.
        if (leftInfo.recipe.isCurve()) {
            leftCurveIcon.setVisibility(View.VISIBLE);
        } else {
            leftCurveIcon.setVisibility(View.GONE);
        }

        leftTitle.setText(leftInfo.recipe.recipe_name);
        leftBrief.setText(leftInfo.recipe.recipe_brief);

        AppUtils.setMaxSize(leftAvatar, itemWidth, itemWidth);
        ImageLoader.displayImage(leftInfo.user.photo, leftAvatar, 2);
        leftAuthor.setText(leftInfo.user.nickname);

        // The video marker shows only when recipe_video is non-empty.
        leftVideoView.setVisibility(StringUtils.isEmpty(leftInfo.recipe.recipe_video) ? View.GONE : View.VISIBLE);

        if (right < adapter.data.size()) {
            rightContainer.setVisibility(View.VISIBLE);

            // rightInfo changes only here, so when the right slot is empty it still holds the last
            // right recipe bound to this holder.
            rightInfo = adapter.data.get(right);

            AppUtils.setMaxSize(rightCover, itemWidth, itemWidth);
            ImageLoader.displayImage(rightInfo.recipe.recipe_image, rightCover);
            if (rightInfo.recipe.isCurve()) {
                rightCurveIcon.setVisibility(View.VISIBLE);
            } else {
                rightCurveIcon.setVisibility(View.GONE);
            }
            rightTitle.setText(rightInfo.recipe.recipe_name);
            rightBrief.setText(rightInfo.recipe.recipe_brief);
            AppUtils.setMaxSize(rightAvatar, itemWidth, itemWidth);
            ImageLoader.displayImage(rightInfo.user.photo, rightAvatar, 2);
            rightAuthor.setText(rightInfo.user.nickname);

            rightVideoView.setVisibility(StringUtils.isEmpty(rightInfo.recipe.recipe_video) ? View.GONE : View.VISIBLE);

        } else {

            // INVISIBLE rather than GONE keeps the right slot's space in the row.
            rightContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only ids registered in createView arrive here; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_left_author:
                Intent authorIntent = new Intent(adapter.context, OtherAuthorActivity.class);
                // OtherAuthorActivity receives the user object under the "DIHE_AUTHOR" key, the
                // same key UserClickListener uses.
                authorIntent.putExtra("DIHE_AUTHOR", leftInfo.user);
                adapter.context.startActivity(authorIntent);
                break;
            case R.id.ll_right_author:
                Intent rightAuthorIntent = new Intent(adapter.context, OtherAuthorActivity.class);
                rightAuthorIntent.putExtra("DIHE_AUTHOR", rightInfo.user);
                adapter.context.startActivity(rightAuthorIntent);
                break;
            case R.id.iv_left_cover:
            case R.id.left_brief:
                Intent intent = new Intent(adapter.context, DishDetailsActivity.class);
                // DishDetailsActivity receives the recipe id under "recipe_id".
                intent.putExtra("recipe_id", leftInfo.recipe.recipe_id);
                // Only a manuid of 202 adds "type" = 1. RecipeOptionAdapter.onRecipeSelected applies
                // the same rule, so keep the two in step.
                if(leftInfo.recipe.getRecipe_manuid()==202) {
                    intent.putExtra("type", 1);
                }
                adapter.context.startActivity(intent);
                break;
            case R.id.iv_right_cover:
            case R.id.right_brief:
                Intent rightIntent = new Intent(adapter.context, DishDetailsActivity.class);
                rightIntent.putExtra("recipe_id", rightInfo.recipe.recipe_id);
                // Same manuid 202 rule as the left recipe.
                if(rightInfo.recipe.getRecipe_manuid()==202) {
                    rightIntent.putExtra("type", 1);
                }
                adapter.context.startActivity(rightIntent);
                break;
        }
    }

}
