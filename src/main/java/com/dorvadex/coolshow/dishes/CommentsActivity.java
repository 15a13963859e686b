/*
 * Lists the replies to one recipe and lets the user post a reply, either plain or aimed at an
 * earlier comment. onCreate creates commentPage, finds the views, binds the adapter over
 * commentPage.data, attaches the listeners, then reads recipe_id and loads the first page at
 * offset 0. setReplyTarget stores the comment being answered as the EditText's tag, and sendReply
 * reads it back from there. The send button starts disabled and is disabled again each time a
 * reply is submitted.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.bean.RecipeReplyBean;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.dishes.common.AuthorClickSpan;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * Dish comments
 * 
 */
public class CommentsActivity extends BaseActivity implements View.OnClickListener {
	BaseListAdapter<CommentsList> commentAdapter;
	XListView listView;
	private long recipeId;
	PageBean<CommentsList> commentPage;
	EditText inputEdit;
	TextView sendButton;
	CommentsList replyTarget;
	private TitleView titleView;
	LinearLayout rootLayout;
	private View emptyView;
	TextView emptyText;
	LinearLayout loadMoreLayout;
	ProgressBar loadProgress;
	boolean loadingMore = true;

	private void initData() {
		listView.setPullLoadEnable(true);
		// Falls back to 0 when the intent carries no recipe_id extra.
		recipeId = getIntent().getLongExtra("recipe_id", 0L);
		// Must follow the read above, because loadReplies sends recipeId with the request.
		loadReplies(0);
	}

	private void initAdapter() {
		commentAdapter = new CommentsAdapter(this, this,
				R.layout.dish_comments_item, commentPage.data);
		listView.setAdapter(commentAdapter);
	}

	private void bindListeners() {
		sendButton.setOnClickListener(this);
		inputEdit.setOnEditorActionListener(new CommentsEditorActionListener(
				this));
		// Starts disabled. sendReply disables it again before each request.
		sendButton.setEnabled(false);
		inputEdit.addTextChangedListener(new CommentsInputWatcher(this));
		listView.setOnItemClickListener(new CommentsItemClickListener(this));
		listView.setXListViewListener(new CommentsListLoadListener(this));
		listView.setOnScrollListener(new CommentsScrollListener(this));
		rootLayout
				.addOnLayoutChangeListener(new CommentsLayoutChangeListener(
						this));
		titleView.setCallback(new CommentsBackListener(this));
	}

	private void initViews() {
		listView = (XListView) findViewById(R.id.dish_list);
		listView.setPullRefreshEnable(false);
		titleView = (TitleView) findViewById(R.id.dishes_titleview);
		titleView.setTitle(getString(R.string.dish_comments_title));
		inputEdit = (EditText) findViewById(R.id.comment_edit);
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		sendButton = (TextView) findViewById(R.id.send_button);
		emptyView = findViewById(R.id.empty_view);
		emptyText = (TextView) findViewById(R.id.list_empty_text);
		loadMoreLayout = (LinearLayout) findViewById(R.id.load_more_layout);
		loadProgress = (ProgressBar) findViewById(R.id.load_progress);
		emptyText.setText(R.string.no_comments);
		// AdapterView shows emptyView in place of the list whenever the adapter has no items.
		listView.setEmptyView(emptyView);
		loadMoreLayout.setOnClickListener(this);
	}

	/**
	 * Checks run in order. With no signed-in user the login dialog opens. Empty input, as judged
	 * by StringUtils.isEmpty, shows a toast. Otherwise a RecipeReplyBean is built and sent.
	 */
	protected void sendReply() {// 提交评论消息
		if (BaseApplication.currentUser == null) {
			AppUtils.showLoginDialog(this);
		} else {
			if (StringUtils.isEmpty(inputEdit.getText().toString())) {
				AppUtils.showToastFromRes(R.string.zhanwuneirong);
			} else {
				RecipeReplyBean bean = new RecipeReplyBean();
				bean.yb_user_id = BaseApplication.currentUser.yb_user_id;
				bean.recipe_id = this.recipeId;
				bean.reply_content = inputEdit.getText().toString();
				// The tag is set by setReplyTarget. When it is present, the target's author id,
				// nickname and text are copied into the bean so the reply refers to that comment.
				// The tag is not cleared here.
				if (inputEdit.getTag() != null) {
					CommentsList comment = (CommentsList) inputEdit.getTag();
					bean.add_user_id = comment.user.yb_user_id;
					bean.add_user_name = comment.user.nickname;
					bean.add_reply_content = comment.reply.reply_content;
				}

				// Disabled before the request goes out, so a second tap cannot submit the same
				// reply while it is pending.
				sendButton.setEnabled(false);
				DishApi.getInstance().replyRecipe(
						new CommentsAddReplyCallback(this, bean), bean,
						"recipeReply");
			}

		}
	}

	/**
	 * position indexes commentPage.data directly, so it must be a data index. The hint becomes the
	 * reply string, then a full-width colon, then the nickname.
	 */
	protected void setReplyTarget(int position) {
		CommentsList comment = commentPage.data.get(position);
		inputEdit.setTag(comment);
		inputEdit.setHint(getString(R.string.reply) + "："
				+ comment.user.nickname);
	}

	/**
	 * skip is the row offset. The page size is left to DishApi, and the callback gets the same
	 * skip.
	 */
	protected void loadReplies(long skip) {// 加载评论信息
		DishApi.getInstance().getRecipeReplies(recipeId, skip,
				new CommentsActivityPageCallback(this, listView, skip), "getReplyList");
	}

	public void appendUserLink(TextView textView, long userId,
			String... userInfos) {// 当前使用显示信息
		// The rest of the method appends, so the old text must be cleared first or repeated calls
		// on the same view would pile up.
		textView.setText("");
		String userName = userInfos[0];
		String content = userInfos[1];
		SpannableString link = new SpannableString(userName);
		AuthorClickSpan span = new AuthorClickSpan(userName, userId,
				CommentsActivity.this);
		link.setSpan(span, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.append("@");
		textView.append(link);
		textView.append("  " + content);
		// LinkMovementMethod is what routes taps on the TextView to its clickable spans.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.send_button:
			sendReply();
			break;
		case R.id.load_more_layout:
			// Tapping "load more" hides the button, shows the progress bar and requests from
			// offset 0.
			loadingMore = true;
			ViewUtils.setVisibility(loadMoreLayout, View.GONE);
			ViewUtils.setVisibility(loadProgress, View.VISIBLE);
			loadReplies(0);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dishes_comments_activity);
		// Created before initAdapter, which hands commentPage.data to the adapter.
		commentPage = new PageBean<CommentsList>();
		initViews();
		initAdapter();
		bindListeners();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard when the screen is paused, so it does not stay open over the
		// next screen.
		SystemUtils.hideSoftInput(this, inputEdit);
	}

}
