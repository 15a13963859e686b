// Stand-in for ShareSDK (not served by Maven Central): what a platform knows of the signed-in
// third-party user (empty until showUser completes, and again after removeAccount).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId, userName, userIcon, userGender, token;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getToken() {
        return token;
    }
}
