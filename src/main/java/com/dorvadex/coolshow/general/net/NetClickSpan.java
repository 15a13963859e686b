/*
 * A clickable text span that starts one of two screens, chosen by its type code; with any other
 * code a click does nothing.
 */
package com.dorvadex.coolshow.general.net;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvadex.coolshow.devices.CurveEditActivity;
import com.dorvadex.coolshow.dishes.TianZhuoDishExpandListActivity;

/**
 * The link in an empty list's text: 101 opens the recipe categories, 102 the editor of a new
 * curve.
 */
public class NetClickSpan extends ClickableSpan {
    final Context context;
    final int type;

    public NetClickSpan(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        // Falls back to the tapped view's context when the span was built with a null context.
        Context ctx = context != null ? context : widget.getContext();
        if (type == 101) {
            ctx.startActivity(new Intent(ctx, TianZhuoDishExpandListActivity.class));
        } else if (type == 102) {
            ctx.startActivity(new Intent(ctx, CurveEditActivity.class));
        }
    }
}
