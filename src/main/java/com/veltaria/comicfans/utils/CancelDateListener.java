/*
 * Negative-button listener for the date dialog from DatePickerUtil; it cancels the dialog and
 * sends nothing to the callback.
 */
package com.veltaria.comicfans.utils;

import android.content.DialogInterface;

final class CancelDateListener
    implements android.content.DialogInterface.OnClickListener
{

    final DatePickerUtil owner;

    CancelDateListener(DatePickerUtil util)
    {
        owner = util;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
