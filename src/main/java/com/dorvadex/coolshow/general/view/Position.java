/*
 * Corner of an ArcMenu where the toggle sits and the items fan out.
 */
package com.dorvadex.coolshow.general.view;

public enum Position {
    LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM;
}
