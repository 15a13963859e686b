/*
 * Opens InputEditTextActivity in page type 101 to edit the tapped ingredient. It records the row's
 * index and bean in DiyCreateActivity and waits for the result under request 1002.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.dishes.bean.IngredientBean;

class IngredientItemClickListener implements AdapterView.OnItemClickListener {

    final DiyCreateActivity activity;

    IngredientItemClickListener(DiyCreateActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The index and bean are stored on the activity before the editor starts; they identify
        // the row under edit.
        activity. position = position ;
        Intent intent = new Intent(activity, InputEditTextActivity.class);
        intent.putExtra("StartPagetype", 101);
        activity. ingredient = activity.ingredients.get(position );
        // Name and quantity go out as one string joined by "&&", for example "flour&&200g". For
        // page type 101, InputEditSaveListener sends the edited pair back in the same form.
        intent.putExtra("EditString", activity.ingredient.ingredient_name +"&&"+ activity.ingredient.ingredient_quantity);
        activity.startActivityForResult(intent,1002);
    }
}
