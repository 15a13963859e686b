/*
 * Binds baking-curve entries to rows built from item_lv_general. Each CurveHolder finds its child
 * views once in initView, and refreshView then fills them from its current data: mode name,
 * temperature with "°C", time with "分钟", a mode icon set by setBakeImage, and an alarm icon shown
 * only when notifications are on. setItemColor2 then tints the divider, name and circle by
 * now_bake_type. addDatas swaps in the caller's list instead of appending to it.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.CurveContent;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleView;

import java.util.List;

public class CurveAddAdapter extends DefaultAdapter<CurveContent> {

    /**
     * Taken from the constructor's context; the holders use it to look up row colors.
     */
    private Resources rs;

    public CurveAddAdapter(Context context, List<CurveContent> datas) {
        super(context, datas);
        rs = context.getResources();
    }

    /**
     * Returns a fresh holder on every call; the position argument is not stored in it.
     */
    @Override
    protected CurveHolder getHolder(int position) {
        return new CurveHolder();
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it are seen here; this
     * method triggers no redraw.
     */
    @Override
    public void addDatas(List<CurveContent> datas) {
        this.datas = datas;
    }

    class CurveHolder extends BaseHolder<CurveContent> {

        public TextView tv_left_item1;// 烤制类型
        public CircleView iv_middle_show;
        public TextView tv_right_up;// 烤制温度
        public TextView tv_right_down;// 烤制时间
        public TextView tv_right_down2;
        public ImageView iv_right_tips;// 是否设置了提示
        public View view_line;

        /**
         * The looked-up views are kept in fields so refreshView can rebind without searching the
         * layout again.
         */
        @Override
        protected View initView() {
            View v = View.inflate(context, R.layout.item_lv_general, null);
            tv_left_item1 = (TextView) v.findViewById(R.id.tv_left_item1);
            iv_middle_show = (CircleView) v.findViewById(R.id.iv_middle_show);
            tv_right_up = (TextView) v.findViewById(R.id.tv_right_up);
            tv_right_down = (TextView) v.findViewById(R.id.tv_right_down);
            tv_right_down2 = (TextView) v.findViewById(R.id.tv_right_down2);
            iv_right_tips = (ImageView) v.findViewById(R.id.iv_right_tips);
            view_line = v.findViewById(R.id.view_line);
            // The shared layout may hide the temperature field, so it is forced visible because
            // every curve row shows a temperature.
            if (tv_right_up.getVisibility() != View.VISIBLE) {
                tv_right_up.setVisibility(View.VISIBLE);
            }
            return v;
        }

        /**
         * Reads the inherited data field, so it must run only after the holder has been given its
         * CurveContent.
         */
        @Override
        protected void refreshView() {
            tv_right_down.setText(data.bake_time + "分钟");
            tv_left_item1.setText(data.getBakeModelName());
            tv_right_up.setText(data.bake_temp + "°C");
            setBakeImage(data.bake_model, iv_middle_show);
            // INVISIBLE rather than GONE keeps the icon's space, so rows with and without alarms
            // line up.
            if (data.bake_notifications) {
                iv_right_tips.setVisibility(View.VISIBLE);
            } else {
                iv_right_tips.setVisibility(View.INVISIBLE);
            }

            // Runs last because it checks the alarm icon's visibility set just above.
            setItemColor2();
        }

        /**
         * Maps now_bake_type to one color set: 0 gives a gray divider and circle with
         * content-colored text, 1 makes all three red, 2 makes them green; any other value changes
         * no colors or icons.
         */
        private void setItemColor2() {
            switch (data.now_bake_type) {
                case 0:
                    view_line.setBackgroundColor(rs.getColor(R.color.gray_circle));
                    tv_left_item1.setTextColor(rs.getColor(R.color.content));
                    iv_middle_show.setColor(rs.getColor(R.color.gray_circle));
                    // The tinted alarm drawable is applied only to a shown icon, e.g. type 1 with
                    // notifications off leaves the hidden icon's drawable as it was.
                    if (iv_right_tips.getVisibility() == View.VISIBLE) {
                        iv_right_tips.setImageResource(R.drawable.alarm);
                    }
                    iv_middle_show.invalidate();
                    break;
                case 1:
                    view_line.setBackgroundColor(rs.getColor(R.color.red_circle));
                    tv_left_item1.setTextColor(rs.getColor(R.color.red_circle));
                    iv_middle_show.setColor(rs.getColor(R.color.red_circle));
                    if (iv_right_tips.getVisibility() == View.VISIBLE) {
                        iv_right_tips.setImageResource(R.drawable.alarm_red);
                    }
                    iv_middle_show.invalidate();
                    break;
                case 2:
                    view_line.setBackgroundColor(rs.getColor(R.color.green_circle));
                    tv_left_item1.setTextColor(rs.getColor(R.color.green_circle));
                    iv_middle_show.setColor(rs.getColor(R.color.green_circle));
                    if (iv_right_tips.getVisibility() == View.VISIBLE) {
                        iv_right_tips.setImageResource(R.drawable.alarm_green);
                    }

                    iv_middle_show.invalidate();
                    break;
            }
        }

        private void setItemColor() {
            int item = mPosition % 5;
            switch (item) {
                case 0:
                    tv_left_item1.setTextColor(rs.getColor(R.color.red));
                    iv_middle_show.setColor(rs.getColor(R.color.red));
                    iv_middle_show.invalidate();
                    break;
                case 1:
                    tv_left_item1.setTextColor(rs.getColor(R.color.blue));
                    iv_middle_show.setColor(rs.getColor(R.color.blue));
                    iv_middle_show.invalidate();
                    break;
                case 2:
                    tv_left_item1.setTextColor(rs.getColor(R.color.yellow));
                    iv_middle_show.setColor(rs.getColor(R.color.yellow));
                    iv_middle_show.invalidate();
                    break;
                case 3:
                    tv_left_item1.setTextColor(rs.getColor(R.color.green));
                    iv_middle_show.setColor(rs.getColor(R.color.green));
                    iv_middle_show.invalidate();
                    break;
                case 4:
                    tv_left_item1.setTextColor(rs.getColor(R.color.purple));
                    iv_middle_show.setColor(rs.getColor(R.color.purple));
                    iv_middle_show.invalidate();
                    break;
            }
        }
    }

    /**
     * Picks the circle's icon by bake mode: 1 to 5 map to control_baking_up, control_baking_down,
     * control_baking_all, control_thaw and control_fermentation; any other value leaves the
     * previous image in place.
     */
    public void setBakeImage(int bake_modle, CircleView iv_middle_show) {
        switch (bake_modle) {
            case 1:
                iv_middle_show.setImage(R.drawable.control_baking_up);
                break;
            case 2:
                iv_middle_show.setImage(R.drawable.control_baking_down);
                break;
            case 3:
                iv_middle_show.setImage(R.drawable.control_baking_all);
                break;
            case 4:
                iv_middle_show.setImage(R.drawable.control_thaw);
                break;
            case 5:
                iv_middle_show.setImage(R.drawable.control_fermentation);
                break;
        }
    }

}
