/*
 * Finds the views of one work list item and sizes them from a base width picked once, at
 * construction. The item layout, the square cover and the title strip all scale from that width,
 * and the fields are public so the binding code can fill them.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.CircleImageView;

public class WorkListViewHolder extends BaseRecyclerViewHolder {

    public ImageView coverImage;
    public TextView titleView;
    public CircleImageView avatarView;
    public TextView nameView;
    public TextView timeView;
    public TextView detailView;
    public LinearLayout infoLayout;
    public PercentRelativeLayout itemLayout;
    public ImageView badgeIcon;
    public TextView subtitleView;

    /**
     * Pixel value of the dp4 dimension, used as the item's left and right margin.
     */
    int margin = AppUtils.getDimenPx(R.dimen.dimens_dp4);
    int itemWidth;

    final WorkListAdapter adapter;
    public WorkListViewHolder(WorkListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Picks the deviceInfo entry by orientation. itemWidth is fixed here and not updated if
        // the orientation changes later.
        if (SystemUtils.isLandscape(adapter.context)) {
            itemWidth = BaseApplication.deviceInfo[1];
        } else {
            itemWidth = BaseApplication.deviceInfo[0];
        }

        coverImage = ((ImageView) itemView.findViewById(R.id.work_cover));
        titleView = ((TextView) itemView.findViewById(R.id.work_title));
        avatarView = ((CircleImageView) itemView.findViewById(R.id.work_user_avatar));
        nameView = ((TextView) itemView.findViewById(R.id.work_user_name));
        subtitleView = (TextView) itemView.findViewById(R.id.work_brief);
        timeView = ((TextView) itemView.findViewById(R.id.work_time));
        detailView = (TextView) itemView.findViewById(R.id.work_detail);
        infoLayout = ((LinearLayout) itemView.findViewById(R.id.work_author));
        badgeIcon = ((ImageView) itemView.findViewById(R.id.iv_recipe_badge));
        itemLayout = (PercentRelativeLayout) itemView.findViewById(R.id.item_layout);

        // For a base width of 1080 the item is 594 px wide and 972 px tall, with the margin on
        // both sides and none above or below.
        FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams((int) (itemWidth*0.55), (int) (itemWidth*0.9));
        itemParams.setMargins(margin, 0, margin, 0);
        itemLayout.setLayoutParams(itemParams);
        // The cover is a square as wide as the item: 594 x 594 for a base width of 1080.
        coverImage.setLayoutParams(new PercentRelativeLayout.LayoutParams((int) (itemWidth*0.55), (int) (itemWidth*0.55)));

        // -1 is MATCH_PARENT, so the title spans the item. Its height is a tenth of the base
        // width, 108 for 1080, and its bottom edge lines up with the cover's.
        PercentRelativeLayout.LayoutParams rlp = new PercentRelativeLayout.LayoutParams(-1, (int) (itemWidth*0.10));
        rlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.work_cover);
        titleView.setLayoutParams(rlp);

    }


}
