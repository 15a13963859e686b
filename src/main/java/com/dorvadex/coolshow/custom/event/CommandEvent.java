package com.dorvadex.coolshow.custom.event;

/**
 * An account command on the EventBus: type 90 is a sign-out, 91 a sign-in.
 */
public class CommandEvent {
	public int type;
}
