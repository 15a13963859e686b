/*
 * Confirm handler for the price dialog. It stores the selected value as the draft recipe's price,
 * then shows loading and starts the same background save that SaveConfirmListener starts without
 * setting a price.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 * @Description: 价格确认监听
 * @FileName: com.dorvadex.coolshow.dishes.PriceConfirmListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class PriceConfirmListener extends ConfirmCallback {
    final StepActionListener parent;

    PriceConfirmListener(StepActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.draftDish.dishdetail.recipe.recipe_price = parent.activity.priceDialog.getSelectedValue();
        parent.activity.showLoading();
        parent.activity.runInBackground();

    }
}
