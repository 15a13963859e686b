package com.dorvadex.coolshow.general.bean.business;

/**
 * A push message (its JSON, as Baidu push hands it over) and the device registration sent to
 * pushmsg/regedit and pushmsg/logout.
 */
public class PushBean {
    public String userId;
    public String channelId;
    public String osType;
    public String pushId;
    /** drc, url, recipe, recipeTopic or communitySubject: what a tap opens. */
    public String msgType;
    public String title;
    public String description;
    public String ovenStatus;
    public String dishesCurveId;
    public String data;
    public String urlParam1;
    public String urlParam2;

    /** The module a message belongs to, its type: one notification is kept per module. */
    public String getModuleNo() {
        return msgType;
    }
}
