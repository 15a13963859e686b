/*
 * Supplies item counts and labels to a wheel picker from either a province list or an area list,
 * chosen by a mode fixed at construction.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Context;

import com.dorvadex.coolshow.general.bean.business.AddressBean;
import com.dorvadex.coolshow.general.bean.business.ProvinceBean;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class AddressWheelAdapter<T> extends AbstractWheelTextAdapter {

    private int mode;

    private List<ProvinceBean> provinces;
    private List<AddressBean> areas;

    /**
     * Mode 0 casts the data to provinces and mode 1 to areas; any other mode throws, so later
     * calls only read the list their mode selected.
     */
    public AddressWheelAdapter(Context context, List<T> data, int mode) {
        super(context);
        this.mode = mode;
        if (mode == 0) {
            provinces = (List<ProvinceBean>) data;
        } else if (mode == 1) {
            areas = (List<AddressBean>) data;
        } else {
            throw new IllegalArgumentException("this data param type is error is need 0 or 1 ");
        }
    }

    @Override
    public int getItemsCount() {
        return mode == 0 ? provinces.size() : areas.size();
    }

    @Override
    protected CharSequence getItemText(int position) {
        return mode == 0 ? provinces.get(position).getName() : areas.get(position).getName();
    }
}
