/*
 * Binds one row of a topic thread. Position 0 shows the topic itself with its recipe link and like
 * icon, and later positions show a reply, with a quoted reply when there is one. createView
 * inflates the layout and finds the views once, and bindViews fills them from data on each refresh
 * and sets the holder as click listener. A like goes through toggleLike, which disables the icon
 * and hands the request to LikeCallback, and that callback updates data and refreshes the adapter.
 * The adapter supplies the context, the current topic used for the edit check, and the comment
 * listener.
 */
package com.dorvadex.coolshow.community.subject;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.service.SubjectApi;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.community.view.NineImgFrameLayout;
import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;
import com.dorvadex.coolshow.dishes.SlidePageActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.CircleImageView;

import java.util.List;

public class SubjectItemHolder extends BaseHolder<SubjectDetailsInfo> implements View.OnClickListener {
	private CircleImageView avatar;
	private TextView nickname;
	private TextView time;
	private TextView editButton;
	private TextView contentText;
	private NineImgFrameLayout imageGrid;
	private TextView commentButton;
	private TextView recipeLabel;
	private RelativeLayout recipeLayout;
	private ImageView recipeImage;
	private TextView recipeName;
	private TextView replyText;
	private View replyContainer;
	/**
	 * Package-visible so LikeCallback can re-enable it after the reply arrives.
	 */
	ImageView likeIcon;
	/**
	 * Source of context, currentSubject and listener, and LikeCallback also uses it to refresh the
	 * list.
	 */
	final SubjectListAdapter adapter;
	public SubjectItemHolder(SubjectListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * Starts SlidePageActivity with the image string and position, and NineImageClickListener
	 * calls it with the tapped image.
	 */
	final void openSlidePage(String image_urls, int position) {
		Intent intent = new Intent(adapter.context, SlidePageActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("ObjectData", image_urls);
		intent.putExtra("imagePosition", position);
		adapter.context.startActivity(intent);
	}

	@Override
	protected View createView() {
		View view = View.inflate(adapter.context, R.layout.iitem_dihe_activity_publish, null);
		avatar = (CircleImageView) view.findViewById(R.id.iv_dihe_my_photo);
		nickname = (TextView) view.findViewById(R.id.tv_dihe_my_name);
		time = (TextView) view.findViewById(R.id.tv_dihe_my_release_time);
		editButton = (TextView) view.findViewById(R.id.tv_dihe_download);
		contentText = (TextView) view.findViewById(R.id.tv_dihe_release_content);
		commentButton = (TextView) view.findViewById(R.id.iv_dihe_comment);
		replyContainer = view.findViewById(R.id.tv_think_ll);
		replyText = (TextView) view.findViewById(R.id.tv_think);
		recipeLabel = (TextView) view.findViewById(R.id.tv_related_topic);
		recipeName = (TextView) view.findViewById(R.id.tv_topic);
		recipeLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
		recipeImage = (ImageView) view.findViewById(R.id.image);
		likeIcon = (ImageView) view.findViewById(R.id.iv_dihe_like);
		// Until bindViews runs, the like icon only prompts for login. bindViews then sets the
		// holder itself as the listener.
		likeIcon.setOnClickListener(new LoginClickListener(this));

		imageGrid = (NineImgFrameLayout) view.findViewById(R.id.tl_release_picture);
		// The grid adapter keeps this holder and reads its current data when an image is tapped,
		// so it follows rebinds.
		imageGrid.setAdapter(new NineImageAdapter(this));
		return view;
	}

	@Override
	protected void bindViews() {
		ImageLoader.displayImage(data.user.photo, avatar, 2);
		nickname.setText(data.user.nickname);
		List<String> images=null;
		// Row 0 is drawn from the topic fields and every other row from the reply fields of the
		// same info object.
		if (position==0) {
			contentText.setText(data.subject.subject_content);
			time.setText(StringUtils.formatTimeAgo(data.subject.create_time));
			images = data.subject.splitSubjectImageByList();
			ViewUtils.setVisibility(replyContainer, View.GONE);
			ViewUtils.setVisibility(commentButton, View.GONE);
			ViewUtils.setVisibility(likeIcon,View.VISIBLE);

			// The recipe views are made visible only when a recipe is attached.
			if(data.recipe!=null){
				ViewUtils.setVisibility(recipeLabel,View.VISIBLE);
				ViewUtils.setVisibility(recipeLayout,View.VISIBLE);
				recipeName.setText(data.recipe.recipe_name);
				ImageLoader.displayImage(data.recipe.recipe_image, recipeImage);
			}
		} else {
			// The quote box appears only when the reply names a quoted user and carries quoted
			// text or an image, and otherwise it is hidden.
			if (!StringUtils.isEmpty(data.reply.add_user_name)) {
				if (StringUtils.isEmpty(data.reply.add_reply_content) && StringUtils.isEmpty(data.reply.reply_image)) {
					ViewUtils.setVisibility(replyContainer, View.GONE);
				} else {
					ViewUtils.setVisibility(replyContainer, View.VISIBLE);
					replyText.setText(AppUtils.getStringRes(R.string.reply_prefix) + data.reply.getAdd_reply_content());
				}
			} else {
				ViewUtils.setVisibility(replyContainer, View.GONE);
			}
			contentText.setText(data.reply.reply_content);
			time.setText(StringUtils.formatTimeAgo(data.reply.reply_time));
			images = data.reply.splitReplyImageByList();

			ViewUtils.setVisibility(recipeLabel,View.GONE);
			ViewUtils.setVisibility(recipeLayout,View.GONE);

			ViewUtils.setVisibility(likeIcon,View.GONE);
		}
		// Requires setCurrentSubject on the adapter before binding, and the edit button shows only
		// when this row's author is the topic's author.
		if (adapter.currentSubject.user.yb_user_id.equals(data.user.yb_user_id)) {
			ViewUtils.setVisibility(editButton, View.VISIBLE);
		}else{
			ViewUtils.setVisibility(editButton, View.GONE);
		}

		// An empty list hides the grid, so a reused row does not keep the previous row's images.
		if (images.isEmpty()) {
			ViewUtils.setVisibility(imageGrid, View.GONE);
		} else {
			ViewUtils.setVisibility(imageGrid, View.VISIBLE);
			imageGrid.setDatas(images);
		}

		// Missing counters get empty beans, so neither the like icon check here nor LikeCallback's
		// flip meets null.
		if(data.snscount==null)
		{
			data.snscount = new RecipeSNSBean();
		}
		if(data.mysns==null)
		{
			data.mysns = new UserSNSBean();
		}
		if(data.mysns.getIs_like()==1){
			likeIcon.setImageResource(R.drawable.topic_like_icon_done);
		}
		else
		{
			likeIcon.setImageResource(R.drawable.topic_like_icon_normal);
		}

		// These are set on every refresh, replacing the login-only listener from createView.
		avatar.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		recipeLayout.setOnClickListener(this);
		likeIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// One handler serves avatar, comment, recipe and like taps, chosen by view id.
		switch (view.getId()) {
			case R.id.iv_dihe_like:
				// Liking needs a logged-in user, because toggleLike reads BaseApplication.currentUser.
				if (BaseApplication.currentUser == null) {
					AppUtils.showLoginDialog((BaseActivity) adapter.context);
					return;
				}
				toggleLike();
				break;
			case R.id.iv_dihe_comment:
				// A comment tap is forwarded only when a listener was set.
				if(adapter.listener!=null) {
					adapter.listener.onItemClick(position,view,data);
				}
				break;
			case R.id.rl_content:
				Intent intent = new Intent(adapter.context, DishDetailsActivity.class);
				intent.putExtra("recipe_id", data.recipe.recipe_id);
				adapter.context.startActivity(intent);
				break;
			case R.id.iv_dihe_my_photo:
				// Every row passes its own user as the author to open.
				Intent authorIntent = new Intent(adapter.context, OtherAuthorActivity.class);
				if(position==0) {
					authorIntent.putExtra("DIHE_AUTHOR", data.user);
				}
				else
				{
					authorIntent.putExtra("DIHE_AUTHOR", data.user);
				}
				adapter.context.startActivity(authorIntent);
				break;
		}
	}

	// A topic that is already liked only gets a notice; otherwise the like is sent.
	private void toggleLike()
	{
		if(data.mysns.getIs_like()==1)
		{
			AppUtils.showToastFromRes(R.string.was_collect_finished);
			return;
		}
		final UserSNSBean userSNS = new UserSNSBean();
		userSNS.yb_user_id = BaseApplication.currentUser.yb_user_id;
		// The liked case returned above, so this always sends 1.
		userSNS.is_like = data.mysns.getIs_like() == 1 ? 0 : 1;
		userSNS.subject_id = data.subject.subject_id;
		// The count and icon change only in LikeCallback, after the server confirms. The icon
		// stays disabled until then, so a second tap sends no second like.
		if (!likeIcon.isEnabled()) {
			return;
		}
		likeIcon.setEnabled(false);
		// LikeCallback gets this holder so it can re-enable the icon and flip the data when the
		// reply arrives.
		SubjectApi.getInstance().likeSubject(new LikeCallback(this), userSNS, "collectTopic");
	}
}
