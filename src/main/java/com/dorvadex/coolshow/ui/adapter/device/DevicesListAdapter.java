/*
 * Renders module cards for a list of ModuleBean through the DefaultAdapter/BaseHolder pair.
 * getHolder stamps each new holder with its position, and the overridden setData uses that
 * position to pick its own item from the full list. refreshView then shows the alias or module
 * number and the state text. It also applies a gray, blue or red scheme, chosen from the ovenState
 * string, to the name background, the state text, the image and the dot.
 */
package com.dorvadex.coolshow.ui.adapter.device;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.ModuleBean;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

public class DevicesListAdapter extends DefaultAdapter<ModuleBean> {
    /**
     * Resources of the constructing context, used for every color lookup in refreshView.
     */
    Resources res = null;

    public DevicesListAdapter(Context context, List<ModuleBean> devices) {
        super(context, devices);
        res = context.getResources();
    }

    @Override
    protected BaseHolder<ModuleBean> getHolder(int position) {
        DevicesListHolder holder = new DevicesListHolder();
        // The position must be set before setData runs, since setData indexes the list with it.
        holder.setmPosition(position);
        return holder;
    }

    class DevicesListHolder extends BaseHolder<ModuleBean> {

        public TextView tv_card_name;
        public TextView tv_card_state;
        public ImageView iv_card_connect;
        public ImageView cv_module_bind;
        public CircleView cv_module_point;

        @Override
        protected View initView() {
            View view = UIUtils.inflate(R.layout.itemcard_appliance);

            tv_card_name = (TextView) view.findViewById(R.id.tv_card_name);
            tv_card_state = (TextView) view.findViewById(R.id.tv_card_state);
            iv_card_connect = (ImageView) view.findViewById(R.id.iv_card_connect);
            cv_module_bind = (ImageView) view.findViewById(R.id.cv_module_bind);

            cv_module_point = (CircleView) view.findViewById(R.id.cv_module_point);

            return view;
        }

        @Override
        protected void refreshView() {

            // An empty alias falls back to the module number.
            if (!StringUtils.isEmpty(data.alias)) {
                tv_card_name.setText(data.alias);
            } else {
                tv_card_name.setText(data.module_no);
            }

            tv_card_state.setText(ModuleBean.getStateValue(data.ovenState));
            // An empty state or "7" gets the gray scheme and the closed wifi icon. Any other state
            // gets the open icon, with blue for "0" or "1" and red for everything else; "3", for
            // example, gives red.
            if (StringUtils.isEmpty(data.ovenState) || "7".equals(data.ovenState)) {
                iv_card_connect.setImageResource(R.drawable.wifi_close);
                tv_card_state.setTextColor(res.getColor(R.color.oven_gray));
                tv_card_name.setBackgroundColor(res.getColor(R.color.oven_gray));
                cv_module_bind.setImageResource(R.drawable.oven_gray);
                cv_module_point.setColor(res.getColor(R.color.oven_gray));
            } else {
                iv_card_connect.setImageResource(R.drawable.wifi_open);

                if ("0".equals(data.ovenState) || "1".equals(data.ovenState)) {
                    tv_card_state.setTextColor(res.getColor(R.color.oven_blue));
                    tv_card_name.setBackgroundColor(res.getColor(R.color.oven_blue));
                    cv_module_bind.setImageResource(R.drawable.oven_blue);
                    cv_module_point.setColor(res.getColor(R.color.oven_blue));
                } else {
                    tv_card_state.setTextColor(res.getColor(R.color.oven_red));
                    tv_card_name.setBackgroundColor(res.getColor(R.color.oven_red));
                    cv_module_bind.setImageResource(R.drawable.oven_red);
                    cv_module_point.setColor(res.getColor(R.color.oven_red));
                }
            }
            // The dot is redrawn once, after whichever branch set its color.
            cv_module_point.invalidate();
        }

        @Override
        public void setData(List<ModuleBean> datas) {
            // Takes only the entry at mPosition, so mPosition must lie within the list's bounds.
            this.data = datas.get(mPosition);
        }
    }

}
