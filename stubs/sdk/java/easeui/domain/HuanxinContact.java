// Stand-in for the EaseUI chat kit (not served by Maven Central): a chat contact as the app stores
// it (table cs_huanxin_list): an EaseUser.
package easeui.domain;

import easeui.b.EaseUser;

public class HuanxinContact extends EaseUser {
    public HuanxinContact(String username) {
        super(username);
    }
}
