/*
 * Keeps a DatePicker from moving past the day held in today. Whenever the year, month or day
 * overshoots, it re-initialises the picker with this same listener.
 */
package com.veltaria.comicfans.utils;

import android.widget.DatePicker;

import java.util.Calendar;

final class DateClampListener
        implements android.widget.DatePicker.OnDateChangedListener
{

    final DatePickerUtil owner;
    private final Calendar today;

    DateClampListener(DatePickerUtil util, Calendar calendar)
    {
        owner = util;
        today = calendar;
    }

    @Override
    public final void onDateChanged(DatePicker datepicker, int year, int month, int day)
    {
        // The field that overshoots is reset and the fields after it clamped. With today at
        // 2024-05-10, picking 2024-07-03 moves back to 2024-05-03, and 2025-07-25 to 2024-05-10.
        if(datepicker.getYear()>today.get(Calendar.YEAR)){
        	datepicker.init(today.get(Calendar.YEAR), month, day, this);
        	// This second pass reads the picker again after the year reset, so the month and day
        	// are then checked against today's year. The year now equals today's, so the recursion
        	// stops after one level.
        	onDateChanged(datepicker, datepicker.getYear(), datepicker.getMonth(), datepicker.getDayOfMonth());
        } else if(datepicker.getYear()==today.get(Calendar.YEAR)){
        	if(datepicker.getMonth()>today.get(Calendar.MONTH)){
        		// When the month is pulled back, Math.min caps the day at today's day. With today
        		// on the 10th, day 3 stays 3 and day 25 becomes 10.
        		datepicker.init(year, today.get(Calendar.MONTH), Math.min(day, today.get(Calendar.DAY_OF_MONTH)), this);
        	}else if(datepicker.getMonth()==today.get(Calendar.MONTH)){
        		if(datepicker.getDayOfMonth()>today.get(Calendar.DAY_OF_MONTH)){
            		datepicker.init(year, month, today.get(Calendar.DAY_OF_MONTH), this);
            	}
        	}
        }
    }
}
