/*
 * Open or closed state of an ArcMenu, flipped by each toggle.
 */
package com.dorvadex.coolshow.general.view;

public enum MenuState {
    OPEN , CLOSE
}
