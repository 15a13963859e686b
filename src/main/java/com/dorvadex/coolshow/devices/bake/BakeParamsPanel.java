/*
 * Manages the bake parameter area: a model selector and wheels for temperature, lower temperature
 * and time. bindViews finds the views through the weakly held activity, builds default value
 * arrays in setupWheels, then selects the first model for the device mode. ModelChangeListener,
 * ReadOnlyTouchListener and WheelChangeListener share this object's package-private fields to
 * rebuild arrays, block touches and link the wheels. applyContent moves the wheels to a stored
 * step, and buildContent reads the wheel positions back through the value arrays into a new
 * CurveContent. In Tianzuo_Device mode the lower-temperature wheel is taken out of the layout.
 */
package com.dorvadex.coolshow.devices.bake;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.view.DeviceCheckModelView;

import java.lang.ref.WeakReference;

import kankan.wheel.widget.WheelView;

public class BakeParamsPanel {

    /**
     * Read by ReadOnlyTouchListener; while false, wheel touches are consumed and a toast is shown.
     */
    boolean enabled = true;

    /**
     * Every activityRef.get() call here expects the activity to still be alive.
     */
    WeakReference<BakeControlActivity> activityRef;
    private String[] downTempValues;
    /**
     * buildContent indexes these arrays with wheel positions, so each must match the adapter its
     * wheel shows; ModelChangeListener replaces them on each model change.
     */
    String[] timeValues;
    String[] tempValues;

    DeviceCheckModelView modelView;

    WheelView tempWheel;
    WheelView downTempWheel;
    WheelView timeWheel;

    TextView tempLabel;
    TextView timeLabel;
    int mode;

    public BakeParamsPanel(BakeControlActivity bakeControlActivity, int mode) {
        activityRef = new WeakReference<>(bakeControlActivity);
        this.mode = mode;
    }

    /**
     * The arguments are array indexes, not values; the lower wheel is skipped in Tianzuo_Device
     * mode because it is no longer in the layout.
     */
    final void setWheelPositions(int tempPosition, int downTempPosition, int timePosition) {
        tempWheel.setCurrentItem(tempPosition);
        timeWheel.setCurrentItem(timePosition);
        if (this.mode != CurveContent.Tianzuo_Device) {
            downTempWheel.setCurrentItem(downTempPosition);
        }
    }

    /**
     * 初始化设置滚轮数据
     */
    private void setupWheels() {
        tempWheel = (WheelView) activityRef.get().findViewById(R.id.wv_bake_temp);
        downTempWheel = (WheelView) activityRef.get().findViewById(R.id.wv_bake_temp_down);
        timeWheel = (WheelView) activityRef.get().findViewById(R.id.wv_bake_time);

        tempLabel = (TextView) activityRef.get().findViewById(R.id.tv_up_temp);
        timeLabel = (TextView) activityRef.get().findViewById(R.id.tv_down_temp);

        // One touch listener and one change listener are shared by all wheels that get them; the
        // lower wheel gets them only outside Tianzuo_Device mode.
        ReadOnlyTouchListener readOnlyTouchListener = new ReadOnlyTouchListener(this);
        tempWheel.setOnTouchListener(readOnlyTouchListener);
        timeWheel.setOnTouchListener(readOnlyTouchListener);

        WheelChangeListener listener = new WheelChangeListener(this);
        tempWheel.addChangingListener(listener);
        tempWheel.setVisibleItems(5);
        timeWheel.setVisibleItems(5);
        tempWheel.setDrawShadows(false);
        timeWheel.setDrawShadows(false);

        if (mode == CurveContent.Tianzuo_Device) {
            // The Tianzuo_Device branch relabels the upper label and removes the lower wheel and
            // timeLabel from their parents, leaving one temperature wheel.
            tempLabel.setText("温度/°C");
            ((ViewGroup) downTempWheel.getParent()).removeView(downTempWheel);
            ((ViewGroup) timeLabel.getParent()).removeView(timeLabel);
        } else {
            downTempWheel.setOnTouchListener(readOnlyTouchListener);
            downTempWheel.addChangingListener(listener);
            downTempWheel.setVisibleItems(5);
            downTempWheel.setDrawShadows(false);
        }

        // Defaults: temperatures 60 to 240 (181 entries), lower temperatures 60 to 180 (121), and
        // times 1 to 120 (120). For example, temperature index 40 holds "100" and time index 29
        // holds "30". No adapters are set here; ModelChangeListener sets them.
        tempValues = new String[181];
        downTempValues = new String[121];
        timeValues = new String[120];
        for (int i = 1; i <= 120; i++) {
            timeValues[i - 1] = i + "";
        }
        for (int i = 60; i <= 240; i++) {
            tempValues[i - 60] = i + "";
        }
        for (int i = 60; i <= 180; i++) {
            downTempValues[i - 60] = i + "";
        }
    }

