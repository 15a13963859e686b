/*
 * Runs the app's main screen: a title bar, a content area whose fragment is picked by four bottom
 * radio buttons, and a background fetch of CDN settings into a local database. Fragments are found
 * by string key through getFragment, which caches them in a static map. Each button's view tag
 * holds the same key, so addorshowFragmentByid can find the fragment of the last opened button,
 * hide it, and show or add the new one. Callers set currentFragmentTag before that call, because
 * the title bar and both buttons are restyled from the two button fields. The appliance and
 * release tabs open login when no user is set, and onActivityResult reopens the tab named in the
 * login result.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.android.livehome.appliance.SBoxDevicesService;
import com.dorvadex.android.livehome.beans.CdnInfo;
import com.dorvadex.android.livehome.data.LivehomeDatabase;
import com.dorvadex.android.livehome.wifi.DorvaDexWifiManager;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.SearchActivity;
import com.dorvadex.coolshow.bean.CDNBean;
import com.dorvadex.coolshow.bean.ModuleBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.fragment.ControlMenuFragment;
import com.dorvadex.coolshow.ui.fragment.CustomMenuFragment;
import com.dorvadex.coolshow.ui.fragment.MainFragment;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static cache of fragments by key, shared by every instance of this activity and outliving
     * any one of them. onCreate clears and refills it after recreation, so each key points at the
     * fragment the fragment manager restored.
     */
    private static Map<String, BaseFragment> fragments = new HashMap<String, BaseFragment>();

    private TitleView rl_maintitle;// 标题栏
    private RadioGroup rg_bottom;
    private RadioButton rb_bottom_main;// 主界面
    private RadioButton rb_bottom_appliance;// 设备
    private RadioButton rb_bottom_release;// 发布
    private RadioButton rb_bottom_me;// 我
    private ImageButton ib_bottom_shopping;// 购物车
    /**
     * Button whose fragment is shown in the content area. addorshowFragmentByid reads its view tag
     * to find the fragment to hide, then copies currentFragmentTag into it.
     */
    private RadioButton lastOpenfragmentTag;// 上次激活点击的按钮
    /**
     * Button for the fragment being opened. It is set before addorshowFragmentByid so
     * changeTitleAndBottom can highlight it.
     */
    private RadioButton currentFragmentTag;// 当前选中的按钮标签
    /**
     * Time in milliseconds of the last back press that only showed the exit hint. It starts at 0,
     * so the first press never exits.
     */
    private long exitTime;
    /**
     * Request code for the login screen, matched in onActivityResult.
     */
    public static final int LoginActiviyRequest = 100;//登录界面的标识

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 百度推送服务初始化
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        ShareSDK.initSDK(this);

        DorvaDexWifiManager.instance(this);
        setContentView(R.layout.activity_main);
        // After recreation the fragment manager has already re-added the old fragments. Each one
        // is found by its tag, registered again under the same key and hidden, so getFragment
        // returns these instances instead of new ones stacked over them.
        if (savedInstanceState != null) {
            fragments.clear();
            FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
            for (String tag : new String[]{"MainFragment", "CustomMenuFragment", "ControlMenuFragment"}) {
                BaseFragment restored = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
                if (restored != null) {
                    restored.setMyTag(tag);
                    fragments.put(tag, restored);
                    restoreTransaction.hide(restored);
                }
            }
            restoreTransaction.commitAllowingStateLoss();
        }
        showLoadingDialog();
        // initMView must run after setContentView because it looks up views, and initListener
        // needs the views that initMView assigns.
        initMView();
        initListener();
        readCdnInfo();
    }

    protected void onStart() {
        super.onStart();
        // With no user set while the appliance tab is current, the screen falls back to the main
        // tab. setChecked also fires the check listener, which opens MainFragment, so the direct
        // call that follows finds it already shown and returns early.
        if (BaseApplication.user == null && currentFragmentTag == rb_bottom_appliance) {
            currentFragmentTag = rb_bottom_main;
            currentFragmentTag.setChecked(true);
            addorshowFragmentByid(R.id.content, MainActivity.getFragment("MainFragment"));
        }
    }

    /**
     * 监听接口回调
     */
    private void initListener() {
        rl_maintitle.setCallback(new CallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                UIUtils.showToastSafe(R.string.unrealized);
            }

            @Override
            public void onImageViewRightClick(View v) {
                // The right image action depends on the checked tab: main opens search, appliance
                // starts a device search on ControlMenuFragment, and other tabs do nothing.
                switch (rg_bottom.getCheckedRadioButtonId()) {
                    case R.id.rb_bottom_main:
                        startActivity(new Intent(getApplicationContext(), SearchActivity.class));
                        break;
                    case R.id.rb_bottom_appliance:
                        ((ControlMenuFragment) getFragment("ControlMenuFragment")).findAppliance();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onTextRightClick(View v) {
                // The action is chosen by comparing the right text button's label with string
                // resources. Save does nothing, find starts a device search, edit starts editing
                // on CustomMenuFragment, and any other label is ignored.
                if (!getResources().getString(R.string.save).equals(rl_maintitle.bt_title_right.getText())) {//点击保存不做任何操作
                    if (getResources().getString(R.string.find).equals(rl_maintitle.bt_title_right.getText())) {// 搜索模块
                        ((ControlMenuFragment) getFragment("ControlMenuFragment")).findAppliance();
                    } else if (getResources().getString(R.string.edit).equals(rl_maintitle.bt_title_right.getText())) {// 点击了编辑
                        ((CustomMenuFragment) getFragment("CustomMenuFragment")).editDetails();
                    }
                }
            }
        });
        rg_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 记录上次点击的按钮，切换后按钮背景恢复成原来样式
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_bottom_main:// 首页
                        currentFragmentTag = rb_bottom_main;
                        addorshowFragmentByid(R.id.content, MainActivity.getFragment("MainFragment"));
                        break;
                    case R.id.rb_bottom_appliance:// 智能控制设备列表方式显示
                        if (BaseApplication.user == null) {
                            rb_bottom_appliance.setChecked(false);
                            UIUtils.showlogin(MainActivity.this, "ControlMenuFragment");
                        } else {
                            currentFragmentTag = rb_bottom_appliance;
                            addorshowFragmentByid(R.id.content, MainActivity.getFragment("ControlMenuFragment"));
                        }
                        break;
                    case R.id.rb_bottom_release:// 发布
                        if (BaseApplication.user == null) {
                            rb_bottom_release.setChecked(false);
                            UIUtils.showlogin(MainActivity.this, "ReleaseMenuFragment");
                        } else {
                            currentFragmentTag = rb_bottom_release;
                            addorshowFragmentByid(R.id.content, MainActivity.getFragment("ReleaseMenuFragment"));
                        }
                        break;
                    case R.id.rb_bottom_me:// 我
                        currentFragmentTag = rb_bottom_me;
                        addorshowFragmentByid(R.id.content, MainActivity.getFragment("CustomMenuFragment"));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 查询 CDN 信息并存入本地数据库
    public void readCdnInfo() {
        // Requests the "CDN_MAIN" entry. The response is parsed into CDNBean, and a missing bean
        // or one with an empty cdn_id is dropped without saving.
        UserDao.getInstance().cdnSearch("CDN_MAIN", new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                final CDNBean cdn = StringUtils.JsonToObject(responseInfo.result, CDNBean.class);
                LogUtils.i(responseInfo.result);
                if (cdn == null || StringUtils.isEmpty(cdn.cdn_id)) {
                    return;
                }
                // The host lookup and database insert run on a new thread because
                // InetAddress.getByName blocks on the network, which Android does not allow on the
                // main thread.
                new Thread(new Runnable() {
                    public void run() {
                        LivehomeDatabase database = LivehomeDatabase.getInstance(MainActivity.this);
                        CdnInfo currentCndInfo = new CdnInfo();
                        currentCndInfo.setDomain(cdn.domain);
                        String ip = null;
                        // A resolved address for domain replaces the server-given ipaddr. An empty
                        // domain or a failed lookup keeps ipaddr.
                        if (cdn.domain != null && !"".equals(cdn.domain)) {
                            InetAddress address;
                            try {
                                address = InetAddress.getByName(cdn.domain);
                                ip = address.getHostAddress();// 得到字符串形式的ip地址
                            } catch (UnknownHostException e) {
                                e.printStackTrace();
                            }
                        }

                        String orgip = cdn.ipaddr;
                        if (ip != null)
                            orgip = ip;
                        currentCndInfo.setIp(orgip);
                        String port = cdn.access_port;
                        // Fixed port remaps: an access port of 5819 is stored as 5820 and a phone
                        // port of 7819 as 7820. Any other value passes through unchanged.
                        if ("5819".equals(port))
                            port = "5820";
                        currentCndInfo.setPort(port);
                        port = cdn.phone_port;
                        if ("7819".equals(port))
                            port = "7820";
                        currentCndInfo.setPhonePort(port);
                        // The port variable is reused to carry the protocol and run state strings
                        // into the record.
                        port = cdn.access_protocol;
                        currentCndInfo.setProtocol(port);
                        port = cdn.run_state;
                        currentCndInfo.setStatus(port);

                        // An insert failure is only logged, so that response is not stored and
                        // nothing retries it.
                        try {
                            database.insertCdnInfo(currentCndInfo);
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Binds the title bar and bottom buttons, stores each button's fragment key in its view tag,
     * and opens MainFragment as the first screen.
     */
    private void initMView() {
        rl_maintitle = (TitleView) findViewById(R.id.include_title);
        rl_maintitle.addBottomLine(0);
        rg_bottom = (RadioGroup) findViewById(R.id.rg_bottom);
        rb_bottom_main = (RadioButton) findViewById(R.id.rb_bottom_main);
        rb_bottom_appliance = (RadioButton) findViewById(R.id.rb_bottom_appliance);
        rb_bottom_release = (RadioButton) findViewById(R.id.rb_bottom_release);
        rb_bottom_me = (RadioButton) findViewById(R.id.rb_bottom_me);


        // These tags must equal the getFragment keys, because addorshowFragmentByid looks up the
        // fragment to hide through lastOpenfragmentTag.getTag().
        rb_bottom_main.setTag("MainFragment");
        rb_bottom_appliance.setTag("ControlMenuFragment");
        rb_bottom_release.setTag("ReleaseMenuFragment");
        rb_bottom_me.setTag("CustomMenuFragment");

        // On this first call lastOpenfragmentTag is still null. The fragment is added or shown
        // without restyling, and the main button is recorded as last opened.
        addorshowFragmentByid(R.id.content, MainActivity.getFragment("MainFragment"));
    }

    public void onDestroy() {
        super.onDestroy();
        // Stops the device service when this activity is destroyed.
        Intent controlService = new Intent(this, SBoxDevicesService.class);
        stopService(controlService);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String jumpaddress = "";
        // The two switches are independent, so one result can both reopen a tab by request code
        // and refresh devices by result code. For the login request, jumpaddress is mapped to its
        // button and that fragment is shown.
        switch (requestCode) {
            case MainActivity.LoginActiviyRequest:
                if (data != null) {
                    jumpaddress = data.getStringExtra("jumpaddress");
                    currentFragmentTag = getRDFragmentTag(jumpaddress);
                    addorshowFragmentByid(R.id.content, MainActivity.getFragment(jumpaddress));
                }
                break;

            default:
                break;
        }
        switch (resultCode) {
            // 绑定模块成功刷新数据
            case 301:
                LogUtils.i("绑定成功回调 刷新界面数据");
                ModuleBean moduleBean = (ModuleBean) data.getSerializableExtra("appliancesid");
                ((ControlMenuFragment) MainActivity.getFragment("ControlMenuFragment"))
                        .bindModlueSuccess(moduleBean);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a fragment key to its bottom button. Null or unknown keys fall back to the main button.
     */
    private RadioButton getRDFragmentTag(String tag) {
        RadioButton rb = rb_bottom_main;
        if ("MainFragment".equals(tag)) {
            rb = rb_bottom_main;
        } else if ("CustomMenuFragment".equals(tag)) {
            rb = rb_bottom_me;
        } else if ("ReleaseMenuFragment".equals(tag)) {
            rb = rb_bottom_release;
        } else if ("ControlMenuFragment".equals(tag)) {
            rb = rb_bottom_appliance;
        }
        return rb;
    }

    public MainFragment getMainFragment() {
        return (MainFragment) getFragment("MainFragment");
    }

    /**
     * Hides the last opened fragment and adds or shows the given one in a single transaction. For
     * example, going from main to me hides MainFragment, adds CustomMenuFragment on its first
     * opening, restyles the title and buttons, and makes rb_bottom_me the last opened button.
     */
    public void addorshowFragmentByid(int id, BaseFragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        if (lastOpenfragmentTag == null) {
            if (!fragment.isAdded()) {
                // Adding with getMyTag as the fragment tag lets onCreate find it by the same key
                // after recreation.
                fragmentTransaction.add(id, fragment, fragment.getMyTag());
            } else {
                fragmentTransaction.show(fragment);
            }
            lastOpenfragmentTag = rb_bottom_main;
        } else {
            BaseFragment lastfragment = getFragment(lastOpenfragmentTag.getTag().toString());
            // Opening the fragment already shown returns before anything is committed, so the
            // title and buttons keep their state.
            if (lastfragment == fragment) return;
            if (lastfragment != null) {
                fragmentTransaction.hide(lastfragment);
            }
            if (!fragment.isAdded()) {
                fragmentTransaction.add(id, fragment, fragment.getMyTag());
            }else {
                fragmentTransaction.show(fragment);
            }
            // This must run before lastOpenfragmentTag is overwritten, because it grays the
            // previous button through that field.
            changeTitleAndBottom(lastfragment, fragment);
            lastOpenfragmentTag = currentFragmentTag;
        }
        // commitAllowingStateLoss lets the switch go through even after state is saved, but then
        // the change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * 切换标题栏 或者底部选中条目
     */
    public void changeTitleAndBottom(BaseFragment lastfragment, BaseFragment fragment) {
        // Sets the title layout per fragment key. Main shows the left icon and a search icon,
        // devices shows only the add icon, me hides the whole title bar, and release shows only an
        // emptied text button. Other keys leave the title unchanged.
        if ("MainFragment".equals(fragment.getMyTag())) {// 主界面
            ViewUtils.setViewVisible(rl_maintitle, View.VISIBLE);
            rl_maintitle.ibt_title_left.setVisibility(View.VISIBLE);
            rl_maintitle.bt_title_right.setVisibility(View.GONE);
            rl_maintitle.ibt_title_right.setVisibility(View.VISIBLE);
            rl_maintitle.ibt_title_right.setImageResource(R.drawable.search);
        } else if ("ControlMenuFragment".equals(fragment.getMyTag())) {// 设备
            ViewUtils.setViewVisible(rl_maintitle, View.VISIBLE);
            rl_maintitle.ibt_title_left.setVisibility(View.GONE);
            rl_maintitle.bt_title_right.setVisibility(View.GONE);
            rl_maintitle.ibt_title_right.setVisibility(View.VISIBLE);
            rl_maintitle.ibt_title_right.setImageResource(R.drawable.right_add);
        } else if ("CustomMenuFragment".equals(fragment.getMyTag())) {// 我
            ViewUtils.setViewVisible(rl_maintitle, View.GONE);
        } else if ("ReleaseMenuFragment".equals(fragment.getMyTag())) {// 发布
            ViewUtils.setViewVisible(rl_maintitle, View.VISIBLE);
            rl_maintitle.ibt_title_left.setVisibility(View.GONE);
            rl_maintitle.ibt_title_right.setVisibility(View.GONE);
            rl_maintitle.bt_title_right.setVisibility(View.VISIBLE);
            rl_maintitle.bt_title_right.setText("");
        }

        // The current button is styled as checked and the previously opened one as unchecked, in
        // that order.
        setBottomButtonResource(currentFragmentTag.getId(), true);
        setBottomButtonResource(lastOpenfragmentTag.getId(), false);
    }

    /**
     * Applies the checked style (red text and red icon) or the unchecked style (gray) to the
     * button with the given id. Other ids are ignored.
     */
    public void setBottomButtonResource(int resId, boolean ischeck) {
        switch (resId) {
            case R.id.rb_bottom_main:
                rb_bottom_main.setTextColor(getResources().getColor(ischeck ? R.color.red_title : R.color.gray_title_525354));
                rb_bottom_main.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(ischeck ? R.drawable.main_red : R.drawable.main_gray), null, null);
                break;
            case R.id.rb_bottom_appliance:
                rb_bottom_appliance.setTextColor(getResources().getColor(ischeck ? R.color.red_title : R.color.gray_title_525354));
                rb_bottom_appliance.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(ischeck ? R.drawable.main_appliance_red : R.drawable.main_appliance_gray), null, null);
                break;
            case R.id.rb_bottom_release:
                rb_bottom_release.setTextColor(getResources().getColor(ischeck ? R.color.red_title : R.color.gray_title_525354));
                rb_bottom_release.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(ischeck ? R.drawable.main_release_red : R.drawable.main_release_gray), null, null);
                break;
            case R.id.rb_bottom_me:
                rb_bottom_me.setTextColor(getResources().getColor(ischeck ? R.color.red_title : R.color.gray_title_525354));
                rb_bottom_me.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(ischeck ? R.drawable.main_person_red : R.drawable.main_person_gray), null, null);
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题栏右边按钮文本
     */
    public void setTitleLeft(String left) {
        // Sets the right text button's label, which onTextRightClick compares against save, find
        // and edit.
        rl_maintitle.bt_title_right.setText(left);
    }

    public void switchFragment(int id, BaseFragment fragment) {
        // Replaces the container's content only when the fragment is not visible. Unlike
        // addorshowFragmentByid, it uses commit and leaves the button fields and title untouched.
        if (!fragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
        }
    }

    public static BaseFragment getFragment(String tag) {
        // Creates and caches fragments on demand for three keys. Any other key returns null and
        // caches nothing. setMyTag stores the key so later adds use it as the fragment tag.
        BaseFragment baseFragment = fragments.get(tag);
        if (baseFragment == null) {
            if ("MainFragment".equals(tag)) {
                baseFragment = new MainFragment();
            } else if ("CustomMenuFragment".equals(tag)) {
                baseFragment = new CustomMenuFragment();
            } else if ("ControlMenuFragment".equals(tag)) {
                baseFragment = new ControlMenuFragment();
            }
            if (baseFragment != null) {
                baseFragment.setMyTag(tag);
                fragments.put(tag, baseFragment);
            }
        }
        return baseFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the app. For example, a press at t shows the hint
        // and sets exitTime to t; a press at t+1500 gives 1500 < 2000 and calls exitApp, while one
        // at t+2500 just restarts the wait.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) < 2000) {
                exitApp();
            } else {
                exitTime = System.currentTimeMillis();
                UIUtils.showToastSafe(R.string.exit_app_tips);
            }
            // super.onKeyDown is not called for back, so the default back handling never runs from
            // this path.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
