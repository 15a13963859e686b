// Stand-in for the Hyphenate chat SDK (not served by Maven Central): the options given at init.
// The stand-in has no server, so they are only kept.
package com.hyphenate.chat;

public class EMOptions {
    boolean autoLogin, requireAck, requireDeliveryAck, requireServerAck, acceptInvitationAlways;

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setRequireServerAck(boolean value) {
        requireServerAck = value;
    }

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
