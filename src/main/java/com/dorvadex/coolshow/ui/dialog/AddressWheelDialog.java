/*
 * Lets the user pick a province and one of its cities, then hands both names to a WheelCallBack.
 * onCreate sizes the window, initView finds the buttons and wheels, and initListener fills the
 * wheels from allAddress. The province wheel's change listener swaps the city wheel's adapter, and
 * onClick reads both wheels' current positions when sure is tapped.
 */
package com.dorvadex.coolshow.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.business.AddressBean;
import com.dorvadex.coolshow.general.bean.business.ProvinceBean;
import com.dorvadex.coolshow.ui.adapter.WheelAddressAdapter;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Bottom sheet with a province wheel and a city wheel that follows it. With no province, the
 * wheels stay empty and sure only closes it.
 */
public class AddressWheelDialog extends BaseDialog {

    private WheelView wv_province;
    private WheelView wv_city;
    private WheelCallBack callback;
    /**
     * Indexed by the province wheel's position; it must not be null, since isEmpty is called on
     * it.
     */
    private List<ProvinceBean> allAddress;

    public AddressWheelDialog(Context context, WheelCallBack callback, List<ProvinceBean> allAddress) {
        super(context, R.style.MyDialog);
        this.callback = callback;
        this.allAddress = allAddress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_wheel);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // context must be an Activity, otherwise this cast throws ClassCastException.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog is stretched to the full display width so the bottom sheet spans the screen.
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(p);

        // Views are looked up before initListener uses the wheels.
        initView();
        initListener();
    }

    private void initListener() {
        // The province adapter is set even for an empty list, so the wheel exists but shows no
        // rows.
        wv_province.setViewAdapter(new WheelAddressAdapter<ProvinceBean>(getContext(), allAddress, 0));
        if (allAddress.isEmpty()) {
            return;
        }
        // Starts with the first province's cities.
        wv_city.setViewAdapter(new WheelAddressAdapter<AddressBean>(getContext(), allAddress.get(0).getCitys(), 1));
        wv_province.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Each province change rebuilds the city adapter and moves to its first city, so a
                // city index never carries over from the old province. For example, moving from
                // province 0 to 3 shows the cities of allAddress.get(3) starting at index 0.
                wv_city.setViewAdapter(new WheelAddressAdapter<AddressBean>(getContext(), allAddress.get(newValue)
                        .getCitys(), 1));
                wv_city.setCurrentItem(0);
            }
        });
    }

    private void initView() {
        findViewById(R.id.tv_ad_wv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_ad_wv_sure).setOnClickListener(this);

        wv_province = (WheelView) findViewById(R.id.wv_province);
        wv_city = (WheelView) findViewById(R.id.wv_city);
        // Each wheel shows five rows at once.
        wv_province.setVisibleItems(5);
        wv_city.setVisibleItems(5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ad_wv_cancel:
                this.dismiss();
                break;
            case R.id.tv_ad_wv_sure:
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                this.dismiss();
                if (allAddress.isEmpty()) {
                    break;
                }
                ProvinceBean provinceBean = allAddress.get(wv_province.getCurrentItem());
                String province = provinceBean.getName();
                String city = "";
                // A province with null or no cities reports an empty city name instead of indexing
                // into the list.
                if (provinceBean.getCitys() != null && provinceBean.getCitys().size() > 0) {
                    city = provinceBean.getCitys().get(wv_city.getCurrentItem()).getName();
                }
                callback.sure(province, city);
                break;

            default:
                break;
        }
    }

    /**
     * Receives the chosen province name and city name; the city is an empty string when the
     * province has no cities.
     */
    public interface WheelCallBack {
        void sure(String province, String city);
    }
}
