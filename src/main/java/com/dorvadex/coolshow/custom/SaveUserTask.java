/*
 * Background task run after login. It copies the typed mobile and password from LoginCallback.user
 * onto currentUser, inserts the user into the database, then queries all users.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;

class SaveUserTask implements Runnable {
    final LoginCallback login;

    SaveUserTask(LoginCallback login) {
        this.login = login;
    }

    @Override
    public void run() {
        // Relies on handleLogin having set currentUser to a non-null value. The copies must come
        // before the insert so that the stored row includes them.
        BaseApplication.currentUser.mobile = login.user.mobile;
        BaseApplication.currentUser.passwd = login.user.passwd;
        DatabaseHelper.getInstance().insertUser(BaseApplication.currentUser);
        DatabaseHelper.getInstance().queryAllUsers();
    }
}
