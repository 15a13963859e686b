package com.dorvadex.yibaker.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.business.AddressBean;
import com.dorvadex.coolshow.general.bean.business.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, from two lists side by side; the city tap (or the
 * province tap, for a province without cities) closes it and tells the listener.
 */
public class AreaPicker extends BaseDialog implements AdapterView.OnItemClickListener {

    private final OnAreaSelectedListener listener;

    private final List<ProvinceBean> provinces;

    private final List<String> cityNames = new ArrayList<String>();

    private ListView provinceList;

    private ArrayAdapter<String> cityAdapter;

    private ProvinceBean province;

    public AreaPicker(Context context, OnAreaSelectedListener listener, List<ProvinceBean> provinces) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        this.provinces = provinces == null ? new ArrayList<ProvinceBean>() : provinces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> provinceNames = new ArrayList<String>();
        for (ProvinceBean p : provinces) provinceNames.add(p.getName());
        LinearLayout lists = new LinearLayout(context);
        lists.setBackgroundColor(0xFFFFFFFF);
        provinceList = new ListView(context);
        provinceList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, provinceNames));
        provinceList.setOnItemClickListener(this);
        ListView cityList = new ListView(context);
        cityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cityNames);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(this);
        int height = (int) (360 * context.getResources().getDisplayMetrics().density);
        lists.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
        lists.addView(cityList, new LinearLayout.LayoutParams(0, height, 1));
        setContentView(lists);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == provinceList) {
            province = provinces.get(position);
            cityNames.clear();
            if (province.getCitys() != null) {
                for (AddressBean city : province.getCitys()) cityNames.add(city.getName());
            }
            cityAdapter.notifyDataSetChanged();
            if (!cityNames.isEmpty()) return;
            dismiss();
            listener.onAreaSelected(province.getName(), province.getName());
        } else {
            dismiss();
            listener.onAreaSelected(province.getName(), cityNames.get(position));
        }
    }
}
