/*
 * Guides the user through binding a device, using two screens: a help screen with a next button,
 * and a network-setup screen that shows two steps. The "type" intent extra picks the starting
 * screen: 0 means help, and any other value means setup. showStep renders that choice. Whether
 * nextButton is GONE is the only marker of which screen is showing. goBack and the action button
 * both read it to choose between going back to help, opening NewBindActivity when bindType is 3,
 * finishing, or moving on to WifiConfigActivity.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;

/**
 * 绑定流程
 */
public class BindHelperActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private TextView stepOneTitle;
    private TextView stepOneHint;
    private TextView stepOneDetail;
    private ImageView stepOneImage;
    private TextView stepTwoTitle;
    private TextView stepTwoHint;
    private ImageView stepTwoImage;
    private TextView stepTwoDetail;
    private ImageView helpImage;
    private TextView helpText;
    private Button nextButton;
    private Button actionButton;



    /**
     * Taken from the "recipe_id" extra, where 0 means none. It is forwarded to WifiConfigActivity
     * only when it is nonzero.
     */
    private long recipeId;

    /**
     * The type last rendered. onStart compares it with bindType to decide whether the screen must
     * be redrawn.
     */
    private int lastBindType = 0;
    /**
     * Static, so the value is shared by every instance of this activity. onCreate resets it on
     * each launch.
     */
    public static int bindType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindhelper);

        titleView = (TitleView) findViewById(R.id.titleView);
        stepOneTitle = (TextView) findViewById(R.id.stepOneTitle);
        stepOneHint = (TextView) findViewById(R.id.stepOneHint);
        stepOneDetail = (TextView) findViewById(R.id.stepOneDetail);
        stepOneImage = (ImageView) findViewById(R.id.stepOneImage);
        stepTwoTitle = (TextView) findViewById(R.id.stepTwoTitle);
        stepTwoImage = (ImageView) findViewById(R.id.stepTwoImage);
        stepTwoHint = (TextView) findViewById(R.id.stepTwoHint);
        stepTwoDetail = (TextView) findViewById(R.id.stepTwoDetail);
        helpText = (TextView) findViewById(R.id.helpText);
        helpImage = (ImageView) findViewById(R.id.helpImage);
        nextButton = (Button) findViewById(R.id.nextButton);
        actionButton = (Button) findViewById(R.id.actionButton);

        nextButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        titleView.setCallback(new OptionClickListener(this));

        // Reset first so that, without an intent, the help screen (0) shows instead of a value
        // left by an earlier instance.
        bindType=0;
        if (getIntent() != null) {
            bindType = getIntent().getIntExtra("type", 0);
            // When there is no intent both values stay 0, so they still match and onStart does not
            // redraw.
            lastBindType=bindType;
        }
        showStep(bindType);
        recipeId = getIntent().getLongExtra("recipe_id", 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after onCreate. The two values are equal then, so the screen is
        // not rendered twice.
        if(bindType!=lastBindType)
        {
            lastBindType=bindType;
            showStep(bindType);
        }
    }

    /**
     * Mirrors the action button. On the setup screen, type 3 opens NewBindActivity and any other
     * type returns to help. On the help screen the activity closes.
     */
    void goBack() {
        if (nextButton.getVisibility() == View.GONE) {
            if (bindType == 3) {
                Intent intent = new Intent(BindHelperActivity.this, NewBindActivity.class);
                bindType = 3;
                startActivity(intent);
            } else {
                showStep(0);
            }
        } else {
            finish();
        }
    }

    /**
     * Every view is toggled in both branches so the two screens never overlap. For example, type 1
     * and type 3 produce the same layout here.
     */
    public void showStep(int type) {
        if (type == 0) {
            // nextButton visibility doubles as the screen flag that goBack and onClick read, so
            // both branches must set it.
            ViewUtils.setVisibility(nextButton, View.VISIBLE);
            titleView.titleTextView.setText(R.string.title_help);
            helpImage.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.dev_bind_help_start);
            stepOneImage.setVisibility(View.GONE);
            stepTwoTitle.setVisibility(View.GONE);
            stepOneTitle.setVisibility(View.GONE);
            stepOneHint.setVisibility(View.GONE);
            stepOneDetail.setVisibility(View.GONE);
            stepTwoHint.setVisibility(View.GONE);
            stepTwoImage.setVisibility(View.GONE);
            stepTwoDetail.setVisibility(View.GONE);
        } else {
            titleView.titleTextView.setText(R.string.dev_bind_set_net);
            actionButton.setText(R.string.base_next);
            helpImage.setVisibility(View.GONE);
            helpText.setVisibility(View.GONE);
            ViewUtils.setVisibility(nextButton, View.GONE);
            stepOneImage.setVisibility(View.VISIBLE);
            stepTwoTitle.setVisibility(View.VISIBLE);
            stepOneTitle.setVisibility(View.VISIBLE);
            stepOneHint.setVisibility(View.VISIBLE);
            stepOneDetail.setVisibility(View.VISIBLE);
            stepTwoHint.setVisibility(View.VISIBLE);
            stepTwoImage.setVisibility(View.VISIBLE);
            stepTwoDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextButton:
                // bindType and lastBindType are left unchanged, so onStart does not undo this
                // switch.
                showStep(1);
                break;
            case R.id.actionButton:
                // nextButton is hidden, so the setup screen is showing.
                if (nextButton.getVisibility() == View.GONE) {
                    if (bindType == 3) {
                        Intent intent = new Intent(this, NewBindActivity.class);
                        bindType = 3;
                        startActivity(intent);
                    } else {
                        showStep(0);
                    }
                } else {
                    // On the help screen, the action button moves on to Wi-Fi configuration.
                    Intent intent = new Intent(this, WifiConfigActivity.class);
                    if (recipeId != 0) {
                        intent.putExtra("recipe_id", recipeId);
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}
