/*
 * Profile header layout that shows a user's avatar, level, fan and following counts and signature.
 * Callers pass a CustomInfo through setUserData and then call updateView to render it; without
 * data it shows a default avatar, zero counts and a placeholder signature. Clicks on the avatar
 * open the profile edit screen, or the login dialog when nobody is signed in, unless the styled
 * mode attribute is 1. Clicks on either count open the friend list for the shown user.
 */
package com.dorvadex.coolshow.custom.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.CustomDetailsEditActivity;
import com.dorvadex.coolshow.custom.FriendListInfoAcitivity;
import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.CustomInfo;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.view.CircleImageView;

public class CustomDetailsView extends PercentRelativeLayout implements View.OnClickListener {

    private CircleImageView avatar;//头像

    private TextView levelView;//用户等级
    private TextView fansCountView;//粉丝数
    private TextView followingCountView;//关注数
    private TextView signatureView;//个性签名

    /**
     * Set only by setUserData, which does not redraw; the view changes only when updateView is
     * called.
     */
    private CustomInfo info;
    /**
     * Read from the first CustomDetailseView styled attribute; 1 turns the avatar click off, any
     * other value keeps it.
     */
    private int mode = 0;
    private Context context;

    public CustomDetailsView(Context context) {
        this(context, null);
    }

    public CustomDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomDetailseView);
        mode = a.getInt(0, 0);
        a.recycle();
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_custom_details, this);
        avatar = (CircleImageView) view.findViewById(R.id.custom_avatar);
        fansCountView = (TextView) view.findViewById(R.id.fans_count);
        followingCountView = (TextView) view.findViewById(R.id.following_count);
        signatureView = (TextView) view.findViewById(R.id.signature);
        levelView = (TextView) findViewById(R.id.level_info);
        bindListeners();
    }

    private void bindListeners() {
        avatar.setOnClickListener(this);
        fansCountView.setOnClickListener(this);
        followingCountView.setOnClickListener(this);
    }

    public void updateView() {
        // In this branch levelView keeps whatever text it already had, since only the other branch
        // sets it.
        if (info == null) {
            ImageLoader.displayImage("drawable://" + R.drawable.icon_data_avatar_default, avatar, 4);
            fansCountView.setText(AppUtils.getStringRes(R.string.ci_fans_count) + " 0");
            followingCountView.setText(AppUtils.getStringRes(R.string.ci_following_count) + " 0");
            signatureView.setText(R.string.ci_signature_desc);
        } else {
            // When the shown user has the same yb_user_id as the signed-in user, the global
            // current user is replaced with this copy from info.
            if (BaseApplication.currentUser != null && BaseApplication.currentUser.yb_user_id.equals(info.user.yb_user_id))
                BaseApplication.currentUser = info.user;
            ImageLoader.displayImage(info.user.photo, avatar, 2);
            signatureView.setText((info.user.signature == null ? "" : info.user.signature));
            levelView.setText(info.user.getLevelIdName());
            if (info.snscount != null) {
                fansCountView.setText(AppUtils.getStringRes(R.string.ci_fans_count) + " " + info.snscount.getFans_count());
                followingCountView.setText(AppUtils.getStringRes(R.string.ci_following_count) + " " + info.snscount.getFollowing_count());
            } else {
                // A missing count bean is replaced with an empty one, so later readers of
                // info.snscount do not meet null, while the labels show 0.
                info.snscount = new UserSNSBean();
                fansCountView.setText(AppUtils.getStringRes(R.string.ci_fans_count) + " 0");
                followingCountView.setText(AppUtils.getStringRes(R.string.ci_following_count) + " 0");
            }
        }
    }

    public CustomInfo getCustomInfo() {
        return info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.custom_avatar:
                switch (mode) {
                    case 1:
                        break;
                    default:
                        // With no signed-in user, the login dialog appears only if the context is
                        // a BaseActivity, and either way the edit screen is not opened.
                        if (BaseApplication.currentUser == null) {
                            if (context instanceof BaseActivity)
                                AppUtils.showLoginDialog((BaseActivity) context);
                            return ;
                        }

                        intent.setClass(getContext(), CustomDetailsEditActivity.class);
                        getContext().startActivity(intent);
                        break;
                }
                break;
            case R.id.following_count:
                // Before setUserData has supplied data, count clicks do nothing.
                if (info != null) {
                    intent.setClass(getContext(), FriendListInfoAcitivity.class);
                    // Both count clicks open the same screen with the shown user; friends_type is
                    // 0 for the following count and 1 for the fans count.
                    intent.putExtra("ObjectData", info.user);
                    intent.putExtra("friends_type", 0);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.fans_count:
                if (info != null) {
                    intent.setClass(getContext(), FriendListInfoAcitivity.class);
                    intent.putExtra("ObjectData", info.user);
                    intent.putExtra("friends_type", 1);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    public void setUserData(CustomInfo data) {
        info = data;
    }

}
