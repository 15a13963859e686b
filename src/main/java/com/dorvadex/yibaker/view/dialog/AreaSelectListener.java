package com.dorvadex.yibaker.view.dialog;

/**
 * The OnAreaSelectedListener under the name some screens use.
 */
public interface AreaSelectListener extends OnAreaSelectedListener {
}
