/*
 * Collects feedback text and a contact entry, and wires the title bar to FeedbackClickListener.
 * submitFeedback sends a given FeedbackBean through UserApi, with the reply handled by
 * FeedbackResponseCallback. onResume registers this screen through setCurrentActivity.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.widget.EditText;

import com.dorvadex.coolshow.custom.bean.FeedbackBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

public class FeedbackActivity extends BaseActivity {

    private TitleView titleView;
    EditText contentEdit, contactEdit;
    FeedbackBean feedback;

    private void initView() {
        setContentView(R.layout.activity_feedback);
        titleView = (TitleView) findViewById(R.id.title_layout);
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        contactEdit = (EditText) findViewById(R.id.et_feedback_contact);
        // titleView is found just above, so the title callback can be attached here; onCreate
        // reaches bindListeners only through this call.
        bindListeners();
    }

    void submitFeedback(FeedbackBean feedback) {
        UserApi.getInstance().sendFeedback(feedback,
                new FeedbackResponseCallback(this), "feedback");
    }

    private void bindListeners() {
        titleView.setCallback(new FeedbackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }
}
