/*
 * Holds the oven control panel's child views in public fields after inflating its layout, and
 * adjusts them for the device type. For Yibaker_Device, both mode-state views are hidden and
 * nothing else changes. For any other type, the first state view and the tip are shown, the first
 * two mode buttons get fixed labels, and each mode button gets a DeviceControlCheckListener.
 * setLocked, setChecked and setArrowState then change clickability and icons as the state changes.
 */
package com.dorvadex.coolshow.devices.view;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.yibaker.util.ViewUtils;

public class DeviceControlProgressView extends PercentRelativeLayout {

    public RoundProgressBar progressCircle;
    public View lightButton;
    public View stopButton;
    public TextView statusText;
    public ImageView stateIcon;
    public TextView valueView;
    public TextView titleView;
    public TextView unitView;
    public TextView hintView;
    public ImageView arrowIcon;
    public TextView tipView;
    public RadioGroup modeGroup;
    /**
     * Mirrors the state icon: setChecked writes the flag and the icon together, so writing the
     * field directly leaves the icon showing the old state.
     */
    public boolean checked;
    public DeviceModelStateView firstStateView;
    public DeviceModelStateView secondStateView;

    private int mode;

    public DeviceControlProgressView(Context context) {
        this(context, null);
    }

    public DeviceControlProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DeviceControlProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.panel__controller_view, this);
        stateIcon = ((ImageView) findViewById(R.id.state_icon));
        titleView = ((TextView) findViewById(R.id.title));
        progressCircle = ((RoundProgressBar) findViewById(R.id.btn_start));
        arrowIcon = ((ImageView) findViewById(R.id.panel_item_arrow));
        valueView = ((TextView) findViewById(R.id.text_temperature));
        unitView = ((TextView) findViewById(R.id.text_temperature_unit));
        hintView = ((TextView) findViewById(R.id.text_hint));
        modeGroup = ((RadioGroup) findViewById(R.id.mode_layout));
        firstStateView = ((DeviceModelStateView) findViewById(R.id.state_no1));
        secondStateView = ((DeviceModelStateView) findViewById(R.id.state_no2));
        tipView = ((TextView) findViewById(R.id.tv_frist));
        lightButton = findViewById(R.id.opt_light);
        stopButton = findViewById(R.id.btn_stop);
        // statusText and hintView are the same TextView, so text set through either field replaces
        // the other's.
        statusText = hintView;
        // The two state views start in states 0 and 1 and the tip starts blank; setDeviceType
        // later decides which of them are visible.
        this.firstStateView.setState(0);
        this.secondStateView.setState(1);
        this.tipView.setText("");
    }

    private void bindModeListeners() {
        // Every child of modeGroup is cast to RadioButton, so the layout must hold only radio
        // buttons there. Each gets its own listener instance, and a repeat call replaces the
        // previous one.
        for (int i = 0; i < this.modeGroup.getChildCount(); i++)
            ((RadioButton) this.modeGroup.getChildAt(i))
                    .setOnCheckedChangeListener(new DeviceControlCheckListener(this));


    }

    public void setArrowState(boolean up) {
        if (up) {
            this.arrowIcon.setImageResource(R.drawable.arrow1_up);
        } else {
            this.arrowIcon.setImageResource(R.drawable.arrow1_down);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            this.stateIcon.setImageResource(R.drawable.ic_select_pressed);
        } else {
            this.stateIcon.setImageResource(R.drawable.ic_select_off);
        }
    }

    /**
     * true makes the mode buttons unclickable, and false makes them clickable.
     */
    public void setLocked(boolean locked) {
        // Only clickability changes; the checked state and the look of the buttons are left as
        // they are.
        for (int i = 0; i < this.modeGroup.getChildCount(); i++) {
            if (locked) {
                ((RadioButton) this.modeGroup.getChildAt(i))
                        .setClickable(false);
            } else {
                ((RadioButton) this.modeGroup.getChildAt(i)).setClickable(true);
            }
        }
    }

    public void setDeviceType(int mode) {
        this.mode = mode;
        if (mode == CurveContent.Yibaker_Device) {
            this.firstStateView.setVisibility(View.GONE);
            this.secondStateView.setVisibility(View.GONE);
            return;
        }
        // Past this point the type is not Yibaker_Device, and the second state view stays hidden
        // on this path too.
        this.firstStateView.setVisibility(View.VISIBLE);
        this.secondStateView.setVisibility(View.GONE);

        ((RadioButton) this.modeGroup.getChildAt(0)).setText("功能设置");
        ((RadioButton) this.modeGroup.getChildAt(1)).setText("自动菜谱");
        ViewUtils.setVisibility(this.tipView, View.VISIBLE);
        // Listeners are bound only on this path, so on a Yibaker_Device panel, checking a mode
        // button triggers no DeviceControlCheckListener.
        bindModeListeners();
    }

    /** The stop button works only while a bake runs. */
    public void setControlsEnabled(boolean enabled) {
        stopButton.setEnabled(enabled);
    }

    public void updateState(int stateId, int mode) {
        // Only the first state view is updated, which matches setDeviceType never making the
        // second one visible.
        firstStateView.updateViews(stateId, mode);

    }
}
