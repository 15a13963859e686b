/*
 * Hosts the shop web page in a WebView inside a pull-to-refresh layout. initViews enables
 * JavaScript and DOM storage, then attaches refresh, chrome and page clients that reach back into
 * this fragment's fields. Loading picks one of three URLs from the global current user: a plain
 * dispatch URL when no user is set; a user-info fetch first when the cached password is empty,
 * with CustomInfoCallback finishing the job; or a signed-in URL built from saved preferences. A
 * ResultBundle event from EventBus triggers a fresh load.
 */
package com.dorvadex.coolshow.shop.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.util.StringUtils;

import de.greenrobot.event.EventBus;

public class ShopFragment extends BaseFragment {

    public WebView webView;
    SwipeRefreshLayout refreshLayout;
    /**
     * True when the spinner was running as the fragment was hidden, so it can be restarted when
     * the fragment is shown again. onPageFinished clears it.
     */
    boolean refreshPending;
    /**
     * Reused for every URL build and emptied with setLength(0) each time.
     */
    private StringBuilder urlBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events keep arriving while the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout1);
        refreshLayout.setColorSchemeResources(R.color.main_recycler);
        //设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        urlBuilder = new StringBuilder();

        refreshLayout.setOnRefreshListener(new ShopRefreshListener(this));

        // Posting delays the first load until the main thread runs the queued task, after this
        // setup has finished.
        refreshLayout.post(new DelayedRefreshRunnable(this));

        webView.setWebChromeClient(new ShopChromeClient(this));

        webView.setWebViewClient(new ShopWebViewClient(this));

    }

    public void onEventMainThread(ResultBundle result) {

    }

    /**
     * EventBus runs onEvent on the posting thread. Any non-null ResultBundle reruns the full load
     * decision.
     */
    public void onEvent(ResultBundle result) {
        if (result != null)
            loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called only from loadPage after a null check, so currentUser is set here.
     */
    private void loadUserInfo() {
        UserApi.getInstance().getMyInfo(BaseApplication.currentUser.yb_user_id.longValue(), new CustomInfoCallback(this), "getMyInfo");
    }

    /**
     * Chooses the load path. With a user but an empty password, nothing loads until
     * CustomInfoCallback succeeds and calls loadAuthenticatedPage.
     */
    final void loadPage() {
        if (BaseApplication.currentUser != null) {
            if (StringUtils.isEmpty(BaseApplication.currentUser.passwd))
                loadUserInfo();//加载用户信息获取 password
            else
                loadAuthenticatedPage();
        } else {
            // A page with no user parameters is loaded when nobody is signed in.
            urlBuilder.setLength(0);
            urlBuilder.append("http://203.0.113.10/ectouch_proxy/dispatch?");
            webView.loadUrl(urlBuilder.toString());
        }
    }

    final void loadAuthenticatedPage() {
        // String concatenation turns a null id into the text "null", so this value is never empty.
        String userId = "" + BaseApplication.currentUser.yb_user_id;
        String storedPassword = BaseApplication.getPreferences().getString("password", "");
        urlBuilder.setLength(0);
        urlBuilder.append("http://203.0.113.10/ectouch_proxy/dispatch?");
        // Removes any "userId=" text from the saved token. For example, "userId=abc" becomes
        // "abc".
        String token = BaseApplication.getPreferences().getString("Tooken", "").replace("userId=", "");
        // If the id, saved password or token is empty, no URL is loaded and the WebView keeps its
        // current page.
        if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(storedPassword) && !StringUtils.isEmpty(token)) {/*logged in*/
            // For id 42 and token "abc" the URL ends in "userid=42&token=abc&apw=" plus the md5 of
            // the lowercased password. That password comes from currentUser, not from preferences.
            urlBuilder.append("userid=")
                    .append(userId)
                    .append("&token=")
                    .append(StringUtils.urlEncode(token))
                    .append("&apw=")
                    .append(StringUtils.md5(BaseApplication.currentUser.passwd.toLowerCase()));
            webView.loadUrl(urlBuilder.toString());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On hide, a running spinner is stopped and remembered. On show, it is restarted only if
        // it was remembered.
        if (hidden) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
                refreshPending = true;
            } else
                refreshPending = false;
        } else if (refreshPending) {
            refreshLayout.setRefreshing(true);
        }
        super.onHiddenChanged(hidden);
    }

}
