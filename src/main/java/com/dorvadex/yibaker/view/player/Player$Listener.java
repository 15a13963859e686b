package com.dorvadex.yibaker.view.player;

/**
 * Callbacks for the back and more buttons, made after pending seek-end tasks are cancelled.
 */
public interface Player$Listener {
    void onBackClick(Player p1);

    void onMoreClick(Player p1);

}
