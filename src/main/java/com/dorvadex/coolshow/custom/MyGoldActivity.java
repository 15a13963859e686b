/*
 * Shows the user's gold balance and links to missions, help, recharge and exchange screens. In
 * onCreate the number comes from the "ObjectData" int extra (0 if absent). Each onResume then asks
 * UserApi for the balance through MyGoldCallback, so the figure is reloaded whenever the screen
 * returns to the front. The recharge screen receives the balance as the text currently shown.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

/**
 * 我的金币
 *
 */
public class MyGoldActivity extends BaseActivity implements View.OnClickListener{
    private TitleView titleView;
    TextView goldText;
    private TextView missionText;
    private TextView helpText;
    int goldAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);
        bindViews();
        setupListeners();
        showGoldAmount();
    }
    
    private void bindViews(){
        titleView = (TitleView) findViewById(R.id.title_view);
        goldText = (TextView) findViewById(R.id.count);
        helpText = (TextView) findViewById(R.id.common_problem);
        missionText = (TextView) findViewById(R.id.get_gold_mission);
    }
    
    private void setupListeners(){
        titleView.setCallback(new MyGoldClickListener(this));
        missionText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        findViewById(R.id.btn_fill_gold).setOnClickListener(this);
        findViewById(R.id.btn_gift_ex).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        loadMyGold();
    }

    private void loadMyGold(){
        UserApi.getInstance().getMyBalance(new MyGoldCallback(this), "getMyGold");
    }

    private void showGoldAmount(){
        // Shown at once so the screen has a value before the balance request returns.
        goldAmount = getIntent().getIntExtra("ObjectData", 0);
        goldText.setText(String.valueOf(goldAmount));
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.get_gold_mission:
            startActivity(new Intent(this, MissionListActivity.class));
            break;
        case R.id.common_problem:
            startActivity(new Intent(this, CommonProblemActivity.class));
            break;
        case R.id.btn_fill_gold:
            Intent intent = new Intent(this, RechargeActivity.class);
            // Passes the displayed text, so whatever value is on screen at tap time is forwarded.
            intent.putExtra("ObjectData", goldText.getText().toString());
            startActivity(intent);
            break;
        case R.id.btn_gift_ex:
            startActivity(new Intent(this, ExchangeGoldActivity.class));
            break;
        }
    }
}
