/*
 * Feeds a wheel picker with names from a province list or a city list. The choice is made once by
 * the type flag: 0 for ProvinceBean, 1 for AddressBean.
 */
package com.dorvadex.coolshow.ui.adapter;

import android.content.Context;

import com.dorvadex.coolshow.general.bean.business.AddressBean;
import com.dorvadex.coolshow.general.bean.business.ProvinceBean;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class WheelAddressAdapter<T> extends AbstractWheelTextAdapter {
    private List<ProvinceBean> province;

    private List<AddressBean> city;

    private int type;


    /**
     * The list is cast without checking its elements, so its elements must match the type. Any
     * type other than 0 or 1 throws.
     */
    public WheelAddressAdapter(Context context, List<T> data, int type) {
        super(context);

        this.type = type;
        if (type == 0) {
            province = (List<ProvinceBean>) data;
        } else if (type == 1) {
            city = (List<AddressBean>) data;
        } else
            throw new IllegalArgumentException("this data param type is error is need 0 or 1 ");
    }

    @Override
    public int getItemsCount() {
        // Count and text branch on the same flag, so only the list filled in the constructor is
        // ever read.
        return type == 0 ? province.size() : city.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return type == 0 ? province.get(index).getName() : city.get(index).getName();
    }
}
