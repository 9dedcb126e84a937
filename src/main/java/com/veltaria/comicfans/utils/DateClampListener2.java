/*
 * Applies the same upper bound as DateClampListener to the picker inside the AlertDialog that
 * DatePickerUtil shows, so that picker cannot settle on a day after today.
 */
package com.veltaria.comicfans.utils;

import android.widget.DatePicker;

import java.util.Calendar;

final class DateClampListener2
        implements android.widget.DatePicker.OnDateChangedListener
{

    final DatePickerUtil owner;
    private final Calendar today;

    DateClampListener2(DatePickerUtil util, Calendar calendar)
    {
        owner = util;
        today = calendar;
    }

    @Override
    public final void onDateChanged(DatePicker datepicker, int year, int month, int day)
    {
        // Decides from the picker's current values, then resets the overshooting field and clamps
        // the fields after it. With today at 2024-05-10, picking 2024-05-25 becomes 2024-05-10.
        if(datepicker.getYear()>today.get(Calendar.YEAR)){
        	datepicker.init(today.get(Calendar.YEAR), month, day, this);
        	// Re-entering once after the year is reset lets the month and day be clamped too, so
        	// 2026-01-05 ends at today's month and day, not just today's year.
        	onDateChanged(datepicker, datepicker.getYear(), datepicker.getMonth(), datepicker.getDayOfMonth());
        } else if(datepicker.getYear()==today.get(Calendar.YEAR)){
        	if(datepicker.getMonth()>today.get(Calendar.MONTH)){
        		// The day is capped at today's day, so with today on the 10th, picking day 25 of a
        		// later month becomes day 10 of today's month.
        		datepicker.init(year, today.get(Calendar.MONTH), Math.min(day, today.get(Calendar.DAY_OF_MONTH)), this);
        	}else if(datepicker.getMonth()==today.get(Calendar.MONTH)){
        		if(datepicker.getDayOfMonth()>today.get(Calendar.DAY_OF_MONTH)){
            		datepicker.init(year, month, today.get(Calendar.DAY_OF_MONTH), this);
            	}
        	}
        }
    }
}
