/*
 * A vertical list of ingredient rows. setValue inflates one dish_material_item per IngredientBean,
 * in list order, and fills in its name and quantity.
 */
package com.dorvadex.coolshow.dishes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.IngredientBean;

import java.util.List;

public class DishMaterialView extends LinearLayout {

    private boolean updownLine;

    public DishMaterialView(Context context) {
        super(context);
        initView(null);
    }

    public DishMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DishMaterialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Rows stack top to bottom; the attributes are not read.
        setOrientation(VERTICAL);
    }

    public void setUpdownLine(boolean isshow) {
        updownLine = isshow;
    }

    public void setValue(List<IngredientBean> ingredientsBeanList) {
        // A null or empty list leaves the previous rows on screen. Only a non-empty list clears
        // them and rebuilds.
        if (ingredientsBeanList != null && ingredientsBeanList.size() > 0) {
            if (getChildCount() > 0) this.removeAllViews();
            for (int i = 0; i < ingredientsBeanList.size(); i++) {
                // The row is inflated without a parent, so the root's layout attributes in the XML
                // are dropped and addView applies LinearLayout's default parameters.
                View v = View.inflate(getContext(), R.layout.dish_material_item, null);
                TextView dish_material_name = (TextView) v.findViewById(R.id.dish_material_name);
                TextView dish_material_amount = (TextView) v.findViewById(R.id.dish_material_amount);
                IngredientBean ingredientsBean = ingredientsBeanList.get(i);
                dish_material_name.setText(ingredientsBean.ingredient_name);
                dish_material_amount.setText(ingredientsBean.ingredient_quantity);
                // Each row is appended after the ones before it, so on-screen order follows list
                // index.
                addView(v);
            }
        }
    }


}
