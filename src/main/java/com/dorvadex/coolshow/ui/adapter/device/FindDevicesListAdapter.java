/*
 * Lists discovered devices as rows with a colored dot, the device id and a type label, through the
 * DefaultAdapter/BaseHolder pair. Each holder gets its position in getHolder. It uses that
 * position both to select its BindListCell in setData and to cycle the dot color.
 */
package com.dorvadex.coolshow.ui.adapter.device;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BindListCell;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleView;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.List;

public class FindDevicesListAdapter extends DefaultAdapter<BindListCell> {

    public FindDevicesListAdapter(Context context, List<BindListCell> datas) {
        super(context, datas);
    }

    @Override
    protected BaseHolder<BindListCell> getHolder(int position) {
        DevicesListHolder holder = new DevicesListHolder();
        holder.setmPosition(position);
        return holder;
    }

    class DevicesListHolder extends BaseHolder<BindListCell> {

        public CircleView cv_module_bind;
        public TextView tv_module_bind;
        public TextView tv_device_ip;

        @Override
        protected View initView() {
            View view = UIUtils.inflate(R.layout.item_menu_control);

            cv_module_bind = (CircleView) view.findViewById(R.id.cv_module_bind);
            tv_module_bind = (TextView) view.findViewById(R.id.tv_module_bind);
            tv_device_ip = (TextView) view.findViewById(R.id.tv_device_ip);

            return view;
        }

        @Override
        protected void refreshView() {

            // Colors cycle every three rows through red, blue and yellow; position 4 gives 4 % 3 =
            // 1, which is blue.
            int key = mPosition % 3;

            switch (key) {
                case 0:
                    cv_module_bind.setColor(context.getResources().getColor(R.color.red));
                    break;
                case 1:
                    cv_module_bind.setColor(context.getResources().getColor(R.color.blue));
                    break;
                case 2:
                    cv_module_bind.setColor(context.getResources().getColor(R.color.yellow));
                    break;
            }
            tv_module_bind.setText(data.getId());

            // Only the type string "oven" gets a named label. Every other type, including null,
            // shows the unknown-appliance text.
            if ("oven".equals(data.getDeviceType())) {
                tv_device_ip.setText(R.string.oven);
            } else {
                tv_device_ip.setText(R.string.unknow_appliance);
            }

            // The dot is redrawn so the color set above takes effect.
            cv_module_bind.invalidate();
        }

        @Override
        public void setData(List<BindListCell> datas) {
            // Picks this holder's item by the position stored in getHolder, so getHolder must run
            // first.
            this.data = datas.get(mPosition);
        }
    }

}
