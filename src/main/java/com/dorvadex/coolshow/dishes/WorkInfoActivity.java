/*
 * Work detail screen: a header built from the work list item layout shows the picture, author,
 * date, recipe name, text and like state, and the list below pages through comments, with an input
 * bar for sending replies. onCreate creates the empty comment page and reply template, then finds
 * views, sets listeners, builds the adapter and reads intent data, and only then requests the work
 * detail and the first comment page. The work id comes from the ID extra or, when that is absent,
 * from the WorkInfo passed as ObjectData, and getWorkId picks between them for every request.
 */
package com.dorvadex.coolshow.dishes;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.bean.RecipeReplyBean;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.dishes.common.AuthorClickSpan;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.share.ShareHelper;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.CircleImageView;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 作品详情页
 *
 */
@TargetApi(16)
public class WorkInfoActivity extends BaseActivity implements View.OnClickListener {

    TitleView titleView;
    
    XListView listView;
    
    /**
     * 评论栏
     */
    LinearLayout commentBar;
    
    /**
     * 发布按钮
     */
    TextView sendButton;
    
    /**
     * 评论输入框
     */
    EditText commentInput;
    
    /**
     * Created in onCreate before initAdapter, because the adapter wraps its data list and
     * setReplyTarget indexes that same list.
     */
    PageBean<CommentsList> commentPage;//页面数据;
    
    CommentsList replyTemplate;//评论;
    
    BaseListAdapter<CommentsList> commentAdapter;
    
    /**
     * 当前显示的作品
     */
    WorkInfo workInfo;
    
    private ImageView workImage;
    
    private CircleImageView authorAvatar;
    private TextView authorName, createTime, workContent;
    TextView recipeNameView;
    
    /**
     * 点赞图标
     */
    ImageView likeButton;
    
    TextView likeCount, commentCount;
    
    private TextView likeLabel;
    
    private ImageView shareButton;//分享
    
    UserRecipeInfo recipeInfo;
    
    /**
     * A value of -1 means no ID extra was given, and getWorkId then falls back to
     * workInfo.work.work_id.
     */
    long workId = -1l;

    /**
     * 加载作品详情
     */
    private void loadWorkDetail() {
        // getWorkId is read when this is called, so without an ID extra loadIntentData must
        // already have set workInfo; the result goes to WorkInfoLoadCallback.
        DishApi.getInstance().getWorkInfo(
                new WorkInfoLoadCallback(this),
                getWorkId(),
                "searchWorkDetailsInfo");
    }
    
    /**
     * Fills the header views from the given work; the title bar and recipe name are only set when
     * recipeInfo is given, and the date is formatted as yyyy-MM-dd before going into the
     * create-date format string.
     */
    void showWorkInfo(WorkInfo workInfo, UserRecipeInfo recipeInfo) {
        ImageLoader.displayImage(workInfo.work.work_image, workImage);
        ImageLoader.displayImage(workInfo.user.photo, authorAvatar, 2);
        authorName.setText(workInfo.user.nickname);
        String format = getString(R.string.my_work_create_date_text);
        createTime.setText(String.format(format, StringUtils.formatDate(workInfo.work.create_time, "yyyy-MM-dd")));
        if (null != recipeInfo) {
            titleView.setTitle(recipeInfo.recipe.recipe_name);
            recipeNameView.setText(recipeInfo.recipe.recipe_name);
        }
        workContent.setText(workInfo.work.work_content);
        //赞
        if (workInfo.mysns != null) {
            if (workInfo.mysns.getLike() == 1) {
                likeButton.setImageResource(R.drawable.bakemall_pressed);
            }
        } else {
            // Without this default, a tap on the like button in onClick would find no sns state
            // and show the login dialog; with it, the tap goes on to send a like request.
            workInfo.mysns = new UserSNSBean();
            workInfo.mysns.is_like = 0;
        }
    }

    /**
     * 供回调类填充作品数据
     */
    static void accessShowWorkInfo(WorkInfoActivity activity, WorkInfo workInfo, UserRecipeInfo recipeInfo) {
        activity.showWorkInfo(workInfo, recipeInfo);
    }
    
    /**
     * Must run after findViews, which adds the header to listView, and after onCreate has created
     * commentPage.
     */
    private void initAdapter() {
        commentAdapter = new CommentListAdapter(this, this, R.layout.layout_dish_work_replay_item, commentPage.data);
        listView.setAdapter(commentAdapter);
    }

