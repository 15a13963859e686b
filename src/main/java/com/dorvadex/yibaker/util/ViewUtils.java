package com.dorvadex.yibaker.util;

import android.view.View;

/**
 * View helpers. A null view is left alone, so callers may pass views that a layout lacks.
 */
public class ViewUtils {

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
