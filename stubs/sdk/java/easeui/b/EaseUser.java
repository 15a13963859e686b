// Stand-in for the EaseUI chat kit (not served by Maven Central): a chat user with a nick name and
// an avatar URL. b(String) is the obfuscated name under which callers set the avatar.
package easeui.b;

public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** setAvatar, under the name the callers use. */
    public void b(String avatar) {
        setAvatar(avatar);
    }

    @Override
    public String toString() {
        return "EaseUser{" + username + ", nick=" + nick + ", avatar=" + avatar + "}";
    }
}
