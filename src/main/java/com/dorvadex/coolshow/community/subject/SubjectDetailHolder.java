/*
 * Binds one SubjectDetailsInfo to a list item and handles taps on it. createView inflates the
 * layout and looks up the views once, and bindViews refills them from data on each bind. bindViews
 * also replaces a null snscount or mysns with an empty bean, which the like path relies on. A tap
 * on the like icon or count checks login and like state, disables likeCountView, and sends the
 * like through SubjectApi with a SubjectDetailLikeCallback, which updates data and refreshes the
 * owning SubjectMergeAdapter. Image taps go through SubjectDetailNineImageAdapter and
 * ImageClickListener to adapter.openSlidePage, and a recipe tap opens DishDetailsActivity.
 */
package com.dorvadex.coolshow.community.subject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.community.view.NineImgFrameLayout;
import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;

import java.util.List;

/**
 * A view holder for a subject item in the list.
 *
 */
class SubjectDetailHolder extends BaseHolder<SubjectDetailsInfo>
        implements View.OnClickListener {
    /**
     * Supplies the context, the like animation, openSlidePage and notifyDataSetChanged used by
     * this holder and its helpers.
     */
    final SubjectMergeAdapter adapter;
    TextView titleView;
    TextView contentView;
    TextView likeCountView;
    TextView nicknameView;
    TextView timeView;
    TextView replyCountView;// 评论
    ImageView likeButton;// 喜欢
    private RelativeLayout recipeLayout;// 厨友帖子作品关联的菜单
    private TextView recipeName;
    private ImageView recipeImage;
    NineImgFrameLayout imageGrid;
    private TextView recipeTag;

    private ImageView avatarView;
    private View recipeDivider;
    /**
     * Made visible by SubjectDetailLikeCallback on a successful like and hidden again by
     * HideRunnable.
     */
    View likeAnimView;

    SubjectDetailHolder(SubjectMergeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Both like views share one path, and one guard covers them both.
        switch (view.getId()) {
            case R.id.judge_like_button:
            case R.id.dish_like_count_text:
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog((Activity) adapter.context);
                    return;
                }
                // An item that is already liked only shows a toast, so this path never sends an
                // unlike request.
                if (data.mysns.getIs_like() == 1) {
                    AppUtils.showToastFromRes(R.string.you_are_liked);
                    return;
                }
                // Stays disabled until SubjectDetailLikeCallback answers, in onError or onSuccess, so
                // neither the count view nor the like icon can send repeated requests.
                if (!likeCountView.isEnabled()) {
                    return;
                }
                likeCountView.setEnabled(false);
                likeTopic();
                break;
            // bindViews shows this layout only when data.recipe is set, so a tap here finds a
            // recipe to open.
            case R.id.dish_recommend_recipe_layout:
                intent = new Intent(adapter.context, DishDetailsActivity.class);
                intent.putExtra("recipe_id", data.recipe.recipe_id);
                adapter.context.startActivity(intent);
                break;
        }
    }

    /**
     * Needs a logged-in user and a non-null data.mysns, which bindViews guarantees. It is only
     * reached when is_like is not 1, so is_like is always sent as 1. HttpClient receives
     * "collectTopic" as the request tag.
     */
    private void likeTopic() {
        UserSNSBean snsBean = new UserSNSBean();
        snsBean.yb_user_id = BaseApplication.currentUser.yb_user_id;
        snsBean.is_like = data.mysns.getIs_like() == 1 ? 0 : 1;
        snsBean.subject_id = data.subject.subject_id;
        // The callback keeps this holder and reads holder.data when the answer arrives.
        SubjectApi.getInstance().likeSubject(new SubjectDetailLikeCallback(this), snsBean, "collectTopic");
    }

    @Override
    protected View createView() {
        View view = View.inflate(adapter.context, R.layout.item_subject_detail, null);
        titleView = (TextView) view.findViewById(R.id.subject_title);

        // The title badge background is a rounded drawable built from the cyanblue and transparent
        // colours with the small radius.
        GradientDrawable gradientDrawable = ImageLoader.createRoundDrawable(
                AppUtils.getColorRes(R.color.cyanblue),
                AppUtils.getColorRes(R.color.transparent),
                AppUtils.getDimenPx(R.dimen.radius_small));
        titleView.setBackgroundDrawable(gradientDrawable);

        contentView = (TextView) view.findViewById(R.id.subject_content);
        likeCountView = (TextView) view.findViewById(R.id.dish_like_count_text);
        nicknameView = (TextView) view.findViewById(R.id.subject_nick_name);
        replyCountView = (TextView) view.findViewById(R.id.reply_count);
        timeView = (TextView) view.findViewById(R.id.subject_create_time);

        imageGrid = (NineImgFrameLayout) view.findViewById(R.id.subject_image_grid);

        recipeTag = (TextView) view
                .findViewById(R.id.dish_recommend_recipe_tag);
        recipeName = (TextView) view.findViewById(R.id.dish_recommend_name);
        recipeLayout = (RelativeLayout) view
                .findViewById(R.id.dish_recommend_recipe_layout);

        recipeImage = (ImageView) view.findViewById(R.id.dish_recommend_img);
        likeButton = (ImageView) view.findViewById(R.id.judge_like_button);

        recipeDivider = view.findViewById(R.id.recipe_divider);
        avatarView = (ImageView) view.findViewById(R.id.avatar);

        likeAnimView = view.findViewById(R.id.like_anim_view);

        return view;
    }

    /**
     * Only stores the item; the views change on the next bindViews.
     */
    public void setData(SubjectDetailsInfo data) {
        this.data = data;
    }

    @Override
    protected void bindViews() {

        contentView.setText(data.subject.subject_content);

        nicknameView.setText(data.user.nickname);
        // A null or 0 last_reply_time shows the creation time. Any other value shows the last
        // reply time, so a subject with replies sorts visually by recent activity.
        if (data.subject.last_reply_time == null
                || data.subject.last_reply_time == 0) {
            timeView.setText(StringUtils.formatTimeAgo(data.subject.create_time));
        } else {
            timeView.setText(StringUtils.formatTimeAgo(data.subject.last_reply_time));
        }

        // Replacing a null snscount here lets the count lines and SubjectDetailLikeCallback read
        // it.
        if(data.snscount == null){
            data.snscount = new RecipeSNSBean();
        }
        replyCountView.setText(data.snscount.getReply_count() + "");
        likeCountView.setText(data.snscount.getLike_count() + "");

        // Type 1 hides the badge, and types 2 and 3 show it with different text; any other type
        // leaves titleView as it was.
        int type = data.subject.getTypeId();
        if (type == 1) {// 普通主题
            ViewUtils.setVisibility(titleView, View.GONE);
        } else if (type == 2) { // 精华主题
            ViewUtils.setVisibility(titleView, View.VISIBLE);
            titleView.setText(R.string.fine);
        } else if (type == 3) {// 推荐主题
            ViewUtils.setVisibility(titleView, View.VISIBLE);
            titleView.setText(R.string.recommend);
        }

        ImageLoader.displayImage(data.user.photo, avatarView, 2);

        // With no images the grid is hidden. Otherwise a new SubjectDetailNineImageAdapter is set on each
        // bind, so image clicks reach this holder's current data.
        List<String> imageUrls = data.subject.splitSubjectImageByList();
        if (imageUrls.isEmpty()) {
            ViewUtils.setVisibility(imageGrid, View.GONE);
        } else {
            ViewUtils.setVisibility(imageGrid, View.VISIBLE);
            imageGrid.setDatas(imageUrls);
            imageGrid.setAdapter(new SubjectDetailNineImageAdapter(this));
        }

        // The tag, layout and divider are shown or hidden together, depending only on whether a
        // recipe is present.
        if (data.recipe != null) {
            ViewUtils.setVisibility(recipeTag, View.VISIBLE);
            ViewUtils.setVisibility(recipeLayout, View.VISIBLE);
            ViewUtils.setVisibility(recipeDivider, View.VISIBLE);

            recipeName.setText(data.recipe.recipe_name);
            ImageLoader.displayImage(data.recipe.recipe_image, recipeImage);
        } else {
            ViewUtils.setVisibility(recipeTag, View.GONE);
            ViewUtils.setVisibility(recipeLayout, View.GONE);
            ViewUtils.setVisibility(recipeDivider, View.GONE);
        }

        // A missing mysns becomes an empty bean so onClick, likeTopic and the callback can read
        // is_like; the icon reflects it.
        if (data.mysns == null) {
            data.mysns = new UserSNSBean();
        }
        if (data.mysns.getIs_like() == 1) {
            likeButton.setImageResource(R.drawable.icon_like_click);
        } else {
            likeButton.setImageResource(R.drawable.icon_like_normal);
        }

        // Listeners are set on every bind, and onClick tells the views apart by id.
        recipeLayout.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
    }
}
