/*
 * Handles the detail editor's title bar. The right text checks that the edited field is not empty
 * and then saves, and the left image closes without saving.
 */
package com.dorvadex.coolshow.custom;

import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class EditDetailsClickListener extends BaseClickCallback {
    final EditDetailsActivity activity;

    EditDetailsClickListener(EditDetailsActivity editDetailsActivity) {
        this.activity = editDetailsActivity;
    }

    @Override
    public void onRightTextClick(View view) {
        // editType 100 checks the nickname field. Any other type checks the signature field
        // instead and has its own empty-input toast.
        if (this.activity.editType == 100) {
            if (StringUtils.isEmpty(this.activity.nicknameEdit.getText().toString())) {
                AppUtils.showToast(this.activity.getString(R.string.nickname_unempty));
            } else {
                // saveResult runs only for non-empty input, so an empty value is never saved.
                this.activity.saveResult();
            }
        } else if (StringUtils.isEmpty(this.activity.signatureEdit.getText().toString())) {
            AppUtils.showToastFromRes(R.string.recipe_step_images_null);
        } else {
            this.activity.saveResult();
        }
    }

    @Override
    public void onLeftImageClick(View view) {
        this.activity.finish();
    }
}
