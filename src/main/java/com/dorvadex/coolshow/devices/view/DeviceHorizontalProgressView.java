/*
 * A labelled horizontal slider for a temperature or a time value. The SeekBar's raw progress is
 * shifted by minValue to give the real value. A DeviceProgressSeekListener receives the bar's
 * change events, and touch handling for the whole view can be switched off.
 */
package com.dorvadex.coolshow.devices.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ViewUtils;

public class DeviceHorizontalProgressView extends LinearLayout {

    TextView titleView;
    ProgressChangeListener stopListener;
    private TextView valueView;
    private TextView unitView;
    private TextView minView;
    private TextView maxView;
    private TextView tipView;
    private SeekBar seekBar;
    /**
     * With minValue 50, progress 0 to 200 stands for values 50 to 250.
     */
    int minValue;
    private boolean seekBarEnabled = true;

    public DeviceHorizontalProgressView(Context context) {
        this(context, null);
    }

    public DeviceHorizontalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DeviceHorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(getContext(), R.layout.panel_horizontal_progress_layout, this);
        this.titleView = ((TextView) findViewById(R.id.count_text));
        this.valueView = ((TextView) findViewById(R.id.temperature_text));
        this.unitView = ((TextView) findViewById(R.id.unit_text));
        this.minView = ((TextView) findViewById(R.id.tv_start));
        this.maxView = ((TextView) findViewById(R.id.tv_end));
        this.tipView = ((TextView) findViewById(R.id.tv_sec));
        this.seekBar = ((SeekBar) findViewById(R.id.seekBar));
        // Tint lists for progress and thumb exist from API 21, so older versions get the
        // drawable-based thumb and track instead.
        if (SystemUtils.getSdkVersion() >= 21) {
            this.seekBar.setProgressTintList(getResources().getColorStateList(R.color.temperature_two));
            this.seekBar.setThumbTintList(getResources().getColorStateList(R.color.temperature_two));
        } else {
            this.seekBar.setThumb(getResources().getDrawable(R.drawable.shape_progress_thumb));
            this.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.shape_horizontal_progress_large));
        }
        this.seekBar.setOnSeekBarChangeListener(new DeviceProgressSeekListener(this));
    }

    // Swallows all touches while the seek bar is disabled.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true marks the event handled without passing it down, so neither the seek bar
        // nor any other child sees it, including later events of a drag already in progress.
        if (!this.seekBarEnabled)
            return true;
        else
            return super.dispatchTouchEvent(event);
    }

    public ProgressChangeListener getOnStopTrackingTouchListener() {
        return this.stopListener;
    }

    public int getProgressValue() {
        // For example, progress 30 with minValue 50 returns 80.
        return this.seekBar.getProgress() + this.minValue;
    }


    public void setOnStopTrackingTouchListener(ProgressChangeListener listener) {
        this.stopListener = listener;
    }


    public void setSeekBarClick(boolean enabled) {
        // false blocks touches for the whole view through dispatchTouchEvent; the SeekBar itself
        // is not disabled and can still be changed from code.
        this.seekBarEnabled = enabled;
    }

    public void setType(int type) {
        // Type 1 shows the temperature label with a °C unit and hides the minimum label. Type 2
        // shows the time label, puts the minute unit into the minimum label and hides the unit
        // text. Any other type leaves the views as they are.
        if (type == 1) {
            this.valueView.setText(R.string.str_temperature_text);
            this.unitView.setText("°C");
            ViewUtils.setVisibility(this.minView, View.INVISIBLE);
        }
        if (type == 2) {
            this.valueView.setText(R.string.str_time_text);
            this.minView.setText(R.string.str_minute_unit);
            ViewUtils.setVisibility(this.unitView, View.INVISIBLE);
        }
    }
}
