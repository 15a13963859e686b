// Stand-in for the Hyphenate chat SDK (not served by Maven Central): the options given at init.
// The stand-in has no server, so they change nothing.
package com.hyphenate.chat;

public class EMOptions {
    public void setAutoLogin(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }

    public void setRequireServerAck(boolean value) {
    }

    public void setAcceptInvitationAlways(boolean value) {
    }
}
