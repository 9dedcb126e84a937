/*
 * Builds the birthday picker UI and sends the chosen date string to the DateSelectCallback set
 * through setCallback. createDatePicker inflates a DatePicker, starts it at today with a clamp
 * listener, and shows it in an AlertDialog with confirm and cancel buttons. The listeners reach
 * the callback through their owner reference, so setCallback must run before the user confirms.
 */
package com.veltaria.comicfans.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.veltaria.comicfans.R;

import java.util.Calendar;

public final class DatePickerUtil {
    /**
     * Package-visible so the listeners can read it through owner; it is null until setCallback
     * runs.
     */
    DateSelectCallback callback;

    @SuppressLint("NewApi")
	public final DatePicker createDatePicker(Context context)
    {
        DatePickerDialog tpd = null;
        Calendar today = Calendar.getInstance();

        tpd = new DatePickerDialog(context, new DateSetListener(this, context), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        tpd.setButton(DatePickerDialog.BUTTON_POSITIVE, context.getResources().getString(R.string.done), (DialogInterface.OnClickListener) null);
        try{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	tpd.getDatePicker().init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), new DateClampListener(this,today));
        }
        }catch(Error e){}
        tpd.setTitle(context.getResources().getString(R.string.birthday));
        View view = LayoutInflater.from(context).inflate(R.layout.datepicker, null);
        DatePicker picker = (DatePicker) view.findViewById(R.id.birthday_date_picker);
        
        try{
        	// The same today instance bounds the picker, so the upper limit is the moment
        	// createDatePicker ran, not the time the user picks.
        	picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), new DateClampListener2(this,today));	
        	// This Builder constructor with a theme needs API 11. An Error such as
        	// NoSuchMethodError is caught below, and the picker is still returned without a dialog
        	// being shown.
        	AlertDialog alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
            .setView(view)
            .setPositiveButton(R.string.sure,
                new ConfirmDateListener(this, picker, context))
            .setNegativeButton(R.string.cancel, new CancelDateListener(this)).create();
            alertDialog.setTitle(context.getResources().getString(R.string.birthday));
            alertDialog.show();		
        }catch(Error e){
        	
        }
        
        // The picker is returned even when the dialog could not be built, so callers can still
        // read its values.
        return picker;
    }

    public final void setCallback(DateSelectCallback callback)
    {
        this.callback = callback;
    }
}
