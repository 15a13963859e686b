/*
 * Renders one baking step of a curve. bindViews writes the time, the title and the notification
 * icon, then updateStep picks the mode icon and the visible temperature labels, and
 * updateBakeColors tints the indicator and circle by the current bake type. createView picks one
 * of two indicator views from the adapter's showFooter flag, and bindViews uses that flag again
 * for the last row's bottom padding. On FST ovens, steps from 33 up are drawn by the model view
 * instead of the circle.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.view.TianzuoDeviceModelView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.CircleView;

/**
 * Row holder for one CurveContent. Its view fields are filled in createView and must exist before
 * bindViews or updateStep runs.
 */
class CurveViewHolder extends BaseHolder<CurveContent> {
    /**
     * Either expandView or footerExpandView, whichever createView made visible; updateBakeColors
     * paints its background.
     */
    public View indicatorView;
    public ImageView notifyIcon;
    public TextView titleView;
    public TextView tempView;
    public TextView downTempView;
    public TextView timeView;
    public TianzuoDeviceModelView modelView;
    public CircleView ovenCircle;

    final CurveAdapter adapter;
    CurveViewHolder(CurveAdapter adapter) {
        super();
        this.adapter = adapter;
    }


    @Override
    protected View createView() {
        View view = View.inflate(adapter.context, R.layout.myfavorite_cooks_item, null);
        titleView = (TextView )view.findViewById(R.id.tv_left_item1);
        ovenCircle = (CircleView)view.findViewById(R.id.iv_middle_show);
        modelView = (TianzuoDeviceModelView)view.findViewById(R.id.modelview);
        tempView = (TextView)view.findViewById(R.id.temp);
        downTempView = (TextView )view.findViewById(R.id.down_temp);
        timeView = (TextView )view.findViewById(R.id.time);
        notifyIcon = (ImageView)view.findViewById(R.id.notify_icon);

        View expandView = view.findViewById(R.id.expand_view);
        View footerExpandView = view.findViewById(R.id.footer_expand_view);
        // Read once when the view is built, so a holder keeps this choice for as long as it is
        // reused.
        if(adapter.showFooter) {
            expandView.setVisibility(View.VISIBLE);
            footerExpandView.setVisibility(View.GONE);
            indicatorView = expandView;
        } else {
            footerExpandView.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
            indicatorView = footerExpandView;
        }

        return view;
    }

