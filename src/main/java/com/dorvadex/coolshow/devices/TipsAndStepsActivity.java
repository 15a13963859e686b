/*
 * Shows either the steps or the tip text of a recipe passed in the launching intent, chosen by the
 * "type" extra. onCreate finds the views, then setupContent fills them and sets the back callback.
 * An empty step list or empty tip shows the empty image instead.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.dishes.view.DishStepView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;

/**
 * 提示界面
 */
public class TipsAndStepsActivity extends BaseActivity {

    private TitleView titleView;

    private DishStepView stepView;
    private int type;
    RecipeDetailsInfo recipeDetails;
    private ImageView emptyImage;
    private TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tips_activity);
        titleView = (TitleView) findViewById(R.id.tips_titleview);
        stepView = (DishStepView) findViewById(R.id.tips_stepview);
        tipText = (TextView) findViewById(R.id.tip_tips);
        emptyImage = (ImageView) findViewById(R.id.iv_empty_image);
        setupContent();
    }

    /**
     * Type 2 or 3 expects a RecipeDetailsInfo under "ObjectData". Any other type, including the
     * default 0, leaves the laid-out views as they are, apart from the back callback.
     */
    protected void setupContent() {
        type = getIntent().getIntExtra("type", 0);
        recipeDetails = (RecipeDetailsInfo) getIntent().getSerializableExtra("ObjectData");
        // 2: recipe steps, 3: recipe tips
        if (type == 2) {
            titleView.titleTextView.setText(R.string.base_stepview_title);
            tipText.setVisibility(View.GONE);
            // A null list and an empty list are both treated as no steps.
            if (recipeDetails.processlist == null || recipeDetails.processlist.size() == 0) {
                tipText.setText(R.string.delete_edit_infomation);
                ViewUtils.setVisibility(emptyImage, View.VISIBLE);
                emptyImage.setImageResource(R.drawable.ic_emptyview);
            } else {
                ViewUtils.setVisibility(emptyImage, View.GONE);
                stepView.setValues(recipeDetails.processlist);
                // Taps on steps go to TipsSlideListener, built on this activity.
                stepView.setDishstepclicklistener(new TipsSlideListener(this));
            }
        } else if (type == 3) {
            titleView.titleTextView.setText(R.string.title_tip);
            // A missing tip object and empty tip_content both count as no tip.
            if (recipeDetails.tip == null || StringUtils.isEmpty(recipeDetails.tip.tip_content)) {
                ViewUtils.setVisibility(emptyImage, View.VISIBLE);
                tipText.setText(R.string.delete_edit_infomation);
                emptyImage.setImageResource(R.drawable.ic_emptyview);
            } else {
                ViewUtils.setVisibility(emptyImage, View.GONE);
                tipText.setText(recipeDetails.tip.tip_content);
            }
        }
        // The back callback is set for every type, including unknown ones.
        titleView.setCallback(new TipsBackClickListener(this));
    }
}
