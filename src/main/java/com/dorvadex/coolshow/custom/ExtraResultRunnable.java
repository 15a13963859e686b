/*
 * Finishes a successful profile save. It reports the extra rewards from the reply, or the
 * activity's loading message when there are none, then sets the result, closes the loading dialog
 * and finishes the activity.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.custom.bean.ExtraBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.yibaker.util.AppUtils;

class ExtraResultRunnable implements Runnable {

    final SaveInfoCallback parent;
    final ExtraBussinessBean bean;

    ExtraResultRunnable(SaveInfoCallback parent, ExtraBussinessBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (bean.extra != null) {
            String[] perforMissions = new String[bean.extra.size()];
            int earnCount = 0;
            // Collects each mission name and sums earn_count, e.g. two entries earning 5 and 3
            // give the toast text " + 8".
            for (int i = 0; i < bean.extra.size(); i++) {
                perforMissions[i] = ((ExtraBean) bean.extra.get(i)).getPerForm_mission_name();
                earnCount += ((ExtraBean) bean.extra.get(i)).earn_count;
            }
            AppUtils.showCustomToastOnUi(parent.activity, " + " + earnCount, perforMissions);
        } else {
            AppUtils.showToast(parent.activity.loadingMessage);
        }
        // Result code 100 is set before finish so the calling screen receives it.
        parent.activity.setResult(100);
        parent.activity.loadingDialog.dismiss();
        parent.activity.finish();
    }
}
