/*
 * A FinishClickListener subclass for the hot-activity screen; it adds no behaviour of its own
 * beyond holding the activity.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.yibaker.helper.FinishClickListener;

class HotActivityBaseClickListener extends FinishClickListener {
    final HotActivityActivity activity;

    HotActivityBaseClickListener(HotActivityActivity activity) {
        this.activity = activity;
    }
}
