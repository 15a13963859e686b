/*
 * Builds and binds one row of a SelectionAdapter list: createView inflates the row and caches its
 * views, and bindViews fills them from the bound message. The adapter's mode picks extra styling,
 * and outside mode 1 a tap on the avatar opens the sender's author page.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.CircleImageView;

class SelectionItem extends BaseHolder<SnsMsgBean>
{
    final SelectionAdapter adapter;
    private CircleImageView avatarView;
    private TextView titleView;
    private TextView nameView;
    private ImageView thumbnailView;
    private ImageView arrowView;
    private CheckBox checkBox;
    private TextView timeView;
    private TextView typeView;
    private View divider;

    SelectionItem(SelectionAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    protected View createView()
    {
        View view = View.inflate(adapter.context, R.layout.update_row_item, null);
        avatarView = (CircleImageView) view.findViewById(R.id.icon);
        nameView = (TextView) view.findViewById(R.id.textView2);
        typeView = (TextView) view.findViewById(R.id.receiver_type);
        timeView = (TextView) view.findViewById(R.id.receiver_postdate);
        divider = view.findViewById(R.id.mission_row_top_divider);
        thumbnailView = (ImageView) view.findViewById(R.id.mission_status_icon);
        titleView = (TextView) view.findViewById(R.id.textViewLongReceiver);
        checkBox = (CheckBox) view.findViewById(R.id.row_checkbox);
        arrowView = (ImageView) view.findViewById(R.id.row_arrow);
        return view;
    }

    @Override
    protected void bindViews()
    {
        ImageLoader.displayImage(data.from_user_photo, avatarView, 2);
        typeView.setText(data.getMsgType());
        timeView.setText(StringUtils.formatTimeAgo(data.send_time));

        // Only the last row hides its divider; the else branch restores it on a recycled row.
        if (position == adapter.data.size() - 1)
        { //最后一个item无底线
            divider.setVisibility(View.GONE);
        } else
        {
            divider.setVisibility(View.VISIBLE);
        }

        // The mode is fixed per adapter, so style changes made here without a reset, such as the
        // mode 4 text sizes, apply alike to every row.
        switch (adapter.mode)
        {
            case 1:
                typeView.setTextColor(AppUtils.getColorRes(R.color.D4848C));
                break;

            case 3:
            case 5:
                // A message with a title shows its image, or a placeholder when the image path is
                // empty; without a title the thumbnail turns INVISIBLE, keeping its space, and the
                // title is cleared.
                if (data.msg_title != null)
                {
                    thumbnailView.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(data.src_image))
                    {
                        ImageLoader.displayImage(data.src_image, thumbnailView);
                    } else
                    {
                        thumbnailView.setImageResource(R.drawable.add_photo);
                    }
                    titleView.setText(data.msg_title);
                } else
                {
                    thumbnailView.setVisibility(View.INVISIBLE);
                    titleView.setText(null);
                }
                break;

            case 4:
                nameView.setTextColor(AppUtils.getColorRes(R.color.D4848C));
                // With one argument, setTextSize takes scaled pixels.
                nameView.setTextSize(14);
                typeView.setTextSize(12);
                arrowView.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.GONE);
                break;
        }

        // Mode 1 shows a fixed distance label in place of the sender's name and sets no avatar
        // listener.
        if (adapter.mode != 1)
        {
            nameView.setText(data.from_user_name);
            // A new listener on each bind reads this holder when tapped.
            avatarView.setOnClickListener(new AuthorClickListener(this));
        } else
        {
            nameView.setTextColor(AppUtils.getColorRes(R.color.c3D3D3D));
            nameView.setText(R.string.distance_1km);
        }

    }
}
