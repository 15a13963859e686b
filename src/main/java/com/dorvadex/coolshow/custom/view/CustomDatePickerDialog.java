/*
 * Date picker dialog whose date-change hook skips the parent handling and only re-initializes the
 * embedded picker with the new date, keeping the dialog registered as its change listener.
 */
package com.dorvadex.coolshow.custom.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class CustomDatePickerDialog extends DatePickerDialog{

    public CustomDatePickerDialog(Context context, int theme, OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        //只重新初始化日期选择器，不调用父类实现
        this.getDatePicker().init(year, month, day, this);
    }
}
