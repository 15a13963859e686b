/*
 * Recycler adapter that shows recipe channels as an icon with a title. onCreateItemView inflates
 * the item and keeps the parent's context, and onCreateHolder wraps it in a
 * RecipeChannelViewHolder. onBindHolder picks the icon and attaches a RecipeChannelClickListener
 * when a callback is set.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.dishes.bean.RecipeChannelBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerAdapter;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.ImageLoader;

import java.util.List;

public class RecipeChannelAdapter extends BaseRecyclerAdapter<RecipeChannelBean> {
    private Context context;
    BaseClickCallback listener;
    public RecipeChannelAdapter(List<RecipeChannelBean> list) {
        super(list);
    }

    @Override
    public RecipeChannelViewHolder onCreateHolder(View view) {
        return new RecipeChannelViewHolder(this,view);
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return View.inflate(context, R.layout.bake_recipe_channel_item, null);
    }
    public void setListener(BaseClickCallback listener) {
        this.listener = listener;
    }
    @Override
    public void onBindHolder(BaseRecyclerViewHolder holder, final int position, List<RecipeChannelBean> list) {
        final RecipeChannelViewHolder channelHolder = (RecipeChannelViewHolder)holder;
        // Any exception while binding is printed and swallowed, so a failing row can stay partly
        // bound, for example with a new icon but the title of an earlier item.
        try{
        final RecipeChannelBean bean = list.get(position);
        // FST ovens and other devices use different built-in drawables for the "shipu" and
        // "gengduo" icon keywords. "nodata" maps to the same drawable on both, and any other icon
        // value is loaded through ImageLoader.
        if(DeviceConfig.isFstOven()){

            if("shipu".equals(bean.icon)){
                channelHolder.iconView.setImageResource(R.drawable.dm_fst_icon_xtsp);
            }else if("gengduo".equals(bean.icon)){
                channelHolder.iconView.setImageResource(R.drawable.dm_fst_icon_gdcp);
            }else if("nodata".equals(bean.icon)){
                channelHolder.iconView.setImageResource(R.drawable.dm_fst_icon_empty);
            }else{
                ImageLoader.displayImage(bean.icon,channelHolder.iconView);
            }

        }else{

        if("shipu".equals(bean.icon)){
            channelHolder.iconView.setImageResource(R.drawable.dm_tm_icon_shipu);
        }else if("gengduo".equals(bean.icon)){
            channelHolder.iconView.setImageResource(R.drawable.dm_tm_icon_gengduo);
        }else if("nodata".equals(bean.icon)){
            channelHolder.iconView.setImageResource(R.drawable.dm_fst_icon_empty);
        }else if("饼干类".equals(bean.channel_name)){
            channelHolder.iconView.setImageResource(R.drawable.fc_a001);
        }else if("蛋糕类".equals(bean.channel_name)){
            channelHolder.iconView.setImageResource(R.drawable.fc_a009);
        }else if("面包类".equals(bean.channel_name)){
            channelHolder.iconView.setImageResource(R.drawable.fc_a002);
        }else{
            ImageLoader.displayImage(bean.icon,channelHolder.iconView);
        }



        }


        channelHolder.titleView.setText(bean.channel_name);

        // Attached only when a callback is set at bind time.
        if (listener != null) {
            channelHolder.rootView.setOnClickListener(new RecipeChannelClickListener(this,position,channelHolder,bean));
        }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
