/*
 * Shows a list dialog of four share platforms. The picked name is looked up in ShareSDK, the share
 * parameters are filled from the caller's values, and the platform shares them. A ShareListener
 * carrying the item's id and type is attached before sharing; on completion it posts the share log
 * to the server from the UI thread. The two shorter overloads only fill in null text and a null
 * item.
 */
package com.dorvadex.coolshow.general.share;

import android.app.Activity;

import com.dorvadex.coolshow.custom.bean.MissionBean;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.ListDialog;
import com.dorvadex.yibaker.view.dialog.ListDialogListener;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares a page (its url, title, text and image) to the platform that the user picks from a list.
 * A completed share is logged (sns/sharelog) with the shared item's id and type, for the signed-in
 * user's missions.
 */
public class ShareHelper {
    /**
     * These names are both the dialog's entries and the keys passed to ShareSDK.getPlatform. An
     * entry the SDK does not know is skipped silently, because a null platform ends the handler.
     */
    static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};

    public static void share(Activity activity, String url, String title, String image, long id, int type) {
        share(activity, url, title, null, image, null, id, type);
    }

    public static void share(Activity activity, String url, String title, String text, String image, long id, int type) {
        share(activity, url, title, text, image, null, id, type);
    }

    public static void share(final Activity activity, final String url, final String title, final String text,
                             final String image, Object item, final long id, final int type) {
        new ListDialog(activity, new ListDialogListener() {
            @Override
            public void onItemSelected(String name) {
                Platform platform = ShareSDK.getPlatform(activity, name);
                if (platform == null) {
                    return;
                }
                Platform.ShareParams params = new Platform.ShareParams();
                params.setTitle(title);
                params.setTitleUrl(url);
                // The text defaults to the title, so a share without text still has a body; the
                // url serves as both the title link and the site link.
                params.setText(text == null ? title : text);
                params.setImageUrl(image);
                params.setSiteUrl(url);
                platform.setPlatformActionListener(new ShareListener(id, type));
                platform.share(params);
            }
        }, PLATFORMS).show();
    }

    /** Logs a completed share, on the main thread. */
    static class ShareListener implements PlatformActionListener {
        final long id;
        final int type;

        ShareListener(long id, int type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public void onComplete(final Platform platform, int action, HashMap<String, Object> result) {
            // The signed-in user is read when this runnable runs on the UI thread, not at the
            // moment the platform reports completion.
            AppUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A signed-out user's shares are not logged, since the log needs a yb_user_id.
                    if (BaseApplication.currentUser == null) {
                        return;
                    }
                    // For example, sharing item 42 of type 3 to Wechat while user 7 is signed in
                    // logs yb_user_id 7, src_id 42, src_type 3 and Wechat's platform name. The
                    // server's answer is ignored, and "shareLog" is the request's tag.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("yb_user_id", BaseApplication.currentUser.yb_user_id);
                    map.put("src_id", id);
                    map.put("src_type", type);
                    map.put("platform", platform.getName());
                    DishApi.getInstance().shareLog(new ResponseCallback<ExtraBussinessBean<MissionBean>>() {
                        @Override
                        public void onSuccess(ExtraBussinessBean<MissionBean> value) {
                        }
                    }, map, "shareLog");
                }
            });
        }

        /**
         * Failed and cancelled shares are not logged.
         */
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    }
}
