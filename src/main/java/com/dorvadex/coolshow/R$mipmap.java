package com.dorvadex.coolshow;

/**
 * The type byte here is 0x03. ic_launcher is 0x7f030000 and ic_welcome_icon is 0x7f030001.
 */
public final class R$mipmap {
    public static final int ic_launcher = 2130903040;
    public static final int ic_welcome_icon = 2130903041;
}
