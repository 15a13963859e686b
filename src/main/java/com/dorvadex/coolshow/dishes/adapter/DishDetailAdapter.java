/*
 * Feeds a ListView with a recipe detail page laid out as one list: the recipe rows first, then one
 * statistics row built from the SNS counts, then the comment rows, or a single "no more data" hint
 * when there are no comments. getCount, getItem and getItemViewType all follow this same position
 * layout, and getView switches on the type to build or recycle each row. Recipe and comment rows
 * keep their views in holders stored as the view tag. Comment text that names a replied-to user
 * goes through bindAuthor, and a tap on a comment avatar opens that user's page through
 * AuthorClickListener.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.dishes.common.AuthorClickSpan;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;

import java.util.List;

/**
 * 菜谱详细信息
 */
public class DishDetailAdapter extends BaseAdapter {

	private List<UserRecipeInfo> recipes;

	private List<CommentsList> comments;

	/**
	 * Package-private so that AuthorClickListener can start activities from it.
	 */
	Context context;

	/**
	 * Supplies the collect, comment and like counts shown in the statistics row.
	 */
	private UserSNSBean userSns;

	public DishDetailAdapter(List<CommentsList> comments, List<UserRecipeInfo> recipes, UserSNSBean userSns, Context context) {
		this.recipes = recipes;
		this.comments = comments;
		this.userSns = userSns;
		this.context = context;
	}

