/*
 * Reward confirmation dialog. setRewardTarget supplies the two names, show resets the reported
 * flag and builds the prompt with an inline diamond image, and the buttons forward onConfirm or
 * onCancel to the ConfirmCallback. The reported flag is shared with CancelListener and
 * DismissListener, so a dismissal after a button or back press adds no extra onCancel.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.BaseDialog;

public class RewardDialog extends BaseDialog {
    private Button confirmButton;
    private Button cancelButton;
    private TextView messageView;
    private String rewardUser;
    private String rewardTarget;
    SpannableString styledMessage = null;
    ConfirmCallback listener;
    // Set once the shown dialog has reported confirm or cancel, so its dismissal reports no more.
    boolean reported;

    public RewardDialog(Context context, ConfirmCallback listener) {
        super(context, R.style.cameraButtonView);
        this.listener = listener;
        // The window already exists once the Dialog constructor has run, so its animations can be
        // set here, before the dialog is shown.
        getWindow().setWindowAnimations(R.style.alertwindowanim);
    }

    public void setRewardTarget(String target, String user) {
        this.rewardTarget = target;
        this.rewardUser = user;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The width is 80% of deviceInfo[0]; for example, 1080 gives 864.
        setContentView(View.inflate(getContext(), R.layout.reward_view, null), new ViewGroup.LayoutParams((int) (BaseApplication.deviceInfo[0] * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        this.messageView = (TextView) findViewById(R.id.title_tip);
        this.confirmButton = (Button) findViewById(R.id.btn_ok);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // The user closes it only with the buttons or back, and each reports its own outcome once;
        // the dismiss listener reports a cancel only for a close that reported nothing.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new CancelListener(this));
        setOnDismissListener(new DismissListener(this));
    }

    @Override
    public void show() {
        // Reset before each show so that a reused dialog reports its next close again.
        this.reported = false;
        super.show();
        // Built after super.show because messageView is only assigned in onCreate during the first
        // show.
        this.styledMessage = new SpannableString("您打赏给" + this.rewardTarget + "用户 " + this.rewardUser + "  吗?");
        Drawable drawable = AppUtils.getDrawableRes(R.drawable.ic_diamond);
        // ImageSpan draws with the drawable's bounds, so they are set to the intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span replaces one character, the second of the two spaces before the last two
        // characters. For example, a 20-character message gets the diamond at index 17 only.
        this.styledMessage.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), styledMessage.length() - 3, styledMessage.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.messageView.setText(this.styledMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // OK does not dismiss, so the dialog stays open until the caller closes it. reported
            // is already true, so that later dismissal reports no cancel. Unlike the two
            // listeners, these calls need a non-null callback.
            case R.id.btn_ok:
                this.reported = true;
                this.listener.onConfirm();
                return;
            case R.id.btn_cancel:
                // Set before dismiss, because dismissing runs DismissListener, which would
                // otherwise report a second onCancel.
                this.reported = true;
                this.listener.onCancel();
                dismiss();
                return;
            default:
                return;
        }
    }

}
