package com.dorvadex.yibaker.view.dialog;

import android.content.Context;

/**
 * The dialog base of the yibaker dialogs: the app's ui.dialog.BaseDialog (its own click listener,
 * no title, a caller-owned tag), with the tag under the names these callers use.
 */
public class BaseDialog extends com.dorvadex.coolshow.ui.dialog.BaseDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog setTag(Object tag) {
        setTAG(tag);
        return this;
    }

    public Object getTag() {
        return getTAG();
    }
}
