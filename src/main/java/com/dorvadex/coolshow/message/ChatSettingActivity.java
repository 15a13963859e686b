/*
 * Shows the settings for one chat partner: their avatar and nickname, a block toggle, a report
 * entry and a clear-history entry. The partner comes from the static currentUserId, which must be
 * set through setCurrentUserId before the screen is created. Clicks go through onClick to helper
 * listeners in this package, and these write back into the package-visible fields blocked,
 * blockButton and reportType. Blocking asks for confirmation first and unblocking happens at once;
 * both delete the conversation and run the blacklist call on a background thread.
 */
package com.dorvadex.coolshow.message;

import com.dorvadex.coolshow.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.ListDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话设置页
 */
public class ChatSettingActivity extends Activity implements View.OnClickListener {

    public static String currentUserId;

    private LinearLayout authorLayout;
    private TextView nickNameView;
    private ImageView avatarView;

    ImageView blockButton;

    private TextView reportView, clearView;
    private TitleView titleView;

    public String avatarUrl;
    public String nickName;
    public Long yibakerId;

    boolean blocked = false;

    private LoadStateView loadingDialog;

    private ListDialog reasonDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //通过EaseUI拿到用户的昵称和头像
        avatarUrl = easeui.utils.EaseUserUtils.getUserInfo(currentUserId).getAvatar();
        nickName = easeui.utils.EaseUserUtils.getUserInfo(currentUserId).getNick();
        // The numeric id is the partner id after its first two characters, so "ab1024" becomes
        // 1024. An id shorter than two characters, or a non-numeric remainder, throws here.
        yibakerId = Long.parseLong(currentUserId.substring(2, currentUserId.length()));

        setContentView(R.layout.activity_chat_setting);

        authorLayout = (LinearLayout) findViewById(R.id.author_info);
        nickNameView = (TextView) findViewById(R.id.author_name);
        avatarView = (ImageView) findViewById(R.id.author_avatar);
        if (!StringUtils.isEmpty(avatarUrl)) {
            ImageLoader.displayImage(avatarUrl, avatarView);
        }

        blockButton = (ImageView) findViewById(R.id.block);
        // Starts from the blacklist the client already holds. When the partner is not on it,
        // blocked stays false and the toggle keeps its layout background.
        if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(currentUserId)) {
            blocked = true;
            blockButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.toggle_on));
        }
        reportView = (TextView) findViewById(R.id.report_txt);
        clearView = (TextView) findViewById(R.id.clear_txt);

        titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftImage(R.drawable.topbar_left);
        titleView.setCallback(new FinishOnClickListener(this));

        authorLayout.setOnClickListener(this);
        nickNameView.setText(nickName);
        blockButton.setOnClickListener(this);
        reportView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        loadingDialog = new LoadStateView(this);

    }

    public static void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.author_info:
                Intent intent = new Intent(this, OtherAuthorActivity.class);
                intent.putExtra("ID", yibakerId);
                Log.d("toReportYBID", yibakerId + "");
                startActivity(intent);
                break;
            case R.id.report_txt:

                // The reason dialog is built once and reused on later taps. Its three entries are
                // the strings that ReportReasonListener compares against.
                if (reasonDialog == null) {
                    reasonDialog = new ListDialog(this, new ReportReasonListener(this),
                            new int[]{R.string.chat_setting_report_reason_1, R.string.chat_setting_report_reason_2, R.string.chat_setting_report_reason_3});
                }

                reasonDialog.show();
                break;

            case R.id.block:
                // Only blocking asks for confirmation; tapping an active toggle unblocks straight
                // away.
                if (!blocked) {
                    showBlockConfirm();
                } else {
                    unblockUser();
                }
                break;
            case R.id.clear_txt:
                showClearHistoryConfirm();
                break;
        }

    }

    /**
     * Called by ReportReasonListener after it sets reportType. The sender's id and name are sent
     * only when a user is logged in, meaning AppUtils.getUserId() is non-zero. The IP is the Wi-Fi
     * address when Wi-Fi is connected and the local address otherwise. The loading view shown here
     * is handed to ReportResultCallback along with the request.
     */
    final void submitReport() {

        loadingDialog.show();

        Map<String, Object> params = new HashMap<>();

        if (AppUtils.getUserId() != 0) {
            params.put("from_user_id", BaseApplication.currentUser.yb_user_id);
            params.put("from_user_name", BaseApplication.currentUser.nickname);
        }

        String ip = SystemUtils.isWifiConnected(this) ? SystemUtils.getWifiIpAddress(this) : SystemUtils.getLocalIpAddress();
        params.put("from_ip_addr", ip);
        params.put("reason_type", reportType);
        params.put("src_type", 400);
        params.put("src_id", yibakerId);

        DishApi.getInstance().reportContent(new ReportResultCallback(this, loadingDialog), params, "otherReport");

    }

    /**
     * Reason code for the next report, written by ReportReasonListener. It keeps its previous
     * value, 0 at first, when the chosen text matches no reason.
     */
    int reportType;

    public void showBlockConfirm() {

        // The confirm and cancel answers go to BlockConfirmListener, which updates blocked and
        // blockButton.
        InputDialog dialog = new InputDialog(this, new BlockConfirmListener(this));
        dialog.setTextResources(R.string.chat_setting_block_title, R.string.chat_setting_block_msg, R.string.ease_common_confirm, R.string.ease_common_cancel);

        dialog.show();

    }

    /**
     * The flag, toggle and conversation deletion happen on the UI thread right away. The blacklist
     * call runs on a separate thread, and a failure there turns the toggle back on.
     */
    public void unblockUser() {

        blocked = false;
        blockButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.toggle_off));
        EMClient.getInstance().chatManager().deleteConversation(currentUserId, true);
        new UnblockUserThread(this).start();

    }

    public void showClearHistoryConfirm() {

        // Only the confirm answer is handled, by ClearHistoryCallback, which deletes the
        // conversation.
        InputDialog dialog = new InputDialog(this, new ClearHistoryCallback(this));
        dialog.setTextResources(R.string.chat_setting_block_title, R.string.chat_setting_clear_msg, R.string.ease_common_confirm, R.string.ease_common_cancel);

        dialog.show();
    }

}