    /**
     * 绑定控件并初始化
     */
    public void bindViews() {
        modelView = (DeviceCheckModelView) activityRef.get().findViewById(R.id.device_check_model);
        modelView.setDeviceModelData(mode);
        modelView.setOntypevalueclicklistener(new ModelChangeListener(this));
        // The wheels are built before the initial selectByType, so they already exist if that
        // selection reaches ModelChangeListener, which uses them.
        setupWheels();
        if (mode == CurveContent.Tianzuo_Device) {
            modelView.selectByType(CurveContent.Tianzuo_Bake_Barbecue, true);
        } else {
            modelView.selectByType(CurveContent.Bake_Up_Fork, true);
        }
        setPanelEnabled(true);
    }

    /**
     * 根据当前的步骤信息显示参数的状态
     *
     * @param step 步骤
     */
    public void applyContent(CurveContent step) {
        if (step != null) {
            try {
                // The wheel index is the value minus the model's minimum, taken from element 0;
                // with a minimum of 60, 180 °C gives index 120. Time index is minutes minus 1. Any
                // exception is printed and stops the remaining wheel updates.
                int bakeTypeMinMaxValue[] = CurveContent.getBakeTypeMinMaxValue(step.bake_model);
                // The model is notified and selected before the wheels move, since the indexes are
                // relative to that model's range.
                modelView.notifyModelClick(step.bake_model);
                int postion = modelView.convertType(step.bake_model);
                modelView.setSelectPosition(postion);
                tempWheel.setCurrentItem(step.getBakeTemp() - bakeTypeMinMaxValue[0]);
                downTempWheel.setCurrentItem(step.getBakeDownTemp() - bakeTypeMinMaxValue[0]);
                timeWheel.setCurrentItem(step.getBakeTimeByMin() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setPanelEnabled(boolean enable) {
        enabled = enable;
        // Only the model selector's clickability changes; the wheels are blocked through the
        // enabled flag.
        modelView.setClickable(enabled);
    }

    /**
     * 根据当前参数生成新的步骤对象
     *
     * @return 新的步骤对象
     */
    public CurveContent buildContent() {
        CurveContent result;
        if (mode == CurveContent.Tianzuo_Device) {
            // Both branches build the same object from the strings at the current wheel positions;
            // the lower temperature is also read from tempValues, the array ModelChangeListener
            // gives the lower wheel outside Tianzuo_Device mode.
            result = new CurveContent(modelView.getNowType(), timeValues[timeWheel.getCurrentItem()], tempValues[tempWheel.getCurrentItem()], tempValues[downTempWheel.getCurrentItem()], false, "直控模式");
        } else {
            result = new CurveContent(modelView.getNowType(), timeValues[timeWheel.getCurrentItem()], tempValues[tempWheel.getCurrentItem()], tempValues[downTempWheel.getCurrentItem()], false, "直控模式");
        }
        return result;
    }
}
