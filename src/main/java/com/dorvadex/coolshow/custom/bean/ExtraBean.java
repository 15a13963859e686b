/*
 * Describes one extra-reward task entry: its mission ID, name and the number of red packets
 * earned. The name getter turns the numeric ID into a localized label through
 * AppUtils.getStringRes, while the ID getter returns a primitive with a fallback.
 */
package com.dorvadex.coolshow.custom.bean;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 额外奖励
 */
public class ExtraBean {
    public Integer perform_mission_id;//执行任务ID
    public String perform_mission_name;//任务名称
    public Integer earn_count;//已获得红包数

    //任务名称
    public String getPerForm_mission_name() {
        // Only IDs 2, 3, 5, 6, 7 and 8 have labels; any other ID, such as 4, yields an empty
        // string.
        String name;
        switch (perform_mission_id) {
            case 2:
                name = AppUtils.getStringRes(R.string.user_mission_2);
                break;
            case 3:
                name = AppUtils.getStringRes(R.string.user_mission_3);
                break;
            case 5:
                name = AppUtils.getStringRes(R.string.user_mission_5);
                break;
            case 6:
                name = AppUtils.getStringRes(R.string.user_mission_6);
                break;
            case 7:
                name = AppUtils.getStringRes(R.string.user_mission_7);
                break;
            case 8:
                name = AppUtils.getStringRes(R.string.user_mission_8);
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    //任务ID
    public int getPerform_mission_id() {
        // A missing ID reads as 2, the first ID that has a label in the name getter.
        return perform_mission_id != null ? perform_mission_id : 2;
    }

}
