/*
 * Background task run after registration that inserts BaseApplication.currentUser into the
 * database, reading that field when the task runs rather than when it is created.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;

class SaveUserInfoTask implements Runnable {
    final RegisterCallback register;

    SaveUserInfoTask(RegisterCallback register) {
        this.register = register;
    }

    @Override
    public void run() {
        DatabaseHelper.getInstance().insertUser(BaseApplication.currentUser);
    }
}
