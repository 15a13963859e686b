/*
 * Collects feedback text and a contact entry, validates both, and submits them to the server
 * through UserDao. The title bar's right text triggers validation and fills an AdviceBean with the
 * input. The bean also gets fixed link and OS types, the app and OS versions and the user's
 * sample_address. sendAdvice then posts it and closes the screen only when the server answers with
 * a "success" result.
 */
package com.dorvadex.coolshow.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.AdviceBean;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.PackageUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

/**
 * 功能描述:意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private TitleView ttv_feedback;
    private EditText et_feedback_content;
    private EditText et_contact_information;
    /**
     * Created on the first tap of the right text and reused on later taps, each of which
     * overwrites its fields.
     */
    private AdviceBean adviceBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        ttv_feedback = (TitleView) findViewById(R.id.ttv_feedback);
        et_feedback_content = (EditText) findViewById(R.id.et_feedback_content);
        et_contact_information = (EditText) findViewById(R.id.et_contact_information);
        initListener();
    }

    private void initListener() {
        ttv_feedback.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                finish();
            }

            @Override
            public void onTextRightClick(View v) {
                if (adviceBean == null){
                    adviceBean = new AdviceBean();
                }
                String content = et_feedback_content.getText().toString();
                String information = et_contact_information.getText().toString();
                // Content is checked before contact, so with both empty only the missing-content
                // message shows.
                if (StringUtils.isEmpty(content)){
                    UIUtils.showToastSafe(R.string.error_no_content);
                }else if (StringUtils.isEmpty(information)){
                    UIUtils.showToastSafe(R.string.error_no_contacts);
                }else{
                    adviceBean.fb_content = content;
                    // The contact entry is always sent with link type PHONE, whatever was typed.
                    adviceBean.link_type = "PHONE";
                    adviceBean.link_code = information;
                    adviceBean.app_version = PackageUtils.getVersionName()+"";
                    adviceBean.os_type = "ANDROID";
                    adviceBean.os_version = SystemUtils.getOSVersion();
                    // BaseApplication.user must be a UserBean here, otherwise the cast throws
                    // ClassCastException.
                    adviceBean.area = ((UserBean)BaseApplication.user).sample_address;
                    sendAdvice(adviceBean);
                }
            }
        });
    }

    private void sendAdvice(AdviceBean aBean) {
        UserDao.getInstance().feedBackToOurs(aBean, new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                ResultBean result = StringUtils.JsonToObject(responseInfo.result, ResultBean.class);
                // Comparing from the constant means a null result field counts as failure instead
                // of throwing. On failure the screen stays open so the user can resubmit.
                if ("success".equals(result.result)){
                    UIUtils.showToastSafe(R.string.send_succeed);
                    finish();
                }else {
                    UIUtils.showToastSafe(FeedbackActivity.this.getString(R.string.reason)+result.getErrorReason());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // A network failure only shows the unline message, and the typed feedback stays in
                // place.
                UIUtils.showToastSafe(R.string.unline);
            }
        });
    }
}
