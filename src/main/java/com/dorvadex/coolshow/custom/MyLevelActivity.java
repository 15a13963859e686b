/*
 * Shows the user's level, experience and points, with entries that open the level rules. onCreate
 * inflates and binds the views, attaches listeners, then requests the level from UserApi.
 * MyLevelCallback receives this activity and can reach the package-visible text views and progress
 * bars. The rule entry opens WebViewActivity on a fixed page, while the rule layout has its own
 * listener.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

/**
 * 我的等级
 *
 */
public class MyLevelActivity extends BaseActivity implements View.OnClickListener{
    private TitleView titleView;
    LinearLayout ruleLayout;
    private TextView titleText;
    TextView levelText;
    TextView expText;
    TextView pointsText;
    TextView nextLevelText;
    TextView totalExpText;
    ProgressBar levelProgress;
    ProgressBar expProgress;
    View divider;
    TextView ruleText;
    private final String gradeUrl = "http://www.bakery.example/grade.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews calls setContentView itself, so it must run before any view lookup or listener
        // setup.
        this.initViews();
        setupListeners();
        loadLevel();
    }

    private void initViews(){
        this.setContentView(R.layout.activity_my_level);
        this.titleView = (TitleView) this.findViewById(R.id.title_view);
        this.expText = (TextView) this.findViewById(R.id.exp_num);
        this.levelText = (TextView) this.findViewById(R.id.title);
        this.ruleText = (TextView) this.findViewById(R.id.level_rule);
        this.nextLevelText = (TextView) this.findViewById(R.id.level_next);
        this.pointsText = (TextView) this.findViewById(R.id.points_num);
        this.totalExpText = (TextView) this.findViewById(R.id.exp_total);
        this.levelProgress = (ProgressBar) this.findViewById(R.id.level_progress);
        this.divider = (View) this.findViewById(R.id.layout_more_divider);
        // The divider's colour is set in code to divider_gray.
        this.divider.setBackgroundColor(getResources().getColor(R.color.divider_gray));
        this.titleText = (TextView) this.findViewById(R.id.technology_exp);
        this.ruleLayout = (LinearLayout) this.findViewById(R.id.layout_level_rule);
        this.expProgress = (ProgressBar) this.findViewById(R.id.exp_progress);
        // 标题使用字符串资源
        titleText.setText(R.string.layout_level_rule_title);
    }

    private void setupListeners(){
        titleView.setCallback(new MyLevelClickListener(this));
        findViewById(R.id.level_rule_entry).setOnClickListener(this);
        ruleLayout.setOnClickListener(new MyLevelButtonListener(this));
    }

    /**
     * In this file only onCreate calls it and onResume is not overridden, so the level is fetched
     * once per creation.
     */
    final void loadLevel(){
        UserApi.getInstance().getMyLevel(new MyLevelCallback(this), "getMyLevel");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.level_rule_entry:
                // 打开等级规则页面
                Intent intent = this.getIntent().setClass(this, WebViewActivity.class);
                intent.putExtra("WebUrl", gradeUrl);
                intent.putExtra("TitleName", getString(R.string.level_rule));
                startActivity(intent);
                break;
        }
    }
}
