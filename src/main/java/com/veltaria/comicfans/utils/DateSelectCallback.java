/*
 * Receives the formatted date string built when the user confirms a date.
 */
package com.veltaria.comicfans.utils;

public interface DateSelectCallback {
    public abstract void onDateSelected(String s);
}
