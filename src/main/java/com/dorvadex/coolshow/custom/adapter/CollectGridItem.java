/*
 * Holds one two-column row of the collected-recipe grid. createView inflates the row layout, finds
 * the views of both halves and makes this holder their click listener. bindViews fills the left
 * half from data index position*2, and the right half from the next index if that index exists.
 * onClick opens either the author page or the recipe details, using the items saved by the last
 * bindViews call.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.CircleImageView;

class CollectGridItem extends BaseHolder<CollectAndDownloadInfo> implements View.OnClickListener {

    public LinearLayout leftAuthor;
    public ImageView leftImage;
    public TextView leftName;
    public LinearLayout rightAuthor;
    public RelativeLayout rowContainer;
    public CircleImageView leftAvatar;
    public CircleImageView rightAvatar;
    public TextView leftNickname;
    public TextView rightNickname;
    public TextView rightName;
    public ImageView leftVideoIcon;
    public ImageView rightVideoIcon;
    public TextView leftBrief;
    public TextView rightBrief;
    public ImageView rightImage;


    /**
     * 左边引用
     */
    private CollectAndDownloadInfo leftItem;
    /**
     * 右边引用
     */
    private CollectAndDownloadInfo rightItem;

    /**
     * 左边视频标示图
     */
    private View leftVideoTag;
    /**
     * 右边视频标示图
     */
    private View rightVideoTag;

    /**
     * The adapter supplies the context used for inflating and starting activities, and the shared
     * data list that bindViews reads.
     */
    final CollectGridAdapter adapter;

    CollectGridItem(CollectGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected View createView() {
        // One layout holds both halves, so each lookup below must find its id in it; the casts and
        // listener calls depend on that.
        View rootView = View.inflate(adapter.context, R.layout.item_latest_dishes, null);
        leftAuthor = (LinearLayout) rootView.findViewById(R.id.item_collect_gridview__leftauthor);
        leftImage = (ImageView) rootView.findViewById(R.id.item_collect_gridview__leftbgimg);
        leftName = (TextView) rootView.findViewById(R.id.item_collect_gridview__leftname);
        leftBrief = (TextView) rootView.findViewById(R.id.item_collect_gridview__leftbrief);
        leftAvatar = (CircleImageView) rootView.findViewById(R.id.item_collect_gridview__leftheadimg);
        leftNickname = (TextView) rootView.findViewById(R.id.item_collect_gridview__leftusername);
        leftVideoIcon = (ImageView) rootView.findViewById(R.id.item_collect_gridview__leftimageVideoPlay);

        rowContainer = (RelativeLayout) rootView.findViewById(R.id.collect_gridview_row_container);
        rightAuthor = (LinearLayout) rootView.findViewById(R.id.item_collect_gridview__rightauthor);
        rightImage = (ImageView) rootView.findViewById(R.id.item_collect_gridview__rightbgimg);
        rightName = (TextView) rootView.findViewById(R.id.item_collect_gridview__rightname);
        rightBrief = (TextView) rootView.findViewById(R.id.item_collect_gridview__rightbrief);
        rightAvatar = (CircleImageView) rootView.findViewById(R.id.item_collect_gridview__rightheadimg);
        rightNickname = (TextView) rootView.findViewById(R.id.item_collect_gridview__rightusername);
        rightVideoIcon = (ImageView) rootView.findViewById(R.id.item_collect_gridview__rightimageVideoPlay);

        leftVideoTag = rootView.findViewById(R.id.item_collect_gridview__leftvideo_tag);
        rightVideoTag = rootView.findViewById(R.id.item_collect_gridview__rightvideo_tag);

        // The image, author block and brief of both halves all report to onClick, which tells them
        // apart by view id.
        leftImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        leftAuthor.setOnClickListener(this);
        rightAuthor.setOnClickListener(this);
        leftBrief.setOnClickListener(this);
        rightBrief.setOnClickListener(this);

        return rootView;
    }

    @Override
    protected void bindViews() {
        // Row 1 shows items 2 and 3.
        int leftIndex = position * 2;
        // The row container is tagged with the right-hand index, e.g. row 2 gets 5.
        int rightIndex = leftIndex + 1;
        rowContainer.setTag(rightIndex);
        //-------------左边--------------------------------------------------
        leftItem = adapter.data.get(leftIndex);
        // 展示菜图片
        ImageLoader.displayImage(leftItem.recipebrief.recipe_image, leftImage);
        leftName.setText(leftItem.recipebrief.recipe_name);
        leftBrief.setText(leftItem.recipebrief.recipe_brief);

        // 视频
        if (leftItem.recipebrief.isCurve()) {
            leftVideoIcon.setVisibility(View.VISIBLE);
        } else {
            leftVideoIcon.setVisibility(View.GONE);
        }
        leftVideoTag.setVisibility(StringUtils.isEmpty(leftItem.recipebrief.recipe_video) ? View.GONE : View.VISIBLE);
        // 展示菜作者
        ImageLoader.displayImage(leftItem.user.photo, leftAvatar, 2);
        leftNickname.setText(leftItem.user.nickname);

        //-------------右边--------------------------------------------------
        if (rightIndex < adapter.data.size()) {
            // 存在两张菜
            rowContainer.setVisibility(View.VISIBLE);
            rightItem = adapter.data.get(rightIndex);
            if (rightItem.recipebrief.isCurve()) {
                rightVideoIcon.setVisibility(View.VISIBLE);
            } else {
                rightVideoIcon.setVisibility(View.GONE);
            }
            ImageLoader.displayImage(rightItem.recipebrief.recipe_image, rightImage);
            rightName.setText(rightItem.recipebrief.recipe_name);
            rightBrief.setText(rightItem.recipebrief.recipe_brief);
            ImageLoader.displayImage(rightItem.user.photo, rightAvatar, 2);
            rightNickname.setText(rightItem.user.nickname);
            rightVideoTag.setVisibility(StringUtils.isEmpty(rightItem.recipebrief.recipe_video) ? View.GONE : View.VISIBLE);
        } else {
            // 隐藏右边布局空余显示
            rowContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // An author tap opens OtherAuthorActivity with the user under "DIHE_AUTHOR". A brief,
            // image or video-tag tap opens DishDetailsActivity with recipe_id, and adds type 1
            // when recipe_manuid is 202.
            case R.id.item_collect_gridview__leftauthor:
                intent = new Intent(adapter.context, OtherAuthorActivity.class);
                intent.putExtra("DIHE_AUTHOR", leftItem.user);
                break;
            case R.id.item_collect_gridview__rightauthor:
                intent = new Intent(adapter.context, OtherAuthorActivity.class);
                intent.putExtra("DIHE_AUTHOR", rightItem.user);
                break;
            case R.id.item_collect_gridview__leftbrief:
            case R.id.item_collect_gridview__leftbgimg:
            case R.id.item_collect_gridview__leftvideo_tag:
                intent = new Intent(adapter.context, DishDetailsActivity.class);
                if (leftItem.recipebrief.getRecipe_manuid() == 202) {
                    intent.putExtra("type", 1);
                }
                intent.putExtra("recipe_id", leftItem.recipebrief.recipe_id);
                break;
            case R.id.item_collect_gridview__rightbrief:
            case R.id.item_collect_gridview__rightbgimg:
            case R.id.item_collect_gridview__rightvideo_tag:
                intent = new Intent(adapter.context, DishDetailsActivity.class);
                if (rightItem.recipebrief.getRecipe_manuid() == 202) {
                    intent.putExtra("type", 1);
                }
                intent.putExtra("recipe_id", rightItem.recipebrief.recipe_id);
                break;
            default:
                break;
        }
        adapter.context.startActivity(intent);
    }
}
