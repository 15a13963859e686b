// Stand-in for ShareSDK's one-key share sheet (not served by Maven Central): show() lists the
// platforms (Wechat, QQ, QZone, SinaWeibo) in a dialog; the one picked shares the fields set here
// and reports through the callback (see Platform).
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String url, comment;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String url) {
        params.setTitleUrl(url);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String url) {
        params.setImageUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String url) {
        params.setSiteUrl(url);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context).setItems(PLATFORMS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                platform.setPlatformActionListener(callback);
                platform.share(params);
            }
        }).show();
    }
}
