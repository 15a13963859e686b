/*
 * Binds one row of WorkGridAdapter, which shows two works side by side. Row p takes work 2p on the
 * left and 2p+1 on the right, and hides the right half when the list runs out. Each half gets its
 * own open and like listeners. A like tap calls toggleLike with side 1 for left or 2 for right,
 * which sends the request and hands the reply to LikeResponseCallback so it updates that side.
 * bindViews relies on the view fields that createView sets, and it reads the adapter's shared data
 * list.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;

/**
 * 一行左右两个作品
 */
class WorkRowHolder extends BaseHolder<WorkInfo> {

	public TextView rightTitle;
	public RelativeLayout leftContainer;
	public TextView leftTitle;
	public ImageView leftImage; // 图片
	public ImageView rightImage; // 图片
	public RelativeLayout rightContainer;
	public TextView leftTime;
	public TextView rightTime;
	public TextView leftLikeCount;
	public TextView rightLikeCount;
	/**
	 * Package-private so that LikeResponseCallback can switch the icon after a reply.
	 */
	ImageView leftLikeIcon;
	ImageView rightLikeIcon;
	private View leftLikeButton;
	private View rightLikeButton;
	/**
	 * Supplies the context used for inflation and dialogs, and the data list that rows index into.
	 */
	final WorkGridAdapter parent;

	WorkRowHolder(WorkGridAdapter adapter) {
		super();
		parent = adapter;
	}

	/**
	 * 送赞或取消赞
	 */
	final void toggleLike(WorkInfo data, int positon) {
		// A missing like-state bean or no signed-in user both lead to the login dialog.
		// parent.context must be a BaseActivity, or the cast throws.
		if (data.mysns == null || BaseApplication.currentUser == null) {
			AppUtils.showLoginDialog((BaseActivity) parent.context);
			return;
		}
		UserSNSBean snsBean = new UserSNSBean();
		snsBean.yb_user_id = BaseApplication.currentUser.yb_user_id;
		snsBean.work_id = data.work.work_id;
		// Requests the opposite state: 1 sends 0, and anything else sends 1.
		snsBean.is_like = data.mysns.is_like == 1 ? 0 : 1;
		// positon must be 1 or 2 so that the callback updates the matching half. The callback
		// records the like state now, before any reply can arrive.
		DishApi.getInstance().likeWork(snsBean, new LikeResponseCallback(this, data, positon), "SnsLikeWork");
	}

	@Override
	protected View createView() {
		// Looks up every view of both halves once; bindViews only fills them.
		View view = View.inflate(parent.context, R.layout.dihe_work_layout, null);
		leftContainer = (RelativeLayout) view.findViewById(R.id.work_left_layout);
		leftImage = (ImageView) view.findViewById(R.id.work_image_left);
		leftTitle = (TextView) view.findViewById(R.id.work_content_left);
		leftTime = (TextView) view.findViewById(R.id.work_time_left);
		leftLikeCount = (TextView) view.findViewById(R.id.work_like_count_left);
		leftLikeIcon = (ImageView) view.findViewById(R.id.work_like_left);

		rightContainer = ((RelativeLayout) view.findViewById(R.id.work_right_layout));
		rightImage = ((ImageView) view.findViewById(R.id.work_image_right));
		rightTitle = ((TextView) view.findViewById(R.id.work_content_right));
		rightTime = ((TextView) view.findViewById(R.id.work_time_right));
		rightLikeCount = ((TextView) view.findViewById(R.id.work_like_count_right));
		rightLikeIcon = ((ImageView) view.findViewById(R.id.work_like_right));
		leftLikeButton = view.findViewById(R.id.work_like_button_left);
		rightLikeButton = view.findViewById(R.id.work_like_button_right);
		return view;
	}

	@Override
	protected void bindViews() {
		// Row 2, for example, shows works 4 and 5.
		final int nLeftIndex = position * 2;
		final int nRightIndex = nLeftIndex + 1;
		// The right container carries its data index, 2p+1, as its tag.
		rightContainer.setTag(nRightIndex);
		// The left index is always in range, because getCount rounds up. With 5 works the rows are
		// 0 to 2, and row 2's left index 4 is the last work.
		WorkInfo userWorkInfo = parent.data.get(nLeftIndex);

		ImageLoader.displayImage(userWorkInfo.work.work_image, leftImage);

		leftTitle.setText(userWorkInfo.work.work_content);
		leftTime.setText(StringUtils.formatTimeAgo(userWorkInfo.work.create_time));

		// like_count is read through intValue. A missing count bean shows 0.
		leftLikeCount.setText((userWorkInfo.snscount != null ? userWorkInfo.snscount.like_count.intValue() : 0) + "");

		if (userWorkInfo.mysns != null) {
			if (userWorkInfo.mysns.is_like == 1)
				leftLikeIcon.setImageResource(R.drawable.pop_icon_favorite_pressed);
			else
				leftLikeIcon.setImageResource(R.drawable.pop_icon_favorite);
		} else {
			leftLikeIcon.setImageResource(R.drawable.pop_icon_favorite);
			// The fresh bean is stored on the work with is_like 0. Because of this, toggleLike
			// later finds it non-null and asks for login only when no user is signed in.
			userWorkInfo.mysns = new UserSNSBean();
			userWorkInfo.mysns.is_like = 0;
		}

		// With an odd count, the last row's right half becomes INVISIBLE, which keeps its space so
		// the left half holds its place.
		if (nRightIndex >= parent.data.size()) {
			rightContainer.setVisibility(View.INVISIBLE);
		} else {
			rightContainer.setVisibility(View.VISIBLE);
			WorkInfo rightInfo = parent.data.get(nRightIndex);
			ImageLoader.displayImage(rightInfo.work.work_image, rightImage);
			rightTitle.setText(rightInfo.work.work_content);
			rightTime.setText(StringUtils.formatTimeAgo(rightInfo.work.create_time));

			rightLikeCount.setText((rightInfo.snscount != null ? rightInfo.snscount.like_count.intValue() : 0) + "");

			if (rightInfo.mysns != null) {
				if (rightInfo.mysns.is_like == 1)
					rightLikeIcon.setImageResource(R.drawable.pop_icon_favorite_pressed);
				else
					rightLikeIcon.setImageResource(R.drawable.pop_icon_favorite);
			} else {
				rightLikeIcon.setImageResource(R.drawable.pop_icon_favorite);
				rightInfo.mysns = new UserSNSBean();
				rightInfo.mysns.is_like = 0;
			}

			// The right listeners are set only when a right work exists.
			rightLikeButton.setOnClickListener(new WorkRowLikeClickListener(this, rightInfo));
			rightContainer.setOnClickListener(new WorkRowRightOpenListener(this, rightInfo));
		}

		// The left listeners are set again on every bind, because this holder is reused for other
		// rows.
		leftLikeButton.setOnClickListener(new WorkRowLeftLikeListener(this, userWorkInfo));
		leftContainer.setOnClickListener(new WorkRowOpenListener(this, userWorkInfo));
	}
}
