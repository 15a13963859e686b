/*
 * Edits one baking curve: five mode circles, a temperature wheel whose value list depends on the
 * mode, a 1 to 120 minute time wheel, and a notification toggle with its text. initData either
 * loads a CurveContent passed in for editing (Curve_Type 11) or creates a new one in the
 * up-and-down mode. Mode taps swap the temperature adapter, highlight the circle and move both
 * wheels to mode defaults. The right title text reads the wheels back through the array matching
 * bake_model, stores the fields in curveContent, returns it with setResult and finishes.
 * curveContent, recordCircleView and the current temperature adapter are the state the handlers
 * share.
 */
package com.dorvadex.coolshow;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorvadex.coolshow.bean.CurveContent;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.activity.InputEditTextActivity;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.CircleView;
import com.dorvadex.coolshow.ui.view.TitleView;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CurveEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The launching intent; setResult reuses it as the result, so its original extras go back to
     * the caller.
     */
    private Intent intent;
    private CurveContent curveContent;
    /**
     * Also used as the result code. When the extra is missing it is -1, which is the value of
     * RESULT_OK, so a new curve returns RESULT_OK.
     */
    private int curveType;

    private TitleView ttv_curve_edit;
    private WheelView wv_bake_temp_;
    private WheelView wv_bake_temp;
    private WheelView wv_bake_time;
    private WheelView wv_bake_time_;

    /**
     * Single-entry unit labels for the side wheels; the value arrays below are indexed so that
     * index plus the first value gives the temperature or minute.
     */
    private String[] baketemps_;
    private String[] baketemps;
    private String[] baketempsThraw;
    private String[] baketempsFermentation;
    private String[] baketimes;
    private String[] baketimes_;

    private CircleView cv_up_down_model;
    private CircleView cv_down_model;
    private CircleView cv_up_model;
    private CircleView cv_thaw_model;
    private CircleView cv_fermentation_model;

    private TextView tv_up_down_model;
    private TextView tv_down_model;
    private TextView tv_up_model;
    private TextView tv_thaw_model;
    private TextView tv_fermentation_model;

    private ToggleButton tb_choice_notification;
    private LinearLayout ll_content_notification;
    private TextView tv_content;
    /**
     * The currently highlighted mode circle, or null before the first setChoiceColor call; onClick
     * compares against it to ignore taps on the selected mode.
     */
    private CircleView recordCircleView;
    private TextView recordTextView;
    /**
     * Index of the edited curve in the caller's list, echoed back unchanged. It stays 0 for a new
     * curve.
     */
    private int position;

    @Override
    protected void init() {
        setContentView(R.layout.activity_curve_edit);
    }


    @Override
    protected void initView() {
        ttv_curve_edit = (TitleView) findViewById(R.id.ttv_curve_edit);
        cv_up_down_model = (CircleView) findViewById(R.id.cv_up_down_model);
        cv_down_model = (CircleView) findViewById(R.id.cv_down_model);
        cv_up_model = (CircleView) findViewById(R.id.cv_up_model);
        cv_fermentation_model = (CircleView) findViewById(R.id.cv_fermentation_model);
        cv_thaw_model = (CircleView) findViewById(R.id.cv_thaw_model);

        tv_up_down_model = (TextView) findViewById(R.id.tv_up_down_model);
        tv_down_model = (TextView) findViewById(R.id.tv_down_model);
        tv_up_model = (TextView) findViewById(R.id.tv_up_model);
        tv_fermentation_model = (TextView) findViewById(R.id.tv_fermentation_model);
        tv_thaw_model = (TextView) findViewById(R.id.tv_thaw_model);

        tb_choice_notification = (ToggleButton) findViewById(R.id.tb_choice_notification);
        ll_content_notification = (LinearLayout) findViewById(R.id.ll_content_notification);

        tv_content = (TextView) findViewById(R.id.tv_content);
        initlistener();
    }

    private void initlistener() {
        cv_up_down_model.setOnClickListener(this);
        cv_down_model.setOnClickListener(this);
        cv_up_model.setOnClickListener(this);
        cv_fermentation_model.setOnClickListener(this);
        cv_thaw_model.setOnClickListener(this);
        ll_content_notification.setOnClickListener(this);
        tb_choice_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_content_notification.setVisibility(View.VISIBLE);
                } else {
                    ll_content_notification.setVisibility(View.GONE);
                }
            }
        });

        ttv_curve_edit.setCallback(new CallBackListener() {

            @Override
            public void onTextLeftClick(View v) {
                CurveEditActivity.this.finish();
            }

            @Override
            public void onTextRightClick(View v) {
                // The array read here must be the one last set as the wheel adapter, so each case
                // mirrors the adapter chosen in initData and onClick. Modes 1 to 3 share
                // baketemps. A bake_model outside 1 to 5 leaves bake_temp unchanged.
                switch (curveContent.bake_model) {
                    case 1:
                        curveContent.bake_temp = baketemps[wv_bake_temp.getCurrentItem()];
                        break;
                    case 2:
                        curveContent.bake_temp = baketemps[wv_bake_temp.getCurrentItem()];
                        break;
                    case 3:
                        curveContent.bake_temp = baketemps[wv_bake_temp.getCurrentItem()];
                        break;
                    case 4:
                        curveContent.bake_temp = baketempsThraw[wv_bake_temp.getCurrentItem()];
                        break;
                    case 5:
                        curveContent.bake_temp = baketempsFermentation[wv_bake_temp.getCurrentItem()];
                        break;
                }
                // Time is the same list in every mode, so the index maps straight to minutes:
                // index 44 gives "45".
                curveContent.bake_time = baketimes[wv_bake_time.getCurrentItem()];
                curveContent.bake_notifications = tb_choice_notification.isChecked();
                curveContent.bake_content = tv_content.getText().toString();
                // The result must be set before finish so the caller receives the updated curve.
                setResult();
                CurveEditActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        initWheelView();
        intent = getIntent();
        // 11 means an existing curve is edited; any other value, including a missing extra,
        // creates a new one.
        curveType = intent.getIntExtra("Curve_Type", -1);
        wv_bake_time.setViewAdapter(new ArrayWheelAdapter<String>(this, baketimes));
        //修改原曲线
        if (curveType == 11) {
            // The stored mode selects both the highlighted circle and the temperature array, and
            // then tempOffset turns the stored values back into wheel indices.
            position = intent.getIntExtra("Position", 0);
            curveContent = (CurveContent) intent.getSerializableExtra("ObjectData");
            tb_choice_notification.setChecked(curveContent.bake_notifications);
            tv_content.setText(curveContent.bake_content);
            // 温度滚轮第一项对应的温度
            int tempOffset = 60;
            switch (curveContent.bake_model) {
                case 1:
                    setChoiceColor(cv_up_model, tv_up_model);
                    wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketemps));
                    break;
                case 2:
                    setChoiceColor(cv_down_model, tv_down_model);
                    wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketemps));
                    break;
                case 3:
                    setChoiceColor(cv_up_down_model, tv_up_down_model);
                    wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketemps));
                    break;
                case 4:
                    setChoiceColor(cv_thaw_model, tv_thaw_model);
                    wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketempsThraw));
                    tempOffset = 40;
                    break;
                case 5:
                    setChoiceColor(cv_fermentation_model, tv_fermentation_model);
                    wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketempsFermentation));
                    tempOffset = 25;
                    break;
            }
            // Subtracting the first value gives the index. For example, a thaw curve at 50 degrees
            // and 30 minutes gives indices 50 - 40 = 10 and 30 - 1 = 29.
            setDefaultCurve(curveContent.getBakeTemp() - tempOffset, curveContent.getBakeTimeByMin() - 1);
        } else {//新增曲线
            wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketemps));
            setChoiceColor(cv_up_down_model, tv_up_down_model);
            curveContent = new CurveContent();
            // Index 120 in baketemps is 180 degrees, and index 44 in baketimes is 45 minutes.
            setDefaultCurve(120, 44);
            curveContent.bake_model = 3;
        }

    }

    private void initWheelView() {
        wv_bake_temp_ = (WheelView) findViewById(R.id.wv_bake_temp_);
        wv_bake_temp = (WheelView) findViewById(R.id.wv_bake_temp);
        wv_bake_time = (WheelView) findViewById(R.id.wv_bake_time);
        wv_bake_time_ = (WheelView) findViewById(R.id.wv_bake_time_);

        wv_bake_temp_.setVisibleItems(5);
        wv_bake_temp.setVisibleItems(5);
        wv_bake_time.setVisibleItems(5);
        wv_bake_time_.setVisibleItems(5);

        // 191 entries for 60 to 250 degrees, 16 for 25 to 40 fermentation degrees and 41 for 40 to
        // 80 thaw degrees; each value sits at its value minus the first value.
        baketemps = new String[251 - 60];
        baketempsFermentation = new String[41 - 25];
        // The thaw array has exactly 41 slots, so the loop below fills indices 0 to 40 with no
        // room left over.
        baketempsThraw = new String[41];
        baketimes = new String[120];

        for (int i = 1; i <= 120; i++) {
            baketimes[i - 1] = "" + i;
        }
        for (int i = 60; i <= 250; i++) {
            baketemps[i - 60] = "" + i;
        }
        for (int i = 25; i <= 40; i++) {
            baketempsFermentation[i - 25] = "" + i;
        }
        for (int i = 40; i <= 80; i++) {
            baketempsThraw[i - 40] = "" + i;
        }

        // The unit wheels hold one fixed item each and are set to it, so they only show the unit
        // beside the value wheels.
        baketemps_ = new String[]{"  °C"};
        baketimes_ = new String[]{"分钟"};

        wv_bake_temp_.setViewAdapter(new ArrayWheelAdapter<String>(this, baketemps_));
        wv_bake_temp_.setCurrentItem(0);
        wv_bake_time_.setViewAdapter(new ArrayWheelAdapter<String>(this, baketimes_));
        wv_bake_time_.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // Tapping the already selected mode returns early, so the wheels keep the user's values
        // and are not reset to that mode's defaults.
        if (v == recordCircleView) return;
        switch (v.getId()) {
            case R.id.cv_up_down_model:
                setChoiceColor(cv_up_down_model, tv_up_down_model);
                wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketemps));
                // Mode defaults as wheel indices: here 180 degrees and 20 minutes. Down mode gives
                // 180 degrees and 60 minutes, and up mode gives 180 degrees and 45 minutes.
                setDefaultCurve(120, 19);
                curveContent.bake_model = 3;
                break;
            case R.id.cv_down_model:
                wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketemps));
                setChoiceColor(cv_down_model, tv_down_model);
                setDefaultCurve(120, 59);
                curveContent.bake_model = 2;

                break;
            case R.id.cv_up_model:
                wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketemps));
                setChoiceColor(cv_up_model, tv_up_model);
                setDefaultCurve(120, 44);
                curveContent.bake_model = 1;
                break;
            case R.id.cv_fermentation_model:
                wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketempsFermentation));
                setChoiceColor(cv_fermentation_model, tv_fermentation_model);
                // In the fermentation array index 5 is 30 degrees, and index 39 on the time wheel
                // is 40 minutes.
                setDefaultCurve(5, 39);
                curveContent.bake_model = 5;

                break;
            case R.id.cv_thaw_model:
                wv_bake_temp.setViewAdapter(new ArrayWheelAdapter<String>(this, baketempsThraw));
                setChoiceColor(cv_thaw_model, tv_thaw_model);
                // In the thaw array index 20 is 60 degrees, with 40 minutes on the time wheel.
                setDefaultCurve(20, 39);
                curveContent.bake_model = 4;
                break;
            case R.id.ll_content_notification:
                Intent newintent = new Intent(this, InputEditTextActivity.class);
                newintent.putExtra("EditString", tv_content.getText());
                newintent.putExtra("TitleName", getString(R.string.content_notification));
                // Request code 100 is matched in onActivityResult, which copies the returned
                // EditString into tv_content.
                startActivityForResult(newintent, 100);
                break;
        }
    }

    private void setChoiceColor(CircleView newCircle, TextView newText) {
        // First the previous selection is reset to a white cylindrical circle with gray text and
        // the gray version of its icon; on the first call there is nothing to reset.
        if (recordCircleView != null) {
            recordCircleView.setColor(getResources().getColor(R.color.white));
            recordTextView.setTextColor(getResources().getColor(R.color.gray));
            recordCircleView.setCylindrical(true);

            switch (recordCircleView.getId()) {
                case R.id.cv_up_down_model:
                    recordCircleView.setImage(R.drawable.control_baking_all_gray);
                    break;
                case R.id.cv_down_model:
                    recordCircleView.setImage(R.drawable.control_baking_down_gray);
                    break;
                case R.id.cv_up_model:
                    recordCircleView.setImage(R.drawable.control_baking_up_gray);
                    break;
                case R.id.cv_thaw_model:
                    recordCircleView.setImage(R.drawable.control_thaw_gray);
                    break;
                case R.id.cv_fermentation_model:
                    recordCircleView.setImage(R.drawable.control_fermentation_gray);
                    break;
            }
            recordCircleView.invalidate();
        }
        // The new circle becomes the recorded selection and is drawn flat in red with its colored
        // icon, so exactly one mode looks selected after each call.
        recordCircleView = newCircle;
        recordTextView = newText;
        recordCircleView.setCylindrical(false);
        recordCircleView.setColor(getResources().getColor(R.color.red));
        recordTextView.setTextColor(getResources().getColor(R.color.content_title));
        switch (recordCircleView.getId()) {
            case R.id.cv_up_down_model:
                recordCircleView.setImage(R.drawable.control_baking_all);
                break;
            case R.id.cv_down_model:
                recordCircleView.setImage(R.drawable.control_baking_down);
                break;
            case R.id.cv_up_model:
                recordCircleView.setImage(R.drawable.control_baking_up);
                break;
            case R.id.cv_thaw_model:
                recordCircleView.setImage(R.drawable.control_thaw);
                break;
            case R.id.cv_fermentation_model:
                recordCircleView.setImage(R.drawable.control_fermentation);
                break;
        }

        recordCircleView.invalidate();
    }

    /**
     * Both arguments are wheel indices, not degrees or minutes; each must fit the adapter
     * currently set on its wheel.
     */
    private void setDefaultCurve(int temp, int time) {

        wv_bake_temp.setCurrentItem(temp);
        wv_bake_time.setCurrentItem(time);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A missing data intent, for example when the editor is cancelled, leaves the current
            // text untouched.
            case 100:
                if (data != null)
                    tv_content.setText(data.getStringExtra("EditString"));
                break;
        }
    }

    public void setResult() {
        if(intent==null){
            intent  = new Intent();
        }
        intent.putExtra("ObjectData", curveContent);
        intent.putExtra("Position", position);
        // The result code is curveType, so the caller can tell an edited curve (11) from a new one
        // (-1).
        setResult(curveType, intent);
    }
}
