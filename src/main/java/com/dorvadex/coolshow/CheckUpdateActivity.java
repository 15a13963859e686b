/*
 * Shows the installed version name from PackageUtils next to a check-update button, and that
 * button only shows a toast saying the app is already the latest version. initView binds the views
 * and the title callback whose left icon closes the screen. initData writes the version text into
 * tv_update_version, so that view must already be bound by initView.
 */
package com.dorvadex.coolshow;

import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.PackageUtils;
import com.dorvadex.coolshow.utils.UIUtils;

public class CheckUpdateActivity extends BaseActivity implements View.OnClickListener {

    private TitleView ttv_check_update;
    private TextView tv_update_version;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_check_update);
        ttv_check_update = (TitleView) findViewById(R.id.ttv_check_update);
        findViewById(R.id.btn_checked_update).setOnClickListener(this);
        tv_update_version = (TextView) findViewById(R.id.tv_update_version);
        initListener();
    }

    private void initListener() {
        ttv_check_update.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                CheckUpdateActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        tv_update_version.setText(PackageUtils.getVersionName());
    }

    @Override
    public void onClick(View v) {
        // Only the check button is registered with this listener, so it is the only id handled
        // here.
        switch (v.getId()){
            case R.id.btn_checked_update:
                UIUtils.showToastSafe("已经是最新版");
                break;
        }
    }
}
