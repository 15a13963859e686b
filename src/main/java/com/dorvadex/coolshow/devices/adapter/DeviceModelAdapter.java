/*
 * Recycler adapter that shows one selectable bake mode per item, as a circle icon with the mode's
 * name. onCreateItemView inflates the item and keeps the parent's context, and onCreateHolder
 * wraps it in a DeviceModelViewHolder sized from itemWidth. onBindHolder sets the colors and icon
 * from the bean's choice flag and mode type. Clicks go through DeviceModelClickListener to the
 * callback given to setListener.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.devices.bean.DeviceModelBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerAdapter;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;
import com.dorvadex.yibaker.helper.BaseClickCallback;

import java.util.List;

public class DeviceModelAdapter extends BaseRecyclerAdapter<DeviceModelBean> {
    /**
     * Set in onCreateItemView and read in onBindHolder for colors, so binding depends on an item
     * view having been created first.
     */
    private Context context;
    /**
     * Zero means holders fall back to their default width. Holders read this when they are
     * constructed, so it must be set before the list creates items to take effect.
     */
    int itemWidth;
    /**
     * Package-visible so the click listener can read it when a click happens.
     */
    BaseClickCallback listener;
    public DeviceModelAdapter(List<DeviceModelBean> list) {
        super(list);
    }

    @Override
    public DeviceModelViewHolder onCreateHolder(View view) {
        return new DeviceModelViewHolder(this,view);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return View.inflate(context, R.layout.model_list_item, null);
    }
    public void setListener(BaseClickCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onBindHolder(BaseRecyclerViewHolder holder, final int position, List<DeviceModelBean> list) {
        final DeviceModelViewHolder mode_holder = (DeviceModelViewHolder)holder;
        final DeviceModelBean bean = list.get(position);
        mode_holder.nameView.setText(CurveContent.getBakeModelName(bean.deviceModelType));
        // A chosen item gets a red circle with B7 text, and an unchosen one a C9 circle with A7
        // text. Both branches turn the cylindrical shape off.
        if(bean.choice) {
            mode_holder.circleView.setCylindrical(false);
            mode_holder.circleView.setColor(context.getResources().getColor(R.color.red));
            mode_holder.nameView.setTextColor(context.getResources().getColor(R.color.Komida_Color_B7));
        } else {
            mode_holder.circleView.setCylindrical(false);
            mode_holder.circleView.setColor(context.getResources().getColor(R.color.Komida_Color_C9));
            mode_holder.nameView.setTextColor(context.getResources().getColor(R.color.Komida_Color_A7));
        }
        // Icons run opposite to the circle color: an unchosen item gets the red variant and a
        // chosen one the white variant. A type matching none of the cases keeps the image from
        // this holder's last bind.
        switch (bean.deviceModelType) {
            case CurveContent.Bake_Up_Fork: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_up_fork_red:
                        R.drawable.bake_up_fork_white);
                break;
            }
            case CurveContent.Bake_Hot_Wind: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_hot_wind_red:
                        R.drawable.bake_hot_wind_white);
                break;
            }
            case CurveContent.Bake_Up_Wind: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_up_wind_red:
                        R.drawable.bake_up_wind_white);
                break;
            }
            case CurveContent.Bake_Up_Down: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_up_down_red :
                        R.drawable.bake_up_down_white);
                break;
            }
            case CurveContent.Bake_All: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_all_red :
                        R.drawable.bake_all_white);
                break;
            }
            case CurveContent.Bake_Fermentation: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_fermentation_red :
                        R.drawable.bake_fermentation_white);
                break;
            }
            case CurveContent.Bake_Thaw: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_thaw_red :
                        R.drawable.bake_thaw_white);
                break;
            }
            // Bake_Down uses the bake_up drawables, as in CurveViewHolder.
            case CurveContent.Bake_Down: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_up_red :
                        R.drawable.bake_up_white);
                break;
            }
            case CurveContent.Tianzuo_Bake_Steam: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.dm_fst_bake_model_icon_3:
                        R.drawable.dm_fst_bake_model_icon_4);
                break;
            }
            case CurveContent.Tianzuo_Bake_High_Stream: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_tianzuo_gaowen_red:
                        R.drawable.bake_tianzuo_gaowen_while);
                break;
            }
            case CurveContent.Tianzuo_Bake_Barbecue: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.dm_fst_bake_model_icon_7:
                        R.drawable.dm_fst_bake_model_icon_8);
                break;
            }
            case CurveContent.Tianzuo_Bake_Convection: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.dm_fst_bake_model_icon_6 :
                        R.drawable.dm_fst_bake_model_icon_5);
                break;
            }
            case CurveContent.Tianzuo_Bake_Grilled: {
                mode_holder.circleView.setImage(!bean.choice ? R.drawable.bake_tianzuo_nenkao_red :
                        R.drawable.bake_tianzuo_nenkao_while);
                break;
            }
        }

        // Redraws the circle so the new color and image appear.
        mode_holder.circleView.invalidate();

        // The click handler is attached only if a listener exists at bind time, so rows bound
        // before setListener have no handler until they are bound again.
        if (listener != null) {
            mode_holder.rootView.setOnClickListener(new DeviceModelClickListener(this,position,mode_holder,bean));
        }
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
    public BaseClickCallback getListener() {
        return listener;
    }


}