	public void bindAuthor(TextView view, long authorid, String... parts) {
		// Cleared first because the later calls append, and the view may be a recycled row that
		// still holds old text.
		view.setText("");
		String authorName = parts[0];
		String content = parts[1];
		SpannableString spans = new SpannableString(authorName);
		spans.setSpan(new AuthorClickSpan(authorName, authorid, context), 0, authorName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		view.append("@");
		view.append(spans);
		view.append("  " + content);
		// Without a link movement method, taps on the text are not dispatched to the click span on
		// the name.
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public int getCount() {
		// With no comments, one hint row takes their place. So 3 recipes and 0 comments give 3 + 1
		// stats + 1 hint = 5 rows, and 3 recipes with 2 comments give 3 + 2 + 1 = 6 rows.
		if (comments.size() == 0) {
			return recipes.size() + 1 + 1;
		} else {
			return recipes.size() + comments.size() + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// Position recipes.size() is the statistics row, and with no comments the position after
		// it is the hint row; both return null. With 3 recipes, position 5 maps to comments.get(5
		// - 3 - 1), which is comments.get(1).
		if (position < recipes.size()) {
			return recipes.get(position);
		} else if (comments.size() != 0 && position > recipes.size()) {
			return comments.get(position - recipes.size() - 1);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 0 菜谱, 1 统计, 2 评论, 3 没有更多数据
	@Override
	public int getItemViewType(int position) {
		// The checks mirror getCount's layout. Each value stays below getViewTypeCount's 4, which
		// ListView needs in order to recycle rows by type.
		if (position < recipes.size()) {
			return 0;
		} else if (position == recipes.size()) {
			return 1;
		} else if (comments.size() == 0) {
			return 3;
		} else {
			return 2;
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		TextView hintText;
		View row;
		// ListView hands back only a recycled view of the same type, so the tag casts in cases 0
		// and 2 find the matching holder.
		switch (getItemViewType(position)) {
		case 0:
			RecipeViewHolder recipeHolder;
			if (view == null) {
				recipeHolder = new RecipeViewHolder(this);
				view = View.inflate(context, R.layout.dihe_detail_recipe_item, null);
				recipeHolder.coverImage = (ImageView) view.findViewById(R.id.dihe_detail_image);
				recipeHolder.degreeIcon = (ImageView) view.findViewById(R.id.dihe_detail_degree_icon);
				recipeHolder.userAvatar = (ImageView) view.findViewById(R.id.common_avatar);
				recipeHolder.recipeNameView = (TextView) view.findViewById(R.id.dihe_detail_recipe_name);
				recipeHolder.recipeBriefView = (TextView) view.findViewById(R.id.dihe_detail_recipe_brief);
				recipeHolder.degreeView = (TextView) view.findViewById(R.id.dihe_detail_degree);
				recipeHolder.durationView = (TextView) view.findViewById(R.id.dihe_detail_duration);
				recipeHolder.downloadCountView = (TextView) view.findViewById(R.id.dihe_detail_download_count);
				recipeHolder.topDivider = view.findViewById(R.id.layout_list_item_divider);
				recipeHolder.curveIcon = view.findViewById(R.id.dihe_detail_curve_icon);
				recipeHolder.videoIcon = view.findViewById(R.id.dihe_detail_video_icon);
				view.setTag(recipeHolder);
			} else {
				recipeHolder = (RecipeViewHolder) view.getTag();
			}
			// Indexing recipes by position is valid because type 0 only covers positions below
			// recipes.size().
			UserRecipeInfo item = recipes.get(position);
			if (item != null) {
				ImageLoader.displayImage(item.recipe.recipe_image, recipeHolder.coverImage);
				recipeHolder.degreeIcon.setImageDrawable(item.recipe.getDegreeDrawable());
				ImageLoader.displayImage(item.user.photo, recipeHolder.userAvatar, 2);
				recipeHolder.recipeNameView.setText(item.recipe.recipe_name);
				recipeHolder.degreeView.setText(item.recipe.getDegree());
				recipeHolder.durationView.setText(item.recipe.getDurationTime());
				// When the count bean is missing, the count shows as 0.
				recipeHolder.downloadCountView.setText((item.snscount != null ? "" + item.snscount.download_count : "0"));
				if (!StringUtils.isEmpty(item.recipe.recipe_brief)) {
					recipeHolder.recipeBriefView.setVisibility(View.VISIBLE);
					recipeHolder.recipeBriefView.setText(item.recipe.recipe_brief);
				} else {
					recipeHolder.recipeBriefView.setVisibility(View.GONE);
				}
				recipeHolder.curveIcon.setVisibility(item.recipe.isCurve() ? View.VISIBLE : View.GONE);
				// Only the first row hides its top divider.
				recipeHolder.topDivider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
				// The video icon becomes INVISIBLE, so it keeps its space. The curve icon above
				// becomes GONE and collapses.
				recipeHolder.videoIcon.setVisibility(!StringUtils.isEmpty(item.recipe.recipe_video) ? View.VISIBLE : View.INVISIBLE);
			}
			row = view;
			break;
		case 1:
			// The statistics row, like the hint row, is inflated fresh on every call, and the
			// passed view is not reused.
			row = View.inflate(context, R.layout.dihe_detail_recipe_sns, null);
			TextView collect = (TextView) row.findViewById(R.id.collect_count);
			TextView commentsView = (TextView) row.findViewById(R.id.comments_count);
			TextView like = (TextView) row.findViewById(R.id.like_count);
			collect.setText(AppUtils.getStringRes(R.string.app_collect_format) + "(" + userSns.getCollect_count_fomat() + ")");
			commentsView.setText(AppUtils.getStringRes(R.string.dihe_detail_comment) + "(" + userSns.getComments_count_fomat() + ")");
			like.setText(AppUtils.getStringRes(R.string.app_like_format) + "(" + userSns.getLike_count_fomat() + ")");
			break;
		case 2:
			CommentViewHolder holder;
			if (view == null) {
				holder = new CommentViewHolder(this);
				view = View.inflate(context, R.layout.dihe_detail_comment_item, null);
				holder.nameView = (TextView) view.findViewById(R.id.dihe_user_name);
				holder.contentView = (TextView) view.findViewById(R.id.dihe_comment);
				holder.timeView = (TextView) view.findViewById(R.id.dihe_comment_time);
				holder.avatarView = (ImageView) view.findViewById(R.id.dihe_user_image);
				holder.dividerView = view.findViewById(R.id.layout_list_item_divider);
				view.setTag(holder);
			} else {
				holder = (CommentViewHolder) view.getTag();
			}
			CommentsList comment = (CommentsList) getItem(position);
			if (comment != null) {
				holder.nameView.setText(comment.user.nickname);
				// A reply aimed at a user shows "@user  content" with a clickable name; any other
				// reply shows its content as plain text.
				if (comment.reply.add_user_name != null)
					bindAuthor(holder.contentView, comment.reply.add_user_id, comment.reply.add_user_name, comment.reply.reply_content);
				else
					holder.contentView.setText(comment.reply.reply_content);
				holder.timeView.setText(StringUtils.formatTimeAgo(comment.reply.reply_time));
				ImageLoader.displayImage(comment.user.photo, holder.avatarView, 2);
				// The last comment sits at position recipes.size() + comments.size(), the final
				// index, and its divider is hidden. For example, with 3 recipes and 2 comments
				// that is position 5.
				holder.dividerView.setVisibility(position == recipes.size() + comments.size() ? View.INVISIBLE : View.VISIBLE);
				// Set again on every bind, because a recycled row still carries the listener of
				// the comment it showed before.
				holder.avatarView.setOnClickListener(new AuthorClickListener(this, comment));
			}
			row = view;
			break;
		case 3:
			row = hintText = new TextView(context);
			hintText.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			hintText.setPadding(0, AppUtils.getDimenPx(R.dimen.global_header_padding), 0, 20);
			hintText.setGravity(Gravity.CENTER);
			hintText.setText("没有更多数据了啊");
			break;
		default:
			row = view;
		}
		return row;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}
}
