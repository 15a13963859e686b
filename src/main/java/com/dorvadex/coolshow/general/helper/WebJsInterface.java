package com.dorvadex.coolshow.general.helper;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dorvadex.coolshow.dishes.SlidePageActivity;
import com.dorvadex.coolshow.general.WebViewActivity;

/**
 * What the page's script may call as window.Android: openImage(src), which the script that
 * WebViewActivity injects sends when an image of the page is tapped; it shows the image full size.
 */
public class WebJsInterface {
    final WebViewActivity activity;

    public WebJsInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(String src) {
        Intent intent = new Intent(activity, SlidePageActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("ObjectData", src);
        intent.putExtra("imagePosition", 0);
        activity.startActivity(intent);
    }
}
