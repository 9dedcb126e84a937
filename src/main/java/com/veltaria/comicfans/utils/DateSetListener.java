/*
 * Formats a date chosen in a DatePickerDialog the same way as ConfirmDateListener. It uses the
 * callback arguments instead of reading the picker, and forwards the result to the owner's
 * callback.
 */
package com.veltaria.comicfans.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.veltaria.comicfans.R;

final class DateSetListener implements DatePickerDialog.OnDateSetListener
{

	final DatePickerUtil owner;
	private final Context context;

	DateSetListener(DatePickerUtil util, Context context)
	{
		owner = util;
		this.context = context;
	}

	@Override
	public final void onDateSet(DatePicker datepicker, int year, int month, int day)
	{
		try
		{
			String dm = "";
			String dd = "";
			// month is 0-based, so 0 becomes "01" and 11 becomes "12".
			int nm = month + 1;
			if (nm < 10)
			{
				dm = "0" + (month + 1);
			}
			else
			{
				dm = String.valueOf(nm);
			}
			if (day < 10)
			{
				dd = "0" + day;
			}
			else
			{
				dd = String.valueOf(day);
			}
			String msg = year + context.getResources().getString(R.string.date_space_line) + dm + context.getResources().getString(R.string.date_space_line) + dd;
			// Any exception here, including one from a callback that was never set, is caught, and
			// nothing is reported.
			owner.callback.onDateSelected(msg);
		}
		catch (Exception exception1)
		{
		}
	}
}
