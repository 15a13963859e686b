/*
 * A row of status labels, inflated from device_state_layout, that shows the active stage and
 * blinks while a stage or real state is set. For a nonzero input, updateViews creates a
 * DeviceModelStateHandler as poller and starts a DeviceModelStateTask thread that messages it.
 * Setting poller back to null, on an all-zero update or on detach, ends that thread. lastRealState
 * and lastStage keep the last input so that attaching again can restart the blinking.
 */
package com.dorvadex.coolshow.devices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;

public class DeviceModelStateView extends LinearLayout {
    TextView firstLabel;
    TextView secondLabel;
    TextView thirdLabel;
    TextView fourthLabel;
    TextView fifthLabel;
    TextView sixthLabel;
    /**
     * Acts as the run flag for the blink thread: it is non-null while a thread is meant to be
     * sending it messages.
     */
    DeviceModelStateHandler poller;
    int state;
    private int lastRealState;
    private int lastStage;

    public DeviceModelStateView(Context context) {
        this(context, null);
    }

    public DeviceModelStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceModelStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.inflate(context, R.layout.device_state_layout, this);
        firstLabel = (TextView) this.findViewById(R.id.first_label);
        secondLabel = (TextView) this.findViewById(R.id.second_label);
        thirdLabel = (TextView) this.findViewById(R.id.third_label);
        fourthLabel = (TextView) this.findViewById(R.id.fourth_label);
        fifthLabel = (TextView) this.findViewById(R.id.fifth_label);
        sixthLabel = (TextView) this.findViewById(R.id.sixth_label);
    }

    public void setState(int s) {
        this.state = s;
    }

    public void updateViews(int realState, int stage) {
        lastRealState = realState;
        lastStage = stage;
        // Stage 1 shows only the first label and stage 2 only the second. A stage outside 0 to 2
        // leaves both labels as they were.
        switch (stage) {
            case 0:
                firstLabel.setVisibility(View.GONE);
                secondLabel.setVisibility(View.GONE);
                break;
            case 1:
                firstLabel.setVisibility(View.VISIBLE);
                secondLabel.setVisibility(View.GONE);
                break;
            case 2:
                firstLabel.setVisibility(View.GONE);
                secondLabel.setVisibility(View.VISIBLE);
                break;
        }
        if (realState == 0) {
            thirdLabel.setVisibility(View.GONE);
        } else {
            thirdLabel.setVisibility(View.VISIBLE);
        }
        // When both values are zero, blinking stops and the view is forced visible, because the
        // last toggle may have left it gone.
        if (realState == 0 && stage == 0) {
            poller = null;
            this.setVisibility(View.VISIBLE);
        } else {
            // Only one thread is started while poller stays set, so repeated nonzero calls just
            // update the labels. The handler is created here and binds to the looper of the thread
            // calling updateViews.
            if (poller == null) {
                // 启动线程
                poller = new DeviceModelStateHandler(DeviceModelStateView.this);
                new Thread(new DeviceModelStateTask(DeviceModelStateView.this)).start();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cleared poller, so replaying a nonzero state here creates a new handler and
        // thread. An all-zero state needs no replay.
        if (lastRealState != 0 || lastStage != 0) {
            updateViews(lastRealState, lastStage);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        poller = null;
        super.onDetachedFromWindow();
    }

}