    /**
     * A bake type of 0 picks the red icon and any other type the white one. For example,
     * Bake_Up_Wind with type 0 gets bake_up_wind_red, shows the upper temperature and hides the
     * lower label.
     */
    public void updateStep(int step, CircleView circle) {
        int type = data.getNowBakeType();
        // A step matching no case leaves the icon and labels as the previous bind set them, which
        // on a recycled row belong to another item.
        switch (step) {
            case CurveContent.Bake_Fermentation: {
                circle.setImage(type == 0 ? R.drawable.bake_fermentation_red : R.drawable.bake_fermentation_white);
                downTempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_down), data.getBakeDownTemp()));
                updateVisibility(false,true);
                break;
            }
            case CurveContent.Bake_Down: {
                circle.setImage(type == 0 ? R.drawable.bake_up_red : R.drawable.bake_up_white);
                downTempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_down), data.getBakeDownTemp()));
                updateVisibility(false,true);
                break;
            }
            case CurveContent.Bake_Up_Down: {
                circle.setImage(type == 0 ? R.drawable.bake_up_down_red : R.drawable.bake_up_down_white);
                tempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_up), data.getBakeTemp()));
                downTempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_down), data.getBakeDownTemp()));
                updateVisibility(true, true);
                break;
            }
            case CurveContent.Bake_Thaw: {
                circle.setImage(type == 0 ? R.drawable.bake_thaw_red : R.drawable.bake_thaw_white);
                tempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_up), data.getBakeTemp()));
                downTempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_down), data.getBakeDownTemp()));
                updateVisibility(true,true);
                break;
            }
            case CurveContent.Bake_Up_Wind: {
                circle.setImage(type == 0 ? R.drawable.bake_up_wind_red : R.drawable.bake_up_wind_white);
                tempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_up), data.getBakeTemp()));
                updateVisibility(true,false);
                break;
            }
            case CurveContent.Bake_All: {
                circle.setImage(type == 0 ? R.drawable.bake_all_red : R.drawable.bake_all_white);
                tempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_up), data.getBakeTemp()));
                downTempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_down), data.getBakeDownTemp()));
                updateVisibility(true, true);
                break;
            }
            case CurveContent.Bake_Hot_Wind: {
                circle.setImage(type == 0 ? R.drawable.bake_hot_wind_red : R.drawable.bake_hot_wind_white);
                tempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_up), data.getBakeTemp()));
                downTempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_down), data.getBakeDownTemp()));
                updateVisibility(true,true);
                break;
            }
            case CurveContent.Bake_Up_Fork: {
                circle.setImage(type == 0 ? R.drawable.bake_up_fork_red : R.drawable.bake_up_fork_white);
                tempView.setText(String.format(AppUtils.getStringRes(R.string.curve_temp_up), data.getBakeTemp()));
                updateVisibility(true,false);
                break;
            }
        }
        // on FST ovens, models from 33 on are drawn by the model view instead of the circle
        if (DeviceConfig.isFstOven() && step >= 33) {
            circle.setVisibility(View.GONE);
            modelView.setVisibility(View.VISIBLE);
            modelView.setStatusImages(step, type);
            tempView.setText(String.format("温度%1$d°C", data.getBakeDownTemp()));
            updateVisibility(true,false);
        } else {
            circle.setVisibility(View.VISIBLE);
            modelView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindViews() {
        // The minutes text follows bake_time directly, with no separator added here.
        timeView.setText(data.bake_time + AppUtils.getStringRes(R.string.message_minutes));
        titleView.setText(data.getBakeModelName());
        // The icon is chosen before the colors are applied; updateBakeColors only changes colors
        // and redraws the circle.
        updateStep(data.bake_model, ovenCircle);
        if (data.bake_notifications) {
            notifyIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift between items
            // with and without notifications.
            notifyIcon.setVisibility(View.INVISIBLE);
        }
        updateBakeColors();
        int position = getPosition();

        // extra bottom space under the last item
        if (position == adapter.getCount() - 1) {
            if(adapter.showFooter) {
                getRootView().setPadding(0, 0, 0, AppUtils.getDimenPx(R.dimen.default_margin_common));
            }
        } else {
            getRootView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * INVISIBLE rather than GONE, so a hidden label still takes up its place in the row.
     */
    private void updateVisibility(boolean bTemp, boolean bDownTemp) {
        ViewUtils.setVisibility(tempView,bTemp?View.VISIBLE:View.INVISIBLE);
        ViewUtils.setVisibility(downTempView,bDownTemp?View.VISIBLE:View.INVISIBLE);
    }
    private void updateBakeColors() {
        // Type 0 gets a gray indicator and a C9 circle, and types 1 and 2 use red_circle for both.
        // Any other type leaves the colors of the previous bind, while the model view always
        // receives the type.
        switch (data.getNowBakeType()) {
            case 0: {
                indicatorView.setBackgroundColor(adapter.resources.getColor(R.color.gray_botom_ebebeb));
                ovenCircle.setColor(adapter.resources.getColor(R.color.Komida_Color_C9));
                ovenCircle.invalidate();
                break;
            }
            case 1:{
                indicatorView.setBackgroundColor(adapter.resources.getColor(R.color.red_circle));
                ovenCircle.setColor(adapter.resources.getColor(R.color.red_circle));
                ovenCircle.invalidate();
                break;
            }
            case 2: {
                indicatorView.setBackgroundColor(adapter.resources.getColor(R.color.red_circle));
                ovenCircle.setColor(adapter.resources.getColor(R.color.red_circle));
                ovenCircle.invalidate();
                break;
            }
        }
        modelView.setStatusColor(data.getNowBakeType());
    }
}
