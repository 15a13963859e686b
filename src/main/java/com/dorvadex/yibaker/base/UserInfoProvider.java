/*
 * Supplies user details to the chat UI library by username. The logged-in user is built from
 * BaseApplication.currentUser; other users come from application.userCache, which is reloaded from
 * the database when the name is missing. A name that is still unknown gets a contact holding only
 * the username.
 */
package com.dorvadex.yibaker.base;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.dorvadex.yibaker.database.DatabaseHelper;

class UserInfoProvider implements easeui.a.f {
    final BaseApplication application;

    UserInfoProvider(BaseApplication application) {
        this.application = application;
    }

    @Override
    public easeui.domain.HuanxinContact a(String username) {
        return getUserInfo(username);
    }

    public easeui.domain.HuanxinContact getUserInfo(String username){
       easeui.domain.HuanxinContact user = null;
        if(username.equals(EMClient.getInstance().getCurrentUser())){
            user = new easeui.domain.HuanxinContact(username);
            // Needs currentUser to be set whenever the name matches the chat SDK's current user.
            if (BaseApplication.currentUser.nickname != null){
                user.setNick(BaseApplication.currentUser.nickname);
            }
            // A photo not starting with "http" is treated as a relative path and gets a fixed
            // server prefix.
            user.b(!BaseApplication.currentUser.photo.startsWith("http") ? "http://img.app-server.example:9091/" + BaseApplication.currentUser.photo : BaseApplication.currentUser.photo);

        }else {
            // A miss reloads the whole contact table, so each lookup of a name absent from the
            // database reads the database again.
            if(application.userCache ==null||!application.userCache.containsKey(username)){
                application.userCache = DatabaseHelper.getInstance().loadHuanxinContacts();
            }
            user = application.userCache.get(username);
            if (user == null) {
                user = new easeui.domain.HuanxinContact(username);
            } else if (TextUtils.isEmpty(user.getNick())) {
                user.setNick(user.getUsername());
            }
        }
        return user;
    }
}
