/*
 * Carries one message record: sender, source item, title, content, send time and two numeric
 * codes. getMsgType reads msg_type and returns the matching localized label through
 * AppUtils.getStringRes, so a list can show a category name instead of a number. The codes it
 * knows fall in groups by hundreds: 101 to 151, 201 to 207, 301 to 304, 401, and 501 to 502. Any
 * other code gives an empty label. All other fields are read directly.
 */
package com.dorvadex.coolshow.custom.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 系统消息
 *
 */
public class SnsMsgBean {
    public Long msg_info_id;//消息Id
    /**
     * getMsgType turns this code into a label; values outside its case list show as blank.
     */
    public Integer msg_type;//消息类型
    public Integer send_type;//发送类型
    public Long from_user_id;//来自用户Id
    public String from_user_name;//来自用户昵称
    public String from_user_photo;//来自用户头像
    public Long src_id;//被赞回复Id
    public String msg_title;//消息标题
    public String msg_content;//消息内容
    public Long send_time;//发送时间
    public String src_image;//作品的图片

    //消息类型
    public String getMsgType() {
        String value = "";
        // Each listed code picks one string resource. A new message type needs a case here and a
        // matching R.string entry, or it shows as an empty label.
        switch (msg_type) {
            case 101:
                value = AppUtils.getStringRes(R.string.user_msg_type_101);
                break;
            case 102:
                value = AppUtils.getStringRes(R.string.user_msg_type_102);
                break;
            case 151:
                value = AppUtils.getStringRes(R.string.user_msg_type_151);
                break;
            case 201:
                value = AppUtils.getStringRes(R.string.user_msg_type_201);
                break;
            case 202:
                value = AppUtils.getStringRes(R.string.user_msg_type_202);
                break;
            case 203:
                value = AppUtils.getStringRes(R.string.user_msg_type_203);
                break;
            case 204:
                value = AppUtils.getStringRes(R.string.user_msg_type_204);
                break;
            case 205:
                value = AppUtils.getStringRes(R.string.user_msg_type_205);
                break;
            case 206:
                value = AppUtils.getStringRes(R.string.user_msg_type_206);
                break;
            case 207:
                value = AppUtils.getStringRes(R.string.user_msg_type_206);
                break;
            case 301:
                value = AppUtils.getStringRes(R.string.user_msg_type_301);
                break;
            case 302:
                value = AppUtils.getStringRes(R.string.user_msg_type_302);
                break;
            case 303:
                value = AppUtils.getStringRes(R.string.user_msg_type_303);
                break;
            case 304:
                value = AppUtils.getStringRes(R.string.user_msg_type_304);
                break;
            case 401:
                value = AppUtils.getStringRes(R.string.user_msg_type_401);
                break;
            case 501:
                value = AppUtils.getStringRes(R.string.user_msg_type_501);
                break;
            case 502:
                value = AppUtils.getStringRes(R.string.user_msg_type_502);
                break;
            default:
                // Unknown codes return an empty string instead of failing, so callers must accept
                // a blank label.
                value = "";
                break;
        }
        return value;
    }

}
