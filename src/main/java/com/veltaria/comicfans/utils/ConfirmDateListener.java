/*
 * Positive-button listener that reads the picker's current date. It joins the year, a zero-padded
 * month and a zero-padded day with the date_space_line string, and hands the result to the owner's
 * DateSelectCallback.
 */
package com.veltaria.comicfans.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.veltaria.comicfans.R;

final class ConfirmDateListener
        implements android.content.DialogInterface.OnClickListener
{

    final DatePickerUtil owner;
    private final DatePicker picker;
    private final Context context;

    ConfirmDateListener(DatePickerUtil util, DatePicker datepicker, Context context)
    {
        owner = util;
        picker = datepicker;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        String dm = "";
        String dd = "";
        // DatePicker months run 0 to 11, so 1 is added: month 3 becomes "04" and month 10 becomes
        // "11".
        int nm = picker.getMonth() + 1;
        if(nm<10)
        {
            dm = "0" + nm;
        } else
        {
            dm = String.valueOf(nm);
        }
        // Days below 10 get a leading zero, so day 7 becomes "07".
        if(picker.getDayOfMonth()<10)
        {
            dd = "0" + picker.getDayOfMonth();
        } else
        {
            dd = String.valueOf(picker.getDayOfMonth());
        }
        String msg = picker.getYear() + context.getResources().getString(R.string.date_space_line) + dm + context.getResources().getString(R.string.date_space_line) + dd;
        // owner.callback is set only by setCallback; if it was never called, this throws
        // NullPointerException.
        owner.callback.onDateSelected(msg);
    }
}
