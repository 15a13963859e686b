/*
 * Shows one topic: a header with its image, name and text, then a list that combines the topic's
 * recipes and its comments, with like, collect and reply actions. loadTopic fills the header from
 * a serialized TopicBean when one is passed; otherwise it builds a bare bean from the "ID" extra.
 * In both cases it then requests the full TopicInfo. initAdapter builds the list adapter only when
 * commentsPage and topicInfo are both set, so the call in onCreate does nothing unless they
 * already are; its first check also stops a later call from replacing the adapter. Like, collect
 * and reply each build a request bean from the current user and the topic ID and pass the outcome
 * to a callback object.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.adapter.DishDetailAdapter;
import com.dorvadex.coolshow.dishes.bean.RecipeReplyBean;
import com.dorvadex.coolshow.dishes.bean.TopicBean;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.dishes.bean.business.TopicInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.dishes.view.dialog.InputDialog;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 显示话题详细内容<br /> 包括话题的菜谱与评论列表
 */
public class TopicDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private TitleView titleView;
    XListView commentList;
    private StateView loadingHelper;
    ImageView collectIcon, likeIcon;
    TextView likeCountView, collectCountView;
    View bottomBar;
    View collectButton;
    View likeAnimView;
    InputDialog replyDialog;
    UserSNSBean userSns;
    DishDetailAdapter commentAdapter;
    /**
     * When set, a submitted reply is addressed to this comment's author and quotes its text.
     */
    CommentsList replyTarget;
    /**
     * These flags decide the values sent by toggleLike and toggleCollect.
     */
    boolean collected, liked;
    TopicBean topicBean;
    View contentView;
    TopicInfo topicInfo;
    PageBean<CommentsList> commentsPage;
    ImageView topicImage;
    TextView topicName;
    TextView topicContent;
    TranslateAnimation slideInAnimation;
    Animation fadeAnimation;

    /**
     * 初始化列表适配器
     */
    final void initAdapter() {
        // Returns without doing anything until both data sources exist; once an adapter exists it
        // is never rebuilt.
        if (commentAdapter != null || commentsPage == null || topicInfo == null)
            return;
        // Creation runs under a lock on the class object, not on this instance.
        synchronized (TopicDetailActivity.class) {
            commentAdapter = new DishDetailAdapter(commentsPage.data,
                    topicInfo.recipelist, userSns, this);
            commentList.setAdapter(commentAdapter);
        }
    }

    private void initAnimations() {
        // Moves from one full view height below the resting spot (Y from 1.0 to 0.0 relative to
        // itself) up into place, with no horizontal movement, over 300 ms.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        slideInAnimation.setDuration(300);
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_in);
    }

    /**
     * 显示传入的话题，并请求话题详情
     */
    private void loadTopic() {
        Intent intent = getIntent();
        if (intent != null) {
            topicBean = (TopicBean) intent.getSerializableExtra("topic_detail");
            // With a serialized bean the header shows at once. Without one, only the topic ID is
            // known (0 if the extra is absent), and the header stays empty.
            if (topicBean != null) {
                ImageLoader.displayImage(topicBean.topic_image, topicImage);
                topicName.setText(topicBean.topic_name);
                topicContent.setText(topicBean.topic_content);
            } else {
                topicBean = new TopicBean();
                topicBean.topic_id = this.getIntent().getLongExtra("ID", 0);
            }
        }
        // topic_id is a boxed Long, unboxed here for the request; TopicDetailCallback receives
        // this activity.
        DishApi.getInstance().getTopicInfo(topicBean.topic_id.longValue(), new TopicDetailCallback(this), "getTopicInfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        loadingHelper = new StateView(this);
        userSns = new UserSNSBean();
        // bindViews must come before loadTopic, which writes into the header views, and loadTopic
        // must come before initAdapter.
        bindViews();
        loadTopic();
        initAnimations();
        initAdapter();
        bindListeners();
    }

    private void bindViews() {
        commentList = (XListView) findViewById(R.id.commentListView);
        contentView = findViewById(R.id.topicContentView);
        titleView = (TitleView) findViewById(R.id.titleView);
        collectIcon = (ImageView) findViewById(R.id.shareButton);
        likeIcon = (ImageView) findViewById(R.id.likeIcon);
        likeCountView = (TextView) findViewById(R.id.likeCountView);
        collectCountView = (TextView) findViewById(R.id.replyCountView);
        bottomBar = findViewById(R.id.bottomBar);
        likeAnimView = findViewById(R.id.like_anim_view);
        // Both pull gestures start off, so the list neither refreshes nor loads more until
        // something enables them.
        commentList.setPullLoadEnable(false);
        commentList.setPullRefreshEnable(false);
        View headerView = View.inflate(this, R.layout.view_topic_header, null);
        topicImage = (ImageView) headerView.findViewById(R.id.topic_image);
        topicName = (TextView) headerView.findViewById(R.id.topic_name);
        topicContent = (TextView) headerView.findViewById(R.id.topic_content);

        // The header is added before any adapter is set; on platform versions before 4.4 ListView
        // only accepts headers before setAdapter.
        commentList.addHeaderView(headerView);
        // Snaps the bottom bar back to its resting position with no visible animation.
        bottomBar.animate().translationY(0).setDuration(0);
        loadingHelper.attachToList(commentList);

        // A single dialog is created here and reused for every reply; its confirm action goes to
        // CommentActionCallback.
        replyDialog = new InputDialog(this, new CommentActionCallback(this));
        replyDialog.setOnDismissListener(new CommentDialogDismissListener(this));
        replyDialog.setOnCancelListener(new CommentDialogCancelListener(this));
    }

    private void bindListeners() {
        collectButton = findViewById(R.id.collectButton);
        collectButton.setOnClickListener(this);
        findViewById(R.id.replyButton).setOnClickListener(this);
        findViewById(R.id.likeButton).setOnClickListener(this);
        titleView.setCallback(new TopicDetailNavListener(this));
        commentList.setOnItemClickListener(new CommentItemClickListener(this));
        commentList.setXListViewListener(new CommentLoadMoreListener(this));
    }

    /**
     * 点赞
     */
    private void toggleLike() {
        // Once a topic is liked, a second tap only shows a message; no unlike request is ever
        // sent.
        if (liked) {
            AppUtils.showToastFromRes(R.string.already_liked);
            return;
        }

        UserSNSBean sns = new UserSNSBean();
        // Reads the current user without a null check; onClick shows the login dialog instead of
        // calling this when nobody is logged in.
        sns.yb_user_id = BaseApplication.currentUser.yb_user_id;
        // Because of the early return above, liked is false here, so is_like is always 1.
        sns.is_like = liked ? 0 : 1;
        sns.topic_id = topicBean.topic_id;
        DishApi.getInstance()
                .likeTopic(new LikeRequestCallback(this),
                        sns, "collectTopic");
    }

    /**
     * 收藏或取消收藏
     */
    private void toggleCollect() {
        UserSNSBean sns = new UserSNSBean();
        sns.yb_user_id = BaseApplication.currentUser.yb_user_id;
        // Sends 0 to remove the topic from collections when it is already collected and 1 to add
        // it, for example true gives 0.
        sns.is_collect = collected ? 0 : 1;
        sns.topic_id = topicBean.topic_id;
        // The button stays disabled while the request is outstanding, so repeated taps cannot send
        // more; nothing in this class enables it again.
        collectButton.setEnabled(false);
        DishApi.getInstance()
                .collectTopic(new CollectRequestCallback(this),
                        sns, "collectTopic");
    }

    protected void submitReply() {
        RecipeReplyBean reply = new RecipeReplyBean();
        reply.yb_user_id = BaseApplication.currentUser.yb_user_id;
        reply.topic_id = topicBean.topic_id;
        // The reply text is whatever the dialog currently holds.
        reply.reply_content = replyDialog.getInput();
        // When replying to a comment, copies that comment's author ID, nickname and text into the
        // add_* fields.
        if (replyTarget != null) {
            reply.add_user_id = replyTarget.user.yb_user_id;
            reply.add_user_name = replyTarget.user.nickname;
            reply.add_reply_content = replyTarget.reply.reply_content;
        }
        // Confirm is disabled while the request is outstanding; the reply bean goes to
        // ReplySubmitCallback along with the request.
        replyDialog.setConfirmEnabled(false);
        DishApi.getInstance().replyTopic(new ReplySubmitCallback(this, reply), reply, "recipeReply");
    }

    // 获取服务器评论列表
    protected void loadReplies(long minId) {
        // minId selects which replies to fetch; the page callback receives the list and the state
        // view.
        DishApi.getInstance().getTopicReplies(topicBean.topic_id.longValue(), minId,
                new CommentsPageCallback(this, commentList, null, loadingHelper), "getReplyList");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collectButton:
                // Logged-out users get the login dialog instead of a request; like is guarded the
                // same way.
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(this);
                    break;
                }
                toggleCollect();
                break;
            case R.id.replyButton:
                // Scrolls past the header views and one row per recipe; with 1 header and 3
                // recipes it selects position 4, and then the reply dialog opens.
                commentList.setSelection(commentList.getHeaderViewsCount() + topicInfo.recipelist.size());
                replyDialog.show();
                break;
            case R.id.likeButton:
                if (BaseApplication.currentUser == null) {
                    AppUtils.showLoginDialog(this);
                    break;
                }
                toggleLike();
                break;
            default:
                break;
        }
    }
}
