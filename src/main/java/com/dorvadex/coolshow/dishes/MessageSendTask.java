package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.LogUtils;

import easeui.domain.HuanxinContact;

/**
 * @Description: 保存环信联系人任务
 * @FileName: com.dorvadex.coolshow.dishes.MessageSendTask.java
 * @Package com.dorvadex.coolshow.dishes
 */
class MessageSendTask implements Runnable {
    final OtherAuthorActivity activity;

    final HuanxinContact contact;

    MessageSendTask(OtherAuthorActivity activity, HuanxinContact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void run() {

        // The contact is logged first. Each run then opens a new DatabaseHelper on the activity to
        // save it.
        LogUtils.info(contact.toString());
        new DatabaseHelper(activity).saveHuanxinContact(contact);
    }

}
