/*
 * Shows two kinds of items in one row layout, picked at bind time with instanceof: saved baking
 * curves (UserCurveBean) and shared dishes (DishsSelect). For a curve it base64-decodes
 * curve_content to JSON, parses it as a list of CurveContent, and shows the segment count, the
 * summed bake minutes and the creation date. For a dish it shows degree, duration, share date and
 * image. Items of any other type leave the row's text as it was, and the bottom divider is hidden
 * on the last row.
 */
package com.dorvadex.coolshow.ui.adapter.dish;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.CurveContent;
import com.dorvadex.coolshow.bean.UserCurveBean;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

import java.util.Date;
import java.util.List;

/**
 * T is left open so one list can hold either item type; only the two handled in refreshView are
 * rendered.
 */
public class CurveRecipesAdapter<T> extends DefaultAdapter<T> {

    public CurveRecipesAdapter(Context context,List<T> datas) {
        super(context, datas);
    }

    @Override
    protected BaseHolder<T> getHolder(int position) {
        return new ViewHolder<T>();
    }

    class ViewHolder<T> extends BaseHolder<T> {
        private ImageView iv_curve_recipes;//背景图片
        private TextView tv_name;//菜肴名称
        private TextView tv_one;//第一个文本，暂时用来放如段数
        private TextView tv_two;//第二个文本，暂时用来放时间
        private TextView tv_three;//第三个文本，暂时用来放日期
        private View view_line_bottom;

        @Override
        protected View initView() {
            View v = View.inflate(context, R.layout.item_curve_recipes, null);
            iv_curve_recipes = (ImageView) v.findViewById(R.id.iv_curve_recipes);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_one = (TextView) v.findViewById(R.id.tv_one);
            tv_two = (TextView) v.findViewById(R.id.tv_two);
            tv_three = (TextView) v.findViewById(R.id.tv_three);
            view_line_bottom = v.findViewById(R.id.view_line_bottom);

            return v;
        }



        @Override
        protected void refreshView() {
            if(data instanceof UserCurveBean){
                UserCurveBean user= (UserCurveBean) data;
                tv_name.setText( user.curve_name);
                String datas = null;
                // If decoding throws, datas stays null and the exception is dropped.
                try {
                    datas = (new String(StringUtils.base64Decode(user.curve_content)));
                }catch (Exception e){
                }
                List<CurveContent> curves = StringUtils.JsonToObject(datas, new TypeToken<List<CurveContent>>() {}
                );
                tv_one.setText( "" + curves.size() + UIUtils.getString(R.string.curve_duan));
                // 为了显示，计算用时
                int bakeTime = 0;
                // Each segment adds its own minutes: segments of 10, 15 and 5 minutes show "3"
                // plus the segment label and a total of 30 minutes.
                for (CurveContent c : curves) {
                    bakeTime += c.getBakeTimeByMin();
                }
                tv_two.setText(UIUtils.getString(R.string.timeout) + " " + bakeTime + UIUtils.getString(R.string.minute));
                // getCreateTime is used as epoch milliseconds and shown as a date only; this
                // branch never sets iv_curve_recipes, so the image keeps whatever it held before.
                tv_three.setText(StringUtils.formatDataDIY(new Date(user.getCreateTime()), "yyyy-MM-dd"));
            }
           else  if(data instanceof DishsSelect){
                DishsSelect dish=(DishsSelect) data;
                tv_name.setText(dish.dishes.dishes_name);
                tv_one.setText(UIUtils.getString(R.string.dish_degree) + " " + dish.dishes.getSDegree());
                tv_two.setText(UIUtils.getString(R.string.timeout)+ " " + dish.dishes.getDurationTime());
                tv_three.setText(StringUtils.formatDataDIY(new Date(dish.dishes.getShareTime()), "yyyy-MM-dd"));
                DrawableUtils.loadImager(dish.dishes.dishes_image, iv_curve_recipes);
            }

            // mPosition and datas come from the base classes; INVISIBLE hides the last row's
            // divider but keeps its space in the layout.
            if(mPosition==datas.size()-1){
                ViewUtils.setViewVisible(view_line_bottom,View.INVISIBLE);
            }else{
                ViewUtils.setViewVisible(view_line_bottom,View.VISIBLE);
            }



        }
    }
}
