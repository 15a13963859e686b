// Stand-in for ShareSDK (not served by Maven Central): a third-party platform (QQ, QZone, Wechat,
// SinaWeibo). The platforms' apps and servers cannot be had, so an action completes at once
// through the listener:
// - showUser signs in and reports the third-party user (ACTION_USER_INFOR) in getDb() and in the
//   result map ("id", "nickname", "icon", "gender", and "city", "province", "location" when set).
//   The user is what the run or test sets in system properties: sharesdk.user.id,
//   sharesdk.user.name, sharesdk.user.icon, sharesdk.user.gender ("m"/"f"), sharesdk.user.city,
//   sharesdk.user.province, sharesdk.user.location; unset, the id is "<platform name>_user" and
//   the name "<platform name> user". Each sign-in gets a new token.
// - share reports ACTION_SHARE with the shared fields in the result map.
// System property sharesdk.answer = "cancel" or "error" makes the next actions end in onCancel or
// onError instead of onComplete.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to sign in through the platform's app (single sign-on); there is no app here. */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (!answered(ACTION_USER_INFOR)) {
            return;
        }
        db.userId = System.getProperty("sharesdk.user.id", name + "_user");
        db.userName = System.getProperty("sharesdk.user.name", name + " user");
        db.userIcon = System.getProperty("sharesdk.user.icon");
        db.userGender = System.getProperty("sharesdk.user.gender");
        db.token = UUID.randomUUID().toString();
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("id", db.userId);
        result.put("nickname", db.userName);
        result.put("icon", db.userIcon);
        result.put("gender", db.userGender);
        for (String key : new String[]{"city", "province", "location"}) {
            if (System.getProperty("sharesdk.user." + key) != null) {
                result.put(key, System.getProperty("sharesdk.user." + key));
            }
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, result);
        }
    }

    public void share(ShareParams params) {
        if (answered(ACTION_SHARE) && listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.fields));
        }
    }

    /** Signs the third-party user out of this platform. */
    public void removeAccount(boolean removeCookie) {
        db.userId = db.userName = db.userIcon = db.userGender = db.token = null;
    }

    /** False when sharesdk.answer asks for a cancel or an error, which is then reported. */
    private boolean answered(int action) {
        String answer = System.getProperty("sharesdk.answer", "complete");
        if ("cancel".equals(answer)) {
            if (listener != null) {
                listener.onCancel(this, action);
            }
            return false;
        }
        if ("error".equals(answer)) {
            if (listener != null) {
                listener.onError(this, action, new Throwable(name + " action failed"));
            }
            return false;
        }
        return true;
    }

    /** What is shared. */
    public static class ShareParams {
        final HashMap<String, Object> fields = new HashMap<String, Object>();

        public void setText(String text) {
            fields.put("text", text);
        }

        public void setTitle(String title) {
            fields.put("title", title);
        }

        public void setTitleUrl(String url) {
            fields.put("titleUrl", url);
        }

        public void setImageUrl(String url) {
            fields.put("imageUrl", url);
        }

        public void setSite(String site) {
            fields.put("site", site);
        }

        public void setSiteUrl(String url) {
            fields.put("siteUrl", url);
        }
    }
}
