package com.dorvadex.coolshow.general.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** The chooser's round "next" button over the grid (its shape and colour come from the layout). */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
