/*
 * Handles the title-bar buttons of the production-step screen. Both left buttons go back, and the
 * right text button acts on activity.photoType. With 301 it returns a step to the caller; with 302
 * it checks the network, then opens a save-draft or price dialog. With 303 it uploads the chosen
 * image and leaves the rest to ImageUploadCallback. The dialogs are created once, kept on the
 * activity, and their confirm listeners reach the activity through this object's activity field.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.dishes.view.dialog.SelectionDialog;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.dialog.InputDialog;

import java.io.IOException;

/**
 * @Description: 步骤操作监听
 * @FileName: com.dorvadex.coolshow.dishes.StepActionListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class StepActionListener extends BaseClickCallback {
    final ProductionStepActivity activity;

    StepActionListener(ProductionStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftImageClick(View v) {
        activity.onBackPressed();
    }

    @Override
    public void onLeftTextClick(View v) {
        activity.onBackPressed();
    }

    @Override
    public void onRightTextClick(View v) {

        Intent intent = new Intent();
        switch (activity.photoType) {
            case 301:

                // The step carries the image path, the typed text and stepTag as its order. It is
                // built before the checks so both branches below return the same extra.
                ProcessBean step = new ProcessBean();
                step.image_path = activity.imagePath;
                step.process_content = activity.stepEdit.getText().toString();
                step.process_sort = activity.stepTag;
                intent.putExtra("step_dish", step);

                // An existing step means editing, so it returns code 11 even with empty text. A
                // new step needs non-blank text and returns code 10; otherwise a toast is shown
                // and the screen stays open.
                if (activity.step != null) {
                    activity.setResult(11, intent);
                    activity.finish();
                } else {

                    if (!"".equals(activity.stepEdit.getText().toString().trim())
                            ) {
                        activity.setResult(10, intent);
                        activity.finish();
                    } else
                        AppUtils.showToastFromRes(R.string.step_error);
                }

                break;
            case 302:
                if (activity.imagePath != null) {

                    // 检查网络状态，无网络时提示并返回
                    if (!SystemUtils.isNetworkAvailable(activity)) {
                        AppUtils.showToastFromRes(R.string.network_error);
                        return;
                    }
                    // A draft with a null curve goes straight to the save-draft confirm. One with
                    // a curve first asks for a price through the selection dialog, whose confirm
                    // stores the price before saving.
                    if (null == activity.draftDish.dishdetail.curve) {
                        if (null == activity.exitDialog) {
                            // The dialog is created on first use and reused, so its
                            // SaveConfirmListener stays bound to the StepActionListener that first
                            // built it.
                            activity.exitDialog = new InputDialog(
                                    activity, new SaveConfirmListener(this));
                        }
                        // The texts are set again before each show.
                        activity.exitDialog.setTextResources(
                                -1,
                                R.string.recipe_edit_text, R.string.save_draft,
                                R.string.cancel);
                        activity.exitDialog.show();
                    } else {
                        if (null == activity.priceDialog) {
                            activity.priceDialog = new SelectionDialog(activity,
                                    new PriceConfirmListener(this));
                        }

                        activity.priceDialog.show();

                    }

                } else
                    AppUtils.showToastFromRes(R.string.step_error2);
                break;
            case 303:
                if (activity.imagePath == null)
                    AppUtils.showToastFromRes(R.string.work_upload_error2);
                else if (StringUtils.isEmpty(activity.stepEdit.getText().toString())) {
                    AppUtils.showToastFromRes(R.string.work_upload_error);
                } else {
                    // The right image button stays disabled during the upload.
                    // ImageUploadCallback, UploadCancelListener and the catch below enable it
                    // again.
                    activity.showLoading();
                    activity.titleView.rightImageButton.setEnabled(false);

                    try {
                        DishApi.getInstance().uploadFile(
                                new ImageUploadCallback(this),
                                "upLoadImages",
                                activity.imagePath);
                    } catch (IOException e) {
                        // If uploadFile throws, the dialog and button are restored here, the same
                        // restore the callback does on a network error.
                        activity.loadingDialog.dismiss();
                        activity.titleView.rightImageButton.setEnabled(true);
                        AppUtils.showToastFromRes(R.string.upload_image_error);
                        e.printStackTrace();
                    }
                }
                break;
            default:

                break;
        }

    }
}
