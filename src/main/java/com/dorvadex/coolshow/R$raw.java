package com.dorvadex.coolshow;

/**
 * The type byte here is 0x06. city is 0x7f060000 and in_call_alarm is 0x7f060001.
 */
public final class R$raw {
    public static final int city = 2131099648;
    public static final int in_call_alarm = 2131099649;
}
