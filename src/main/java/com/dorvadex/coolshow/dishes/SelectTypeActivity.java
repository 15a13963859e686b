/*
 * Shows eight type labels and returns the tapped label to the caller as an activity result.
 * onCreate inflates the layout, caches the views and then points every label at this activity's
 * own onClick, while the title bar gets a back callback; a tap ends the screen with that label's
 * text.
 */
package com.dorvadex.coolshow.dishes;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

/**
 * 菜谱类型选择
 */
public class SelectTypeActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView typeView1;
    private TextView typeView2;
    private TextView typeView3;
    private TextView typeView4;
    private TextView typeView5;
    private TextView typeView6;
    private TextView typeView7;
    private TextView typeView8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);
        findViews();
        bindListeners();
    }

    private void findViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        typeView1 = (TextView) findViewById(R.id.typeView1);
        typeView2 = (TextView) findViewById(R.id.typeView2);
        typeView3 = (TextView) findViewById(R.id.typeView3);
        typeView4 = (TextView) findViewById(R.id.typeView4);
        typeView5 = (TextView) findViewById(R.id.typeView5);
        typeView6 = (TextView) findViewById(R.id.typeView6);
        typeView7 = (TextView) findViewById(R.id.typeView7);
        typeView8 = (TextView) findViewById(R.id.typeView8);
    }

    private void bindListeners() {
        titleView.setCallback(new SelectTypeBackCallback(this));
        typeView1.setOnClickListener(this);
        typeView2.setOnClickListener(this);
        typeView3.setOnClickListener(this);
        typeView4.setOnClickListener(this);
        typeView5.setOnClickListener(this);
        typeView6.setOnClickListener(this);
        typeView7.setOnClickListener(this);
        typeView8.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The label's displayed text is the returned value, so editing the text in the layout
        // changes what the caller receives; the cast holds because only TextViews are registered
        // with this listener.
        String type = ((TextView) v).getText().toString();
        // The extra goes onto the intent that launched this screen, and that same intent is sent
        // back, so any extras the caller supplied also come back with the result.
        getIntent().putExtra("resultData", type);
        // The caller must match result code 105 to pick up "resultData".
        setResult(105, this.getIntent());
        finish();
    }

}
