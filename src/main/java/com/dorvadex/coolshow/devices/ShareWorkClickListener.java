/*
 * Handles the share screen's title bar: the left image closes the screen, the right image starts
 * sharing.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class ShareWorkClickListener extends BaseClickCallback {
    final ShareWorkActivity activity;


    ShareWorkClickListener(ShareWorkActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRightImageClick(View view) {
        // Text that is empty after trimming only shows a hint; otherwise the progress dialog is
        // shown first, since the upload updates and cancels it.
        if (StringUtils.isEmpty(activity.editText.getText().toString().trim())) {
            AppUtils.showToastFromRes(R.string.hint_share_subject);
        } else {
            activity.progressDialog.show();
            this.activity.uploadImages();
        }
    }

    @Override
    public void onLeftImageClick(View view) {
        activity.finish();
    }
}
