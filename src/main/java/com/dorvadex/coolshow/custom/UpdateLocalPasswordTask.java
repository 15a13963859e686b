/*
 * Background task that hashes the new password with MD5 into the current user and saves that user
 * to the local database.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.StringUtils;

class UpdateLocalPasswordTask implements Runnable
{
    final ChangePasswordCallback parent;
    
    UpdateLocalPasswordTask(final ChangePasswordCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        // Hashing comes before insertUser, so the stored user gets the hash and not the typed
        // text.
        BaseApplication.currentUser.passwd = StringUtils.md5(this.parent.activity.newPassword);
        DatabaseHelper.getInstance().insertUser(BaseApplication.currentUser);
    }
}
