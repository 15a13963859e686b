/*
 * Receives the answer to one like request for a SubjectDetailHolder. Both the error and success
 * paths re-enable likeCountView. On success it flips the stored like state and count, for example
 * is_like 0 with 5 likes becomes 1 with 6. It then plays the adapter's animation on likeAnimView,
 * hides that view with HideRunnable 500 ms later, and refreshes the list.
 */
package com.dorvadex.coolshow.community.subject;

import android.os.Handler;
import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class SubjectDetailLikeCallback extends ResponseCallback<BaseBean> {
    final SubjectDetailHolder holder;

    SubjectDetailLikeCallback(SubjectDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        holder.likeCountView.setEnabled(true);
        AppUtils.showToastFromRes(R.string.collect_error);
    }

    @Override
    public void onSuccess(BaseBean result) {
        holder.likeCountView.setEnabled(true);
        if (result.isSuccess()) {
            // The count is computed from is_like before the next line flips it, so swapping these
            // two lines would move the count the wrong way.
            holder.data.snscount.like_count = holder.data.mysns.getIs_like() == 1 ? holder.data.snscount
                    .getLike_count_int() - 1
                    : holder.data.snscount.getLike_count_int() + 1;
            holder.data.mysns.is_like = holder.data.mysns.getIs_like() == 1 ? 0 : 1;

            holder.likeAnimView.setVisibility(View.VISIBLE);
            holder.likeAnimView.startAnimation(holder.adapter.animation);
            new Handler().postDelayed(new HideRunnable(this), 500);
            holder.adapter.notifyDataSetChanged();
        } else {
            AppUtils.showToastFromRes(R.string.operation_failed);
        }
    }
}