    /**
     * The header reuses the work list item layout, so the parts meant for list rows are hidden,
     * namely the comment, check-all and like areas, while the author area is shown; the header
     * views that showWorkInfo and the listeners use are looked up here.
     */
    private void findViews() {
        
        listView = (XListView) findViewById(R.id.id_xlistview);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        
        titleView = (TitleView) findViewById(R.id.id_titleview);
        commentInput = (EditText) findViewById(R.id.comment_input);
        commentBar = (LinearLayout) findViewById(R.id.comment_bar);
        sendButton = (TextView) findViewById(R.id.send_button);
        
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_dish_work_list_item, null, false);
        view.findViewById(R.id.img_work);
        workImage = (ImageView) view.findViewById(R.id.img_work);
        view.findViewById(R.id.comment_layout).setVisibility(View.GONE);
        view.findViewById(R.id.check_all_layout).setVisibility(View.GONE);
        view.findViewById(R.id.work_content_lay).setBackgroundDrawable(null);
        view.findViewById(R.id.auther_lay).setVisibility(View.VISIBLE);
        authorAvatar = (CircleImageView) view.findViewById(R.id.img_authour);
        authorName = (TextView) view.findViewById(R.id.tv_author_name);
        createTime = (TextView) view.findViewById(R.id.dish_make_date);
        recipeNameView = (TextView) view.findViewById(R.id.dish_name);
        workContent = (TextView) view.findViewById(R.id.work_text_content);
        workContent.setMaxLines(66);
        likeCount = (TextView) view.findViewById(R.id.dish_like_number);
        likeLabel = (TextView) view.findViewById(R.id.dish_like_text);
        likeButton = (ImageView) view.findViewById(R.id.dish_like_button);
        view.findViewById(R.id.lay_like).setVisibility(View.GONE);
        commentCount = (TextView) view.findViewById(R.id.dish_comment_number);
        shareButton = (ImageView) view.findViewById(R.id.dish_share_button);
        shareButton.setImageResource(R.drawable.work_share_bg);
        listView.addHeaderView(view);
    }

    /**
     * With an ID extra only workId is set and the header waits for the detail request; without it
     * the recipe info and WorkInfo come straight from the intent and are shown at once, and the
     * comment input is focused when comment_open is true.
     */
    private void loadIntentData() {
        likeCount.setVisibility(View.VISIBLE);
        likeLabel.setVisibility(View.VISIBLE);
        if (null != getIntent()) {
            workId = getIntent().getLongExtra("ID", -1l);
            Log.i("WorkInfo", "work_id = " + workId);
            if (workId == -1l) {
                	recipeInfo = (UserRecipeInfo) getIntent().getSerializableExtra("DISH_RECIPEINFO");
                    workInfo = (WorkInfo) getIntent().getSerializableExtra("ObjectData");
                    if (getIntent().getBooleanExtra("comment_open", false)) {
                        showCommentInput();
                    }
                    showWorkInfo(workInfo, recipeInfo);//填充显示数据;
            }
            
        }
    }

    /**
     * 优先使用 intent 传入的作品 id, 否则使用当前作品的 work_id
     * @return 作品 id
     */
    private long getWorkId() {
    	return workId != -1l ? workId : workInfo.work.work_id;
    }
    
    /**
     * Focusability is switched on before requestFocus, because a view that is not focusable in
     * touch mode does not take focus; the soft keyboard is then shown for the input.
     */
    private void showCommentInput() {
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        SystemUtils.showSoftInput(this, commentInput);
    }
    
    /**
     * The activity itself handles clicks on the header views and the send button, telling them
     * apart by id in onClick. The send button starts disabled, and WorkInputWatcher is attached to
     * the input.
     */
    private void setUpListeners() {
        
        sendButton.setOnClickListener(this);
        authorAvatar.setOnClickListener(this);
        likeCount.setOnClickListener(this);
        likeLabel.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        recipeNameView.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        commentInput.setOnEditorActionListener(new WorkEditorActionListener(this));
        sendButton.setEnabled(false);
        commentInput.addTextChangedListener(new WorkInputWatcher(this));
        
        listView.setOnScrollListener(new WorkScrollListener(this));
        
        listView.setXListViewListener(new WorkListLoadListener(this));
        commentBar.addOnLayoutChangeListener(new WorkLayoutChangeListener(this));
        
        titleView.setCallback(new WorkBackClickListener(this));
        
    }
    
    /**
     * Checks run in order: a logged-in user first, then non-empty text. When the input's tag holds
     * a comment set by setReplyTarget, the reply quotes that comment's author id, nickname and
     * text; otherwise it is a plain comment on the work. The button is disabled before the
     * request, so further taps on it are ignored once a send has started.
     */
    protected void sendComment() {
        if (BaseApplication.currentUser == null) {
            AppUtils.showLoginDialog(this);
        } else {
            if (StringUtils.isEmpty(commentInput.getText().toString())) {
                AppUtils.showToastFromRes(R.string.dish_work_comment_is_empty);
            } else {
                RecipeReplyBean reply = new RecipeReplyBean();
                reply.yb_user_id = BaseApplication.currentUser.yb_user_id;
                reply.work_id = getWorkId();
                reply.reply_content = commentInput.getText().toString();
                if (commentInput.getTag() != null) {
                    CommentsList target = (CommentsList) commentInput.getTag();
                    reply.add_user_id = target.user.yb_user_id;
                    reply.add_user_name = target.user.nickname;
                    reply.add_reply_content = target.reply.reply_content;
                }
                sendButton.setEnabled(false);
                DishApi.getInstance().replyWork(
                        new WorkAddReplyCallback(this, reply), 
                        reply,
                        "recipeReply");
            }
        }
    }

    /**
     * position indexes commentPage.data directly, so it must be an index into that list; the
     * chosen comment becomes the input's tag for sendComment, and its author is named in the hint.
     */
    protected void setReplyTarget(int position) {
        CommentsList reply = commentPage.data.get(position);
        commentInput.setTag(reply);
        commentInput.setHint(getString(R.string.dish_work_reply_prefix) + "：" + reply.user.nickname);
    }
    
    public void appendAuthorLink(
            TextView textView, 
            final long yb_user_id, 
            String... authorInfo) {
        textView.setText("");
        String user =authorInfo[0];
        String comment = authorInfo[1];
        SpannableString string = new SpannableString(user);
        ClickableSpan clickableSpan = 
                new AuthorClickSpan(user, yb_user_id, this);
        string.setSpan(clickableSpan, 
                0, 
                user.length(), 
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.append("@");
        textView.append(string);
        textView.append("  " + comment);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * page goes both to the request and to WorkCommentsLoadCallback, which also gets listView;
     * onCreate asks for page 0.
     */
    protected void loadReplies(final Long page) {
        DishApi.getInstance().getWorkReplies(
                getWorkId(), 
                page, 
                new WorkCommentsLoadCallback(this, listView, page), 
                "getReplyList");
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_authour: {
                // The avatar tap does nothing while workInfo is unset, e.g. when the screen was
                // opened with an ID extra and nothing has assigned workInfo yet.
                if (workInfo == null) {
                    break;
                }
                intent.setClass(this, OtherAuthorActivity.class);
                intent.putExtra("DIHE_AUTHOR", workInfo.user);
                startActivity(intent);
                break;
            }
            case R.id.dish_like_number:
            case R.id.dish_like_text: {
                intent.setClass(this, WorkLikeUserAcitivity.class);
                intent.putExtra("WORK_ID", getWorkId());
                startActivity(intent);
                break;
            }
            case R.id.dish_like_button: {
                // Asks for the opposite of the current state, e.g. getLike() 0 sends is_like 1;
                // WorkLikeToggleCallback handles the result.
                if ((workInfo.mysns != null) && (BaseApplication.currentUser != null)) {
                    UserSNSBean sns = new UserSNSBean();
                    sns.yb_user_id = BaseApplication.currentUser.yb_user_id;
                    sns.work_id = getWorkId();
                    sns.is_like = workInfo.mysns.getLike() == 0 ? 1 : 0;
                    
                    DishApi.getInstance().likeWork(
                            sns, 
                            new WorkLikeToggleCallback(this), 
                            "SnsLikeWork");
                } else {
                    AppUtils.showLoginDialog(this);
                }
                break;
            }
            case R.id.dish_name: {
                intent.setClass(this, DishDetailsActivity.class);
                intent.putExtra("recipe_id", workInfo.recipe.recipe_id);
                startActivity(intent);
                break;
            }
            case R.id.dish_share_button: {//分享
                // Sharing only goes ahead when AppUtils.isFastClick returns false; the recipe name
                // comes from recipeInfo when present, else from the work's own recipe.
                if (!AppUtils.isFastClick()) {
                    String share_url = "http://mobile.recipehub.example/mobile/html/zuopin.html?work_id=" + getWorkId();
                    String content = workInfo.work.work_content;
                    String name = recipeInfo == null ? workInfo.recipe.recipe_name : recipeInfo.recipe.recipe_name;
                    String imageUrl = "http://img.recipehub.example:9091/" + workInfo.work.work_image;
                    ShareHelper.share(this, share_url, name, content, imageUrl, workInfo.work, workInfo.work.work_id, 2);
                }
                break;
            }
            case R.id.send_button: {
                sendComment();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_info);
        
        commentPage = new PageBean<CommentsList>();
        replyTemplate = new CommentsList();
        replyTemplate.reply = new RecipeReplyBean();
        replyTemplate.user = new UserBean();
        
        findViews();
        setUpListeners();
        initAdapter();
        // Intent data is read once views and listeners exist, since it may fill the header and
        // focus the input; both requests follow it because getWorkId may depend on the WorkInfo it
        // sets.
        loadIntentData();
        loadWorkDetail();
        loadReplies(0l);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard opened by showCommentInput is hidden whenever the screen pauses.
        SystemUtils.hideSoftInput(this, commentInput);
    }
    
}
