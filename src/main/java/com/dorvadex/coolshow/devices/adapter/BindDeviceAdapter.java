/*
 * Lists bound devices in a list adapter, with one optional footer row after them that prompts the
 * user to pick and bind a device. getCount adds that row when showFooter is set. getView builds
 * the footer in code at index data.size() and sends every other index through a
 * BindDeviceViewHolder, reusing the holder from the recycled view's tag when it can. Each holder
 * gets its position first, then its bean from the shared list, and then bindViews fills the row.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.base.DefaultAdapter;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;

import java.util.List;

public class BindDeviceAdapter extends DefaultAdapter<BindDeviceBean> {
    Resources resources = null;
    public BindDeviceAdapter(Context context, List<BindDeviceBean> list) {
        super(context, list);
        resources = context.getResources();
    }

    @Override
    protected BaseHolder createViewHolder(int position) {
        return createHolder(position);
    }

    /**
     * getCount reads this flag on every call, so a change shows up the next time the list asks for
     * its count. With the flag false, index data.size() is never requested and no footer is built.
     */
    private boolean showFooter = true;
    public void setShowFooter(boolean show) {
        showFooter = show;
    }

    protected BindDeviceViewHolder createHolder(int position) {
        BindDeviceViewHolder holder = new BindDeviceViewHolder(this);
        holder.setPosition(position);
        return holder;
    }

    @Override
    public int getCount() {
        // With three devices and the footer on, the count is 4 and index 3 is the footer.
        return showFooter ? data.size() + 1 : data.size();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // The footer sits at index data.size(). It is rebuilt on every call and never goes through
        // a holder.
        if(index == data.size()) {
            LinearLayout layout = new LinearLayout(context);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout.setPadding(0, 60, 0, 0);

            TextView textView = new TextView(context);
            int padding = AppUtils.getDimenPx(R.dimen.default_margin_main_middle);
            // The prompt gets a rounded background built from two color resources and the default
            // middle margin, and the same margin pads the text at top and bottom.
            textView.setBackgroundDrawable(ImageLoader.createRoundDrawable(AppUtils.getColorRes(R.color.red),
                    AppUtils.getColorRes(R.color.Komida_Color_C3), padding));
            textView.setText(R.string.message_pick_and_bind_device);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(AppUtils.getColorRes(R.color.Komida_Color_C9));
            textView.setPadding(0, padding, 0, padding);
            textView.setLayoutParams( new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));

            layout.addView(textView);
            convertView = layout;
        } else {
            BindDeviceViewHolder holder;
            // The footer layout carries no tag, so when it comes back as convertView it fails this
            // test and a new holder is created instead.
            if (convertView != null && convertView.getTag() instanceof BaseHolder) {
                holder = (BindDeviceViewHolder) convertView.getTag();
            } else {
                // A recycled view tagged with something other than a holder is returned unchanged,
                // with no data bound to it.
                if (convertView != null && convertView.getTag() != null) {
                    return convertView;
                }
                holder = createHolder(index);
            }
            // 赋值操作
            holder.setPosition(index);
            // The holder's setDataFrom takes data.get(position), so position must be set before this
            // call.
            holder.setDataFrom(data);
            if (holder != null && holder.getRootView() != null) {
                holder.bindViews();
            } else {
                throw new NullPointerException("DefaultAdapter  holder or holder.getmRootView() is null !");
            }
            convertView = holder.getRootView();
        }
        return convertView;
    }
}
