/*
 * Copies the tapped suggestion into the secondary field and moves the cursor to its end, so
 * further typing continues after the chosen text.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;
import android.widget.AdapterView;

class InputEditSuggestionClickListener implements AdapterView.OnItemClickListener {
    final InputEditTextActivity activity;

    InputEditSuggestionClickListener(InputEditTextActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        activity.secondaryEdit.setText(activity.suggestionItems.get(position));
        activity.secondaryEdit.setSelection(activity.secondaryEdit.getText().length());
    }
}
