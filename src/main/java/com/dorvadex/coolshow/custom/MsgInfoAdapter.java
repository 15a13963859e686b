/*
 * Binds each SnsMsgBean in the message list to a row of the item layout held by ListViewHolder.
 * Every row gets the same reply button label and colours, a hidden photo area, the default head
 * image and a relative send time. Only the divider and the comment text depend on the row. The
 * last row is found from activity.pageBean.data, so the adapter expects that list to be the one it
 * shows, as filled by MsgInfoPageCallback.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class MsgInfoAdapter extends BaseListAdapter<SnsMsgBean> {

    final MsgInfoActivity activity;

    MsgInfoAdapter(MsgInfoActivity activity, Context context, int itemResId, List<SnsMsgBean> list) {
        super(context, itemResId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder helper, SnsMsgBean item, int position) {
        // Colours and visibility are set on every bind, not only when they change, so each row's
        // look depends only on its item and position.
        helper.setText(R.id.reply_button, activity.getString(R.string.button_name_send));
        helper.setTextColor(R.id.reply_button, AppUtils.getColorRes(R.color.grey));
        helper.setTextColor(R.id.comment_text, AppUtils.getColorRes(R.color.btn_txt_selector));

        helper.getView(R.id.photo_layout).setVisibility(View.INVISIBLE);
        helper.setImageUrl(R.id.header_img, "drawable://R.drawable.default_head", 4);
        helper.setText(R.id.time_text, StringUtils.formatTimeAgo(item.send_time));
        // Hides the divider under the last row only: with 10 messages, position 9 hides it and
        // positions 0 to 8 show it.
        if (position == activity.pageBean.data.size() - 1) {
            helper.setVisible(R.id.divider, false);
        } else {
            helper.setVisible(R.id.divider, true);
        }

        // Types 101, 102, 151 and 152 fill comment_text from the message. Any other type clears it.
        switch (item.msg_type) {
            case 101: {
                // Each format string takes msg_title, and type 152 also takes msg_content as a
                // second argument.
                helper.setText(R.id.comment_text, String.format(activity.getString(R.string.msg_qa_delete), item.msg_title));
                break;
            }
            case 102: {
                helper.setText(R.id.comment_text, String.format(activity.getString(R.string.msg_qa_work_delete), item.msg_title));
                break;
            }
            case 151: {
                helper.setText(R.id.comment_text, String.format(activity.getString(R.string.msg_down_new_recipe), item.msg_title));
                break;
            }
            case 152: {
                helper.setText(R.id.comment_text, String.format(activity.getString(R.string.msg_down_new_recipe_step), item.msg_title, item.msg_content));
                break;
            }
            default:
                // Clearing the text keeps a row with an unlisted type from showing text that was
                // set for another item.
                helper.setText(R.id.comment_text, "");
                break;
        }
    }
}
