/*
 * Shows a static about page: onCreate inflates the layout, binds the title bar and text view,
 * wires the protocol row and title-bar callbacks to listener objects given this activity, then
 * fills the text from AboutInfo.
 */
package com.dorvadex.coolshow.custom;

import android.os.Bundle;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.AboutInfo;
import com.dorvadex.yibaker.view.TitleView;

/**
 * Description : 关于我们页面
 */
public class AboutUsActivity extends BaseActivity {

    String protocolUrl = "http://www.baking-app.example/Userprotocol.html";
    private TitleView titleView;
    private TextView aboutText;


    private void initViews() {
        setContentView(R.layout.activity_about_us);
        titleView = (TitleView) findViewById(R.id.custom_titleview);
        aboutText = (TextView) findViewById(R.id.about_us_content);

        initListeners();
    }

    private void initListeners() {
        findViewById(R.id.about_us_protocol_view).setOnClickListener(new AboutUsWebListener(this));
        titleView.setCallback(new AboutUsClickListener(this));
    }

    private void showContent() {
        aboutText.setText(AboutInfo.getAboutText());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before showContent, or aboutText is still null when the text is set.
        initViews();
        showContent();
    }
}
