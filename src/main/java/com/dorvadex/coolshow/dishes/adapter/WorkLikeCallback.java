package com.dorvadex.coolshow.dishes.adapter;

import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;

/**
 * Handles the server response to a like toggle. The view and the stored counts change only in
 * onSuccess.
 */
class WorkLikeCallback extends ResponseCallback<BaseBean> {

    final WorkLikeToggleListener toggleListener;

    // Like state when the request was sent, which decides what the request asked for
    private final int likeBefore;

    WorkLikeCallback(WorkLikeToggleListener toggleListener) {
        this.toggleListener = toggleListener;
        this.likeBefore = toggleListener.info.mysns.getLike();
    }

    // Once the server accepts the change, flip the like state and count locally
    @Override
    public void onSuccess(BaseBean result) {

        // The local state already shows what this request asked for
        if (toggleListener.info.mysns.getLike() != likeBefore) {
            return;
        }

        // A getLike() of 0 means not yet liked, so show the liked icon and add one. Any other
        // value removes one.
        if (toggleListener.info.mysns.getLike() == 0) {

            toggleListener.holder.likeIcon.setImageResource(R.drawable.like_liked);

            toggleListener.holder.likeCountView.setText(toggleListener.info.snscount.getLike_count()+1+"");

            toggleListener.info.snscount.like_count = toggleListener.info.snscount.getLike_count() + 1;

        } else {
            toggleListener.holder.likeIcon.setImageResource(R.drawable.like_like);

            toggleListener.holder.likeCountView.setText(toggleListener.info.snscount.getLike_count()-1+"");

            toggleListener.info.snscount.like_count = toggleListener.info.snscount.getLike_count() - 1;

        }

        // The flag is flipped last because the branch above must read the state from before the
        // change.
        toggleListener.info.mysns.is_like = toggleListener.info.mysns.getLike()==1?0:1;
    }

}
