/*
 * Opens the gold record screen for the tapped row, passing along the current screen's intent with
 * a type code chosen from the row position.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecordTypeItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectRecordTypeActivity activity;
    
    RecordTypeItemClickListener(final SelectRecordTypeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Positions without a case, such as 3 or anything above 6, keep this default of 1.
        int type = 1;
        // Reuses this screen's own intent, so any extras it arrived with reach the record screen
        // along with type.
        final Intent intent = this.activity.getIntent().setClass(this.activity, GoldRecordActivity.class);
        // Codes are not in row order: 0 gives 6, 1 gives 8, 2 gives 7, 4 gives 2, 5 gives 3, and 6
        // gives 4.
        switch (position) {
            case 0: {
                type = 6;
                break;
            }
            case 1: {
                type = 8;
                break;
            }
            case 2: {
                type = 7;
                break;
            }
            case 4: {
                type = 2;
                break;
            }
            case 5: {
                type = 3;
                break;
            }
            case 6: {
                type = 4;
                break;
            }
            default: {
                break;
            }
        }
        intent.putExtra("type", type);
        this.activity.startActivity(intent);
    }
}
