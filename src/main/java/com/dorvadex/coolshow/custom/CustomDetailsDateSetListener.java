/*
 * Turns the date chosen in a date picker dialog into yyyy-MM-dd text for the birth field on the
 * details edit screen. The screen is marked modified only when that text actually changes. The
 * values are read from the stored dialog, not the one passed to onClick.
 */
package com.dorvadex.coolshow.custom;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

class CustomDetailsDateSetListener implements DialogInterface.OnClickListener
{
    final CustomDetailsEditActivity activity;
    final DatePickerDialog dialog;
    
    CustomDetailsDateSetListener(final CustomDetailsEditActivity activity, final DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final DatePicker dp = this.dialog.getDatePicker();
        final int year = dp.getYear();
        // DatePicker months are zero-based, so one is added before formatting.
        final int month = dp.getMonth();
        final int day = dp.getDayOfMonth();
        String monthstr = "" + (month + 1);
        String daystr = "" + day;
        // Single digits get a leading zero: month index 2 and day 5 become 03 and 05.
        if (month + 1 < 10) {
            monthstr = "0" + monthstr;
        }
        if (day < 10) {
            daystr = "0" + daystr;
        }
        final String text = year + "-" + monthstr + "-" + daystr;
        // Comparing first keeps modified false when the same date is picked again.
        if (!text.equals(this.activity.birthText.getText().toString())) {
            this.activity.birthText.setText(text);
            this.activity.modified = true;
        }
    }
}
