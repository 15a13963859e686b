/*
 * Binds each message row in MsgInfoActivity. Each row gets a title with a trailing icon, a
 * relative time, an avatar and a divider. The divider is hidden only on the last row of the
 * activity's pageBean data.
 */
package com.dorvadex.coolshow.custom;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class MsgListAdapter extends BaseListAdapter<SnsMsgBean> {
    final MsgInfoActivity activity;

    MsgListAdapter(MsgInfoActivity activity, Context context, int layoutId, List<SnsMsgBean> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, SnsMsgBean bean, int position) {
        // Fills the format resource with the sender name and the message title.
        String msgTitle = String.format(activity.getString(R.string.user_msg_title_format), bean.from_user_name, bean.msg_title);
        // Stored on the activity's shared spannable field, which each row overwrites.
        activity.spannable = new SpannableString(msgTitle);
        // The icon replaces the title's last character, span from length - 1 to length; a
        // 9-character title puts it at index 8.
        activity.spannable.setSpan(new ImageSpan(activity.icon, DynamicDrawableSpan.ALIGN_BASELINE), msgTitle.length() - 1, msgTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView msgText = (TextView) holder.getView(R.id.tv_msg_name);
        msgText.setText(activity.spannable);
        //各控件的值设置
        holder.setText(R.id.tv_msg_time, StringUtils.formatTimeAgo(bean.send_time));
        if (StringUtils.isEmpty(bean.from_user_photo)) {
            // Without a photo a built-in default head is loaded; the trailing numbers are passed
            // to setImageUrl as they stand.
            holder.setImageUrl(R.id.cir_head, "drawable://R.drawable.default_head", 4);
        } else {
            holder.setImageUrl(R.id.cir_head, bean.from_user_photo, 2);
        }
        // Compares with pageBean.data, so the adapter must show that same list; with 10 entries,
        // row 9 has no divider.
        if (position == activity.pageBean.data.size() - 1) {
            holder.setVisible(R.id.line, false);
        } else {
            holder.setVisible(R.id.line, true);
        }
    }
}
