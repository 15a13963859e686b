/*
 * Shows either a dish's step list or its tips text, chosen by the "type" extra: 2 for steps and 3
 * for tips. In step mode, tapping a step opens SlidePageActivity at that step; in tip mode, an
 * empty tip shows a centred placeholder string instead. In every mode, the title's left image
 * closes the screen.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.DishStepView;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;

public class TipsAndStepsActivity extends BaseActivity {

    private TitleView ttv_tipsandsteps;
    private DishStepView dsv_dish_step;
    private TextView tv_dish_tip;
    public static final String Type = "Type";
    /** 菜谱数据对象 详情数据 */
    private DishDetailsSelect dishDetails;
    /** 2 步骤详情 3 Tip **/
    private int type;
    private int position;

    @Override
    protected void init() {
        setContentView(R.layout.activity_tips_and_steps);
    }

    @Override
    protected void initView() {
        ttv_tipsandsteps = (TitleView) findViewById(R.id.ttv_tipsandsteps);
        dsv_dish_step = (DishStepView) findViewById(R.id.dsv_dish_step);
        tv_dish_tip = (TextView) findViewById(R.id.tv_dish_tip);

    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        // Read with the literal "dishDetails", which is the same value as
        // SlidePageActivity.DISH_DETAILS, so the object can be passed on unchanged.
        dishDetails = (DishDetailsSelect) getIntent().getSerializableExtra("dishDetails");
        position = getIntent().getIntExtra("position", 1);
        if (type == 2) {// 步骤
            ttv_tipsandsteps.bt_title_middle.setText(R.string.step);
            // Only step mode hides the tip text, so the step list has the screen to itself.
            tv_dish_tip.setVisibility(View.GONE);
            dsv_dish_step.setValues(dishDetails.process);
            dsv_dish_step.setDishstepclicklistener(new DishStepView.DishStepClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // Position 从1开始
                    Intent intent = new Intent(TipsAndStepsActivity.this, SlidePageActivity.class);
                    // Passes on the whole dish and the tapped step number (starting at 1);
                    // SlidePageActivity opens page position minus one.
                    intent.putExtra(SlidePageActivity.DISH_DETAILS, dishDetails);
                    intent.putExtra("position", position);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            });

        } else if (type == 3) {// 小贴士
            ttv_tipsandsteps.bt_title_middle.setText(R.string.tips);
            // Tips that StringUtils.isEmpty reports as empty show the placeholder, centred
            // horizontally.
            if (StringUtils.isEmpty(dishDetails.getTipsValue())) {
                tv_dish_tip.setText(R.string.null_tip);
                tv_dish_tip.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                tv_dish_tip.setText(dishDetails.getTipsValue());
            }
        }
        ttv_tipsandsteps.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                finish();
            }
        });
    }

}
