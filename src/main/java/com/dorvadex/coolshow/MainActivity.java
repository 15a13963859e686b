/*
 * Hosts the app's main screen: a bottom bar of radio-button tabs, each of which swaps a fragment
 * into one shared container, with each fragment created on first use and then cached. On creation
 * it opens any advert passed in the launching intent, restores a login found in the local database
 * and signs in to chat, wires up the views, and starts the IoT service if it is not running. Tab
 * taps go through onClick, which restyles the old and new tab with setTabSelected, gets the
 * fragment from getFragment and records the current tab. The center icon, the back key and onStart
 * reuse that same state.
 */
package com.dorvadex.coolshow;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.baidu.android.pushservice.PushManager;
import com.hyphenate.chat.EMClient;
import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.baidu.PushUtils;
import com.dorvadex.coolshow.community.fragment.CommunityFragment;
import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.fragment.CustomCenterFragment;
import com.dorvadex.coolshow.devices.fragment.NewDeviceListFragment;
import com.dorvadex.coolshow.dishes.fragment.FragmentMain;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.dorvadex.coolshow.shop.fragment.ShopFragment;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ViewUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton previousTab;
    private RadioButton currentTab;
    public RadioButton homeTab;
    private RadioButton communityTab;
    private RadioButton shopTab;
    private RadioButton customTab;
    private RadioButton devicesTab;

    private ImageView centerIcon;
    private View adLayout;

    /**
     * Keyed by tab view id and holds at most one fragment per tab, so switching back to a tab
     * reuses the same instance.
     */
    private SparseArray<BaseFragment> fragmentCache = new SparseArray<BaseFragment>();

    /**
     * Time in milliseconds of the last back press that only showed the exit hint; it starts at 0,
     * so the first press cannot exit.
     */
    private long lastBackPressTime;
    /**
     * Stays true until the first onStart, so the logged-out check there is skipped when the
     * activity first appears.
     */
    private boolean firstStart = true;

    /**
     * Must run after initViews, because these fields are null until it fills them.
     */
    private void bindClickListeners() {
        homeTab.setOnClickListener(this);
        communityTab.setOnClickListener(this);
        shopTab.setOnClickListener(this);
        customTab.setOnClickListener(this);
        centerIcon.setOnClickListener(this);
        devicesTab.setOnClickListener(this);
        adLayout.setOnClickListener(this);
    }

    /**
     * Looks up running services by class name first, so no start command is sent while the service
     * is already up.
     */
    private void startIotService() {
        boolean running = SystemUtils.isServiceRunning(this, IotService.class.getName());
        if (!running) {
            Intent iotService = new Intent(this, IotService.class);
            iotService.setAction("com.dorvadex.android.service.IotService");
            iotService.setPackage(getPackageName());
            startService(iotService);
        }
    }

    /**
     * The home fragment is shown directly rather than through onClick, because onClick ignores a
     * tap on the tab that is already current.
     */
    private void initViews() {

        homeTab = (RadioButton) findViewById(R.id.rb_home);
        communityTab = (RadioButton) findViewById(R.id.rb_community);
        shopTab = (RadioButton) findViewById(R.id.rb_shop);
        customTab = (RadioButton) findViewById(R.id.rb_custom);
        centerIcon = (ImageView) findViewById(R.id.center_icon);
        devicesTab = (RadioButton) findViewById(R.id.rb_devices);
        adLayout = findViewById(R.id.ad_content);

        currentTab = homeTab;
        switchFragment(R.id.fragment_container, getFragment(currentTab.getId()));
    }

    /**
     * Only a matching user in the local database becomes the app-wide current user; with no match
     * nothing changes and the chat login is skipped.
     */
    private void autoLogin() {
        String userName = BaseApplication.getPreferences().getString("username", "");
        String password = BaseApplication.getPreferences().getString("password", "");
        UserBean loginUser = DatabaseHelper.getInstance().queryUserLogin(userName, password);

        if (loginUser != null) {
            BaseApplication.currentUser = loginUser;
            String huanxinAccount = BaseApplication.getPreferences().getString("Huanxin_USERNAME", "");
            String huanxinPassword = BaseApplication.getPreferences().getString("HUANXIN_PASSWORD", "");

            // Both chat credentials must be non-empty; push tags are then set from the user id and
            // the chat login reports its result to ChatLoginCallback.
            if (!StringUtils.isEmpty(huanxinAccount) && !StringUtils.isEmpty(huanxinPassword)) {
                PushManager.setTags(getApplicationContext(), PushUtils.splitComma(BaseApplication.currentUser.yb_user_id + ""));
                EMClient.getInstance().login(huanxinAccount, huanxinPassword, new ChatLoginCallback(this));

            } else {
                // If either credential is missing, both keys are overwritten with empty strings,
                // so a half-stored pair is not kept.
                BaseApplication.putPreference("Huanxin_USERNAME", "").putString("HUANXIN_PASSWORD", "").commit();
            }
        }
    }

    /**
     * An advert passed as the serializable extra ObjectData is opened in WebViewActivity on top of
     * this screen, with its link as WebUrl and the fixed values ID 0 and type 6.
     */
    private void handleAdvertIntent() {
        AdvertBean ad = (AdvertBean) getIntent().getSerializableExtra("ObjectData");

        if (ad != null) {
            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("WebUrl", ad.link_url);
            i.putExtra("ID", 0);
            i.putExtra("type", 6);
            startActivity(i);
        }
    }


    /**
     * Returns the cached fragment for a tab id and creates it on the first request. For example,
     * the first call with rb_shop builds a ShopFragment, tags it with that id and stores it, and
     * every later call returns the same object. A null id, or an id with no case here such as
     * center_icon, yields null.
     */
    public BaseFragment getFragment(Integer tabId) {
        if (tabId == null) {
            return null;
        }

        BaseFragment fragment = fragmentCache.get(tabId.intValue());

        if (fragment == null) {
            switch (tabId) {
                case R.id.rb_home:
                    fragment = new FragmentMain();
                    break;
                case R.id.rb_community:
                    fragment = new CommunityFragment();
                    break;
                case R.id.rb_shop:
                    fragment = new ShopFragment();
                    break;
                case R.id.rb_custom:
                    fragment = new CustomCenterFragment();
                    break;
                case R.id.rb_devices:
                    fragment = new NewDeviceListFragment();
                    break;
            }

            if (fragment != null) {
                fragment.setFragmentId(tabId);
                fragmentCache.put(tabId, fragment);
            } else {
                return null;
            }
        }

        return fragment;
    }

    /**
     * Restyles one tab as selected or unselected. Plain tabs get a text color and a top compound
     * drawable; ids not listed reach default and change nothing.
     */
    public void setTabSelected(int id, boolean isSelected) {
        int color;
        int drawableId;
        Resources resource = getResources();

        switch (id) {
            case R.id.rb_home:
                color = isSelected ? R.color.selected_tab_color : R.color.text_color_666666;
                homeTab.setTextColor(resource.getColor(color));

                drawableId = isSelected ? R.drawable.home_selected : R.drawable.home_unselected;
                Drawable drawableHome = resource.getDrawable(drawableId);
                homeTab.setCompoundDrawablesWithIntrinsicBounds(null, drawableHome, null, null);
                break;

            case R.id.rb_community:
                color = isSelected ? R.color.selected_tab_color : R.color.text_color_666666;
                communityTab.setTextColor(resource.getColor(color));

                drawableId = isSelected ? R.drawable.community_selected : R.drawable.community_unselected;
                Drawable drawableCommunity = resource.getDrawable(drawableId);
                communityTab.setCompoundDrawablesWithIntrinsicBounds(null, drawableCommunity, null, null);
                break;

            case R.id.rb_devices:
                color = isSelected ? R.color.selected_tab_color : R.color.text_color_666666;
                devicesTab.setTextColor(resource.getColor(color));

                // The devices tab shows its state through the center icon
                drawableId = isSelected ? R.drawable.device_connect : R.drawable.center_icon;
                centerIcon.setImageResource(drawableId);
                break;

            // Swaps the same image as rb_devices but leaves the devices tab's text color alone.
            case R.id.center_icon:
                drawableId = isSelected ? R.drawable.device_connect : R.drawable.center_icon;
                centerIcon.setImageResource(drawableId);
                break;

            case R.id.rb_shop:
                color = isSelected ? R.color.selected_tab_color : R.color.text_color_666666;
                shopTab.setTextColor(resource.getColor(color));

                drawableId = isSelected ? R.drawable.shop_selected : R.drawable.shop_unselected;
                Drawable drawableShop = resource.getDrawable(drawableId);
                shopTab.setCompoundDrawablesWithIntrinsicBounds(null, drawableShop, null, null);
                break;

            case R.id.rb_custom:
                color = isSelected ? R.color.selected_tab_color : R.color.text_color_666666;
                customTab.setTextColor(resource.getColor(color));

                drawableId = isSelected ? R.drawable.custom_selected : R.drawable.custom_unselected;
                Drawable drawableCustom = resource.getDrawable(drawableId);
                customTab.setCompoundDrawablesWithIntrinsicBounds(null, drawableCustom, null, null);
                break;

            default:
                break;
        }
    }

    /**
     * A tap on the center icon is handled as a tap on the devices tab. Tapping the current tab
     * does nothing. While nobody is logged in, the custom tab opens LoginActivity instead of
     * switching, so currentTab stays as it was. Views that are not radio buttons, such as the ad
     * layout, pass through unhandled.
     */
    @Override
    public void onClick(View v) {
        if (v == centerIcon) {
            onClick(devicesTab);
        } else if (v instanceof RadioButton && v != currentTab) {
            if (v == customTab && BaseApplication.currentUser == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // The old tab is unstyled before the new one is styled, and currentTab is replaced
                // only at the end, after the fragment swap.
                previousTab = currentTab;
                setTabSelected(previousTab.getId(), false);
                setTabSelected(v.getId(), true);
                switchFragment(R.id.fragment_container, getFragment(v.getId()));
                currentTab = (RadioButton) v;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Push work starts before autoLogin, which sets push tags for a restored user.
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");

        handleAdvertIntent();
        autoLogin();
        // initViews must come before bindClickListeners, which uses the view fields it fills.
        initViews();
        bindClickListeners();
        startIotService();
    }

    @Override
    protected void onDestroy() {
        // Stops the IoT service whether or not onCreate started it.
        stopService(new Intent(this, IotService.class));
        super.onDestroy();
    }

    /**
     * While the shop tab is showing, back first steps through the shop web view's history;
     * otherwise the double-press rule applies. Back never reaches the superclass, so the default
     * back handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shopTab == currentTab) {
                ShopFragment fragment = (ShopFragment) getFragment(shopTab.getId());

                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack();
                    return false;
                }
            }

            // Example: presses at 10000 and 11500 ms differ by 1500, so the second press exits;
            // presses at 10000 and 12500 differ by 2500, so the second only resets the timer and
            // shows the hint again.
            long currentTime = System.currentTimeMillis();

            // A second back press within two seconds exits the app
            if ((currentTime - lastBackPressTime) < 2000) {
                exit();
            } else {
                lastBackPressTime = currentTime;
                AppUtils.showToastFromRes(R.string.exit_app);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Discard saved fragment state so fragments are not restored
        outState.putParcelable("android:support:fragments", null);
    }

    /**
     * On every start after the first, a missing current user sends the screen back to home unless
     * the community tab is showing.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (BaseApplication.currentUser == null && !firstStart && currentTab != communityTab) {
            // A visible ad layout is hidden, the center icon reset and the home fragment shown
            // directly, leaving currentTab and the tab styles untouched. Otherwise the normal tap
            // path runs, which does nothing if home is already current.
            if (adLayout.getVisibility() == View.VISIBLE) {
                ViewUtils.setVisibility(adLayout, View.INVISIBLE);
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.center_icon, centerIcon);
                switchFragment(R.id.fragment_container, getFragment(homeTab.getId()));
            } else {
                onClick(homeTab);
            }
        } else {
            // Reached on the first start, and later whenever a user is logged in or the community
            // tab is showing; in those later cases clearing the flag again changes nothing.
            firstStart = false;
        }
    }

}
