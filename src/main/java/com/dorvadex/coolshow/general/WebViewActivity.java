/*
 * Shows a web page under a title bar inside a pull-to-refresh layout, built in code in onCreate
 * from the intent's extras. Pages run with JavaScript and a bridge object named Android, and after
 * each load a script gives every image a click handler that calls that bridge. Helper classes in
 * this package read the package-private fields for refresh, title, sharing and link handling. A
 * reflective hook swaps the window manager held by a static WebView internal object; it is set on
 * create and cleared on destroy.
 */
package com.dorvadex.coolshow.general;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.helper.WebJsInterface;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.VerticalSwipeRefreshLayout;

import java.lang.reflect.Field;

public class WebViewActivity extends BaseActivity {

    TitleView titleView;
    WebView webView;
    SwipeRefreshLayout refreshLayout;
    String url;
    String title;
    String imageUrl;
    long itemId;
    int contentType;

    /**
     * 设置视图
     */
    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
    private void initWebView() {
        // Any failure while configuring settings or handlers is printed and swallowed, leaving the
        // view with whatever was set up before it.
        try {
            WebSettings webSettings = webView.getSettings();// 设置支持JavaScrip
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setDomStorageEnabled(true);// 页面支持缓存机制
            jsInterface = new WebJsInterface(this);
            webView.addJavascriptInterface(jsInterface, "Android");// 定义当有JAVASCRIPT发送请求时，在本类哪个对象中找处理的方法
            webView.setWebChromeClient(new WebChromeHandler(this));// 辅助WebView处理JavaScript的对话框\网站图标\网站标题等等
            webView.setWebViewClient(new WebViewClientHandler(this));// 帮助WebView处理各种通知、请求事件
            webView.setOnLongClickListener(new WebLongClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WebJsInterface jsInterface;

    /**
     * Called after each page finishes, since click handlers set on images belong to that page and
     * are gone after the next load.
     */
    final void injectImageClickScript() {
        if (webView != null) {
            webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); if(objs==null) return;for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.Android.openImage(this.src);      }  }})()");
        }
    }

    /**
     * 通过反射将WebView内部sConfigCallback持有的mWindowManager替换为传入的值
     */
    public void setWindowManager(WindowManager wm) {
        try {
            // Walks private field types from WebView to mWebViewCore to mBrowserFrame to the
            // static sConfigCallback; where a field does not exist the lookup throws, and the
            // empty catch turns the call into a no-op.
            Field sConfigCallback = WebView.class.getDeclaredField("mWebViewCore").getType().getDeclaredField("mBrowserFrame").getType().getDeclaredField("sConfigCallback");
            sConfigCallback.setAccessible(true);
            Object sConfigCallbackObj = sConfigCallback.get(null);
            // A null static object holds no window manager, so there is nothing to replace.
            if (sConfigCallbackObj == null)
                return;
            Field mWindowManager = sConfigCallback.getType().getDeclaredField("mWindowManager");
            mWindowManager.setAccessible(true);
            mWindowManager.set(sConfigCallbackObj, wm);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context's manager is passed, so the static object refers to an app-wide
        // service rather than one from this activity.
        setWindowManager((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));

        title = getIntent().getStringExtra("TitleName");
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.title_member);
        }

        int imageId = getIntent().getIntExtra("TitleRightImag", -1);
        url = getIntent().getStringExtra("WebUrl");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        itemId = getIntent().getLongExtra("ID", -1);
        // When the extras are absent, the defaults of -1 for the id and 6 for the type are passed
        // on unchanged to sharing.
        contentType = getIntent().getIntExtra("type", 6);
        imageUrl = getIntent().getStringExtra("image_url");

        // 统一调整url
        if (!StringUtils.isEmpty(imageUrl)) {
            // A relative image path becomes a full address on a fixed image host before it is
            // shared.
            imageUrl = "http://img.cdn.example:9091/" + imageUrl;
        }

        LinearLayout ll = new LinearLayout(this);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.green_background));

        titleView = new TitleView(this);
        titleView.setBackgroundColor(getResources().getColor(R.color.theme_color));
        // Title bar height scales with screen width: a 1080 px wide screen gives (int) 144.72 =
        // 144 px.
        ll.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.134 * SystemUtils.getScreenWidth())));

        refreshLayout = new VerticalSwipeRefreshLayout(this);
        webView = new WebView(this);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llp.setMargins(0, AppUtils.getDimenPx(R.dimen.div_padding_center), 0, 0);
        ll.addView(refreshLayout, llp);
        refreshLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setColorSchemeResources(R.color.theme_color);
        refreshLayout.setOnRefreshListener(new WebRefreshListener(this));

        setContentView(ll);
        titleView.setCallback(new ShareClickListener(this));
        titleView.setTitle(title);
        titleView.setLeftImage(R.drawable.ic_back);

        // The share icon appears only when the TitleRightImag extra is absent.
        if (imageId == -1) {
            titleView.setRightImage(R.drawable.ic_share_white_36dp);
        }

        initWebView();
        // The load starts after initWebView, so the first page already has the bridge, the clients
        // and the long-press listener.
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Cleared before the view is torn down, so the static object no longer refers to the
        // manager.
        setWindowManager(null);
        super.onDestroy();
        // Teardown drops child views, stops loading, detaches the view from the refresh layout and
        // then destroys it; nulling webView makes injectImageClickScript skip any later call.
        webView.removeAllViews();
        webView.stopLoading();
        refreshLayout.removeView(webView);
        webView.destroy();
        webView = null;
    }
}
