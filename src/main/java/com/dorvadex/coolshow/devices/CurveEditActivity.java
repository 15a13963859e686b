/*
 * Edits one step of a baking curve: a mode picked in DeviceCheckModelView, top and bottom
 * temperature and time on wheel pickers, a notify toggle, and a text note. onCreate copies the
 * static CurveEditListActivity.curveList, then runs bindViews, bindListeners, initWheels and
 * loadCurve in that order. loadCurve needs the views and default label arrays that the earlier
 * steps set up. For a Tianzuo device, the time label and bottom-temperature wheel are removed and
 * temperatures step by 5. returnResult puts the step and its position into the launching intent
 * under result code 2. The listener objects built in bindListeners receive this activity.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.view.DeviceCheckModelView;
import com.dorvadex.coolshow.dishes.InputEditTextActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 编辑曲线
 */
public class CurveEditActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    DeviceCheckModelView modelView;
    WheelView tempWheel;
    WheelView downTempWheel;
    WheelView timeWheel;

    private LinearLayout contentLayout;
    private TextView tempUnitLabel;
    private TextView timeLabel;

    TextView contentText;
    /**
     * Wheel label arrays. A wheel position p stands for the value in entry p, so positions are
     * indices, not degrees or minutes. For a Tianzuo device in modify mode, loadCurve replaces
     * tempValues and timeValues.
     */
    String[] tempValues;
    private String[] downTempValues;
    String[] timeValues;
    private Intent intent;
    private String deviceId;
    int deviceIdType;
    /**
     * A copy of the shared list made in onCreate. The copy is shallow, so it holds the same
     * CurveContent objects as CurveEditListActivity.curveList.
     */
    List<CurveContent> curveList;
    /**
     * The step being edited. In add mode it is a fresh CurveContent; in modify mode it is the
     * element at "Position" in the copied list.
     */
    CurveContent curve;
    /**
     * Stays -1 until loadCurve reads the intent.
     */
    int editType = -1;
    private int curvePosition;
    /**
     * Returned as "Position" by returnResult. It stays 0 in add mode.
     */
    private int editPosition;
    ToggleButton notifyToggle;

    protected void bindViews() {
        titleView = (TitleView) findViewById(R.id.curveEditTitleView);
        modelView = (DeviceCheckModelView) findViewById(R.id.modelView);
        modelView.setClickable(true);
        notifyToggle = (ToggleButton) findViewById(R.id.notify_toggle);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        tempUnitLabel = (TextView) findViewById(R.id.tempUnitLabel);
        timeLabel = (TextView) findViewById(R.id.timeLabel);
        contentText = (TextView) findViewById(R.id.contentText);
    }
    private void bindListeners() {
        contentLayout.setOnClickListener(this);
        modelView.setOntypevalueclicklistener(new CurveEditRangeListener(this));
        titleView.setCallback(new CurveEditSaveListener(this));
    }
    private void initWheels() {
        tempWheel = (WheelView) findViewById(R.id.tempWheel);
        downTempWheel = (WheelView) findViewById(R.id.downTempWheel);
        timeWheel = (WheelView) findViewById(R.id.timeWheel);

        tempWheel.setDrawShadows(false);
        downTempWheel.setDrawShadows(false);
        timeWheel.setDrawShadows(false);

        // One listener is shared by both temperature wheels. The time wheel gets no changing
        // listener.
        CurveEditWheelSyncListener mListener = new CurveEditWheelSyncListener(this);

        tempWheel.addChangingListener(mListener);
        downTempWheel.addChangingListener(mListener);

        tempWheel.setVisibleItems(5);
        downTempWheel.setVisibleItems(5);
        timeWheel.setVisibleItems(5);

        // Default ranges: temperature 60 to 240 (181 entries), bottom temperature 60 to 180 (121
        // entries), and time 1 to 120 (120 entries).
        tempValues = new String[181];
        downTempValues = new String[121];
        timeValues = new String[120];

        // Entry i-1 holds i, so time position 0 is "1" and position 119 is "120".
        for (int i = 1; i <= 120; i++) {
            timeValues[i - 1] = "" + i;
        }

        for (int i = 60; i <= 240; i++) {
            tempValues[i - 60] = "" + i;
        }

        for (int i = 60; i <= 180; i++) {
            downTempValues[i - 60] = "" + i;
        }
    }

    /**
     * Takes wheel indices, not values. The bottom wheel is skipped for Tianzuo devices because
     * loadCurve removes it from the layout.
     */
    void setWheelPositions(int firmTemp, int downTemp, int time) {
        tempWheel.setCurrentItem(firmTemp);
        if (deviceIdType != CurveContent.Tianzuo_Device) {
            downTempWheel.setCurrentItem(downTemp);
        }
        timeWheel.setCurrentItem(time);
    }

    protected void loadCurve() {
        intent = getIntent();
        curve = new CurveContent();

        if (intent != null) {
            // Defaults to add mode for a Yibaker device when the extras are absent.
            editType = intent.getIntExtra("type", CurveEditListActivity.CURVEADDLIST);
            deviceIdType = intent.getIntExtra("DeviceIDType", CurveContent.Yibaker_Device);
            deviceId = intent.getStringExtra("ID");
            // Removing the views from their parents keeps the field references. Later code avoids
            // setting the bottom wheel's position through setWheelPositions.
            if (deviceIdType == CurveContent.Tianzuo_Device) {
                ((ViewGroup) timeLabel.getParent()).removeView(timeLabel);
                ((ViewGroup) downTempWheel.getParent()).removeView(downTempWheel);
                tempUnitLabel.setText("温度/°C");
            }
            modelView.setDeviceModelData(deviceIdType);

            if (editType == CurveEditListActivity.CURVEADDLIST) {
                if(deviceIdType == CurveContent.Tianzuo_Device)
                {

                }
                // New steps start with Bake_Up_Fork selected.
                modelView.selectByType(CurveContent.Bake_Up_Fork, false);
            } else if (editType == CurveEditListActivity.CURVEMODIFYLIST) {
                curvePosition = intent.getIntExtra("Position", 0);
                editPosition = curvePosition;
                // Position must be a valid index into the copied list. Otherwise get throws
                // IndexOutOfBoundsException.
                curve = curveList.get(curvePosition);
                notifyToggle.setChecked(curve.bake_notifications);
                modelView.selectByType(curve.bake_model, false);
                modelView.setSelectPosition(modelView.convertType(curve.bake_model));
                contentText.setText(curve.bake_content);

                // The code uses entry 0 as minimum temperature, entry 1 as maximum temperature,
                // entry 3 as minimum time and entry 4 as maximum time.
                int[] bakeArray = CurveContent.getBakeTypeMinMaxValue(curve.bake_model, deviceIdType);
                if (deviceIdType == CurveContent.Tianzuo_Device) {
                    // Temperatures step by 5. For example, a minimum of 100 and maximum of 230
                    // give (230-100)/5+1 = 27 entries: 100, 105, up to 230. Time steps by 1,
                    // giving max-min+1 entries.
                    int tempArrayLengthInt = (bakeArray[1] - bakeArray[0]) / 5 + 1;
                    int timeArrayLengthInt = bakeArray[4] - bakeArray[3] + 1;
                    String[] tempAry = new String[tempArrayLengthInt];
                    String[] timeAry = new String[timeArrayLengthInt];

                    int minTemp = bakeArray[0];
                    for (int i = 0; i < tempArrayLengthInt; i++) {
                        tempAry[i] = "" + minTemp;
                        minTemp += 5;
                    }

                    for (int i = bakeArray[3]; i <= bakeArray[4]; i++) {
                        timeAry[i - bakeArray[3]] = "" + i;
                    }
                    tempValues = tempAry;
                    timeValues = timeAry;

                    ArrayWheelAdapter<String> bakeTempAdapter = new ArrayWheelAdapter<String>(
                            this, tempAry);

                    tempWheel.setViewAdapter(bakeTempAdapter);


                    ArrayWheelAdapter<String> bakeTimeAdapter = new ArrayWheelAdapter<String>(
                            this, timeAry);

                    timeWheel.setViewAdapter(bakeTimeAdapter);

                    //传入的是步长，设置默认选中
                    int posFirmTemp = (curve.getBakeTemp() - bakeArray[0]) / 5;
                    // The index is (temperature - min)/5. For example, 180 with a minimum of 100
                    // gives 16, which is the "180" label. The time index is minutes minus the
                    // minimum time.
                    setWheelPositions(posFirmTemp, 0, curve.getBakeTimeByMin() - bakeArray[3]);
                } else {

                    // One entry per degree. The same array feeds both the top and bottom wheels,
                    // so a minimum of 50 and maximum of 230 gives 181 entries on each.
                    String[] tempAry = new String[bakeArray[1] - bakeArray[0] + 1];
                    for (int i = 0; i < tempAry.length; i++) {
                        tempAry[i] = "" + (bakeArray[0] + i);
                    }
                    ArrayWheelAdapter<String> bakeTempAdapter = new ArrayWheelAdapter<String>(
                            this, tempAry);
                    tempWheel.setViewAdapter(bakeTempAdapter);

                    ArrayWheelAdapter<String> bakeDownTempAdapter = new ArrayWheelAdapter<String>(
                            this, tempAry);

                    downTempWheel.setViewAdapter(bakeDownTempAdapter);

                    // The time wheel keeps the default 1 to 120 labels here, so a step of 30
                    // minutes sits at index 29.
                    ArrayWheelAdapter<String> bakeTimeAdapter = new ArrayWheelAdapter<String>(
                            this, timeValues);

                    timeWheel.setViewAdapter(bakeTimeAdapter);
                    // Both temperatures are offset by the same minimum because the two wheels
                    // share one label array.
                    setWheelPositions(curve.getBakeTemp() - bakeArray[0],
                            curve.getBakeDownTemp() - bakeArray[0],
                            curve.getBakeTimeByMin() - 1);
                }
            }
        }
    }

    /**
     * Reuses the launching intent when there is one, so its extras travel back with the result.
     * This method sets the result but does not finish the activity.
     */
    public void returnResult() {
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("ObjectData", (Serializable) curve);
        intent.putExtra("Position", editPosition);
        setResult(2, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 212 is the request code used in onClick. Only the displayed note text is updated
            // here.
            case 212:
                if (data != null) {
                    contentText.setText(data.getStringExtra("InputEditResult"));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curve_edit);

        // Copying gives this screen its own list, while the CurveContent elements stay shared.
        curveList = new ArrayList<CurveContent>(CurveEditListActivity.curveList);

        bindViews();
        bindListeners();
        initWheels();
        loadCurve();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contentLayout:
                Intent intent = new Intent(this, InputEditTextActivity.class);
                intent.putExtra("EditString", contentText.getText());
                intent.putExtra("TitleName", getString(R.string.dev_curve_edit_text_title));
                intent.putExtra("StartPagetype", 213);
                startActivityForResult(intent, 212);
                break;
        }
    }

}
