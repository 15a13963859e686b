/*
 * Builds and binds one message row. createView inflates the layout and caches its views, and
 * bindViews fills the name, avatar, time, content and title. The holder itself handles taps on the
 * avatar and on the action button.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.CircleImageView;

public class SnsMsgItem extends BaseHolder<SnsMsgBean> implements View.OnClickListener
{
    final SnsMsgAdapter adapter;
    private CircleImageView avatarView;
    private TextView titleView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private TextView actionButton;
    private View divider;

    public SnsMsgItem(SnsMsgAdapter snsMsgAdapter)
    {
        adapter = snsMsgAdapter;
    }

    @Override
    protected View createView()
    {
        View rowView = View.inflate(adapter.context, R.layout.row_receiver, null);
        nameView = (TextView) rowView.findViewById(R.id.textView2);
        avatarView = (CircleImageView) rowView.findViewById(R.id.icon);
        titleView = (TextView) rowView.findViewById(R.id.receiver_type);
        timeView = (TextView) rowView.findViewById(R.id.receiver_postdate);
        contentView = (TextView) rowView.findViewById(R.id.receiver_content);
        actionButton = (TextView) rowView.findViewById(R.id.button1);
        divider = rowView.findViewById(R.id.mission_row_top_divider);
        return rowView;
    }

    @Override
    protected void bindViews()
    {
        nameView.setText(data.from_user_name);
        ImageLoader.displayImage(data.from_user_photo, avatarView, 2);
        timeView.setText(StringUtils.formatTimeAgo(data.send_time));

        // The last row hides its divider; other rows restore it, since rows are recycled.
        if (position == adapter.data.size() - 1)
        { //最后一个item无底线
            divider.setVisibility(View.GONE);
        } else
        {
            divider.setVisibility(View.VISIBLE);
        }

        // Empty content falls back to the press_see_sns string resource.
        contentView.setText(StringUtils.isEmpty(data.msg_content) ?
                AppUtils.getStringRes(R.string.press_see_sns) :
                data.msg_content);

        // The title joins the message type, three spaces, and then the message title or the same
        // fallback.
        titleView.setText(data.getMsgType() + "   " + (StringUtils.isEmpty(data.msg_title) ?
                AppUtils.getStringRes(R.string.press_see_sns) :
                data.msg_title));

        // This holder is the listener for both views, and onClick tells them apart by view id.
        avatarView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The avatar opens the author page with the sender's id under the "ID" extra.
            case R.id.icon:
                Intent intent = new Intent(adapter.context, OtherAuthorActivity.class);
                intent.putExtra("ID", data.from_user_id);
                adapter.context.startActivity(intent);
                break;
            case R.id.button1:
                // Passes the row's position, the tapped view and its message to the adapter's
                // callback when one is set.
                if (adapter.listener != null)
                    adapter.listener.onReplyToggle(position, v, data);
                break;
        }
    }
}
