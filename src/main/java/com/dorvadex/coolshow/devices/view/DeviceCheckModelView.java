/*
 * Shows the oven's cooking modes as a horizontal RecyclerView strip and tracks which one is
 * chosen. setDeviceModelData fills modelList with a fixed order of modes for the device type, and
 * convertType turns a mode type into that mode's index in this order. selectModel marks one entry
 * as chosen, redraws, and reports the mode and its minimum and maximum values to the
 * DeviceSelectListener. The adapter shares the modelList instance, so additions and choice flags
 * appear after notifyDataSetChanged.
 */
package com.dorvadex.coolshow.devices.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.adapter.DeviceModelAdapter;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.bean.DeviceModelBean;
import com.dorvadex.yibaker.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckModelView extends LinearLayout {

    private int nowType;
    /**
     * Shared by reference with DeviceModelAdapter; entries are added only in setDeviceModelData.
     */
    private List<DeviceModelBean> modelList = new ArrayList();
    private DeviceModelAdapter adapter;
    /**
     * -1 means no entry chosen yet; otherwise it holds the list index whose choice flag
     * selectModel last set.
     */
    int selectedIndex = -1;
    boolean selectable = true;

    private RecyclerView recyclerView;

    public DeviceCheckModelView(Context context) {
        this(context, null);
    }

    public DeviceCheckModelView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DeviceCheckModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.panel__model_list_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        this.recyclerView = ((RecyclerView) findViewById(R.id.recyclerview));
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new DeviceModelAdapter(modelList);
        this.recyclerView.setAdapter(this.adapter);
        // Item width is the first deviceInfo value less horizontal padding, divided by 5.5. With
        // 1100 and no padding each item is 200 wide, so about five and a half items fit across.
        this.adapter.setItemWidth((int) ((BaseApplication.deviceInfo[0] - getPaddingLeft() - getPaddingRight()) / 5.5));
        this.adapter.setListener(new DeviceCheckItemClickListener(this));
    }

    // Maps a mode type to its index in the model list.
    public int convertType(int type) {
        // Indices match the order in which setDeviceModelData adds entries; for example, Bake_Down
        // is sixth in the standard list and maps to 5. Bake_Hot_Wind, Tianzuo_Bake_Steam and any
        // unlisted type fall to 0, the first entry.
        int index = 0;
        switch (type) {
            case CurveContent.Bake_Up_Fork:
                index = 3;
                break;
            case CurveContent.Bake_Up_Wind:
                index = 1;
                break;
            case CurveContent.Bake_Up_Down:
                index = 2;
                break;
            case CurveContent.Bake_All:
                index = 4;
                break;
            case CurveContent.Bake_Fermentation:
                index = 6;
                break;
            case CurveContent.Bake_Thaw:
                index = 7;
                break;
            case CurveContent.Bake_Down:
                index = 5;
                break;
            case CurveContent.Tianzuo_Bake_High_Stream:
                index = 1;
                break;
            case CurveContent.Tianzuo_Bake_Barbecue:
                index = 2;
                break;
            case CurveContent.Tianzuo_Bake_Convection:
                index = 3;
                break;
            case CurveContent.Tianzuo_Bake_Grilled:
                index = 4;
                break;
            default:
                break;
        }
        return index;
    }

    public int getNowType() {
        return this.nowType;
    }

    public DeviceSelectListener getOntypevalueclicklistener() {
        return this.valueListener;
    }

    private DeviceSelectListener valueListener;

    /**
     * Entries are appended to the current list, one per mode of the device type: five for
     * Tianzuo_Device and eight for any other type, each created unchosen.
     */
    public void setDeviceModelData(int bakerType) {
        if (bakerType == CurveContent.Tianzuo_Device) {
            this.modelList.add(new DeviceModelBean(CurveContent.Tianzuo_Bake_Steam, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Tianzuo_Bake_High_Stream, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Tianzuo_Bake_Barbecue, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Tianzuo_Bake_Convection, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Tianzuo_Bake_Grilled, false, bakerType));
        } else {
            this.modelList.add(new DeviceModelBean(CurveContent.Bake_Hot_Wind, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Bake_Up_Wind, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Bake_Up_Down, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Bake_Up_Fork, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Bake_All, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Bake_Down, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Bake_Fermentation, false, bakerType));
            this.modelList.add(new DeviceModelBean(CurveContent.Bake_Thaw, false, bakerType));
        }

        // With fewer than six entries, as with the five Tianzuo modes, the strip is centred and
        // sized for exactly five items. At 200 per item that gives a width of 1000, since the
        // division is truncated to int before multiplying by five.
        if (this.modelList.size() < 6) {
            setGravity(Gravity.CENTER);
            this.recyclerView.setLayoutParams(new LayoutParams(
                    (int) ((BaseApplication.deviceInfo[0]
                            - getPaddingLeft() - getPaddingRight()) / 5.5) * 5, LayoutParams.WRAP_CONTENT));
        }
        if (this.adapter == null)
            this.adapter = new DeviceModelAdapter(this.modelList);

        this.adapter.notifyDataSetChanged();
    }

    public void setOntypevalueclicklistener(
            DeviceSelectListener listener) {
        this.valueListener = listener;
    }

    public void setSelectPosition(int position) {
        if ((this.recyclerView != null)
                && (this.recyclerView.getAdapter() != null))
            this.recyclerView.scrollToPosition(position);
    }

    /**
     * position must be a valid list index even when model is given, since it becomes
     * selectedIndex and is later used to clear the choice.
     */
    public void selectModel(int position, DeviceModelBean model) {
        DeviceModelBean bean;
        if (model == null) {
            bean = this.modelList.get(position);
        } else {
            bean = model;
        }
        // The previous choice is cleared by index before the new one is set, so when bean comes
        // from the list it is the only entry left with choice true.
        if (this.selectedIndex >= 0)
            this.modelList.get(this.selectedIndex).choice = false;
        bean.choice = true;

        this.selectedIndex = position;
        this.adapter.notifyDataSetChanged();

        // The listener gets the range from CurveContent.getBakeTypeMinMaxValue for the bean's
        // model and curve types. Without a listener, the selection still changes and nowType is
        // still updated.
        if (this.valueListener != null) {
            int[] minMax = CurveContent.getBakeTypeMinMaxValue(
                    bean.deviceModelType, bean.deviceCurveType);

            this.valueListener.onDeviceValues(bean.deviceModelType,
                    bean.deviceCurveType, minMax);

        }
        this.nowType = bean.deviceModelType;
    }

    public void selectByType(int type, boolean modelSortByType) {
        // Selection happens only once the adapter has an item listener, which initView installs;
        // an unknown type selects index 0.
        int position = convertType(type);
        if (this.adapter != null && this.adapter.getListener() != null)
            selectModel(position, null);

    }

    public void notifyModelClick(int type) {
        int position = convertType(type);
        // Routes the type through the adapter's item listener as if the user had tapped that
        // entry, so the position must exist in modelList or get throws.
        if (this.adapter != null && this.adapter.getListener() != null)
            this.adapter.getListener().onItemClick(position, null, this.modelList.get(position));
    }
}
