/*
 * Static helpers for network state: a connectivity check and three AlertDialogs in the light Holo
 * theme. isNetworkConnected asks ConnectivityManager for the active network. The dialogs offer
 * either cancel or a jump to the system wireless settings, or a single confirm button. Each dialog
 * wraps its build steps differently, and showRetryDialog lets every failure reach the caller.
 */
package com.veltaria.comicfans.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veltaria.comicfans.R;

public final class NetworkDialogUtil
{

    public static boolean isNetworkConnected(Context context)
    {
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null)
            {
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                // Requires an active network that is both connected and in state CONNECTED; with
                // no active network the result is false.
                if (activeNetworkInfo != null
                        && activeNetworkInfo.isConnected()
                        && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
                {
                    return true;
                } else
                {
                    return false;
                }
            } else
            {
                return false;
            }

        } catch (Exception e)
        {
            // Any failure while querying, such as a SecurityException, is reported as not
            // connected instead of being thrown.
            return false;
        }
    }

    @SuppressLint("NewApi")
    public static void showNetworkSettingsDialog(final Context context)
    {
        try
        {
            // The Builder constructor that takes a theme needs API 11, hence the NewApi
            // suppression.
            AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle(
                    context.getResources().getString(R.string.network_error));
            builder.setMessage(
                    context.getResources().getString(R.string.network_flag));
            builder.setNegativeButton(
                    context.getResources().getString(R.string.cancel),
                    new CancelClickListener());
            builder.setPositiveButton(
                    context.getResources().getString(R.string.network_set),
                    new OpenWirelessSettingsListener(context));
            builder.create().show();
        } catch (Error e)
        {
            // Only Errors are caught here, so an exception from the builder or from show() reaches
            // the caller.
            return;
        }
    }

    @SuppressLint("NewApi")
    public static void showNoticeDialog(final Context context)
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle(
                    context.getResources().getString(R.string.dialog_title));
            // The null message is replaced by the next call, so only dialog_message is shown.
            builder.setMessage(null);
            builder.setMessage(
                    context.getResources().getString(R.string.dialog_message));
            builder.setPositiveButton(
                    context.getResources().getString(R.string.sure),
                    new DismissClickListener());
            builder.create().show();
        } catch (Exception e)
        {
            // Any exception while building or showing the notice is dropped and no dialog appears.
            return;
        }
    }

    @SuppressLint("NewApi")
    public static void showRetryDialog(final Context context)
    {
        // No try block here, so a failure in this dialog reaches the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(
                context.getResources().getString(R.string.network_error));
        builder.setMessage(
                context.getResources().getString(R.string.network_status));
        builder.setNegativeButton(
                context.getResources().getString(R.string.cancel),
                new CancelDialogListener());
        // This positive button uses WirelessSettingsClickListener, not the
        // OpenWirelessSettingsListener that showNetworkSettingsDialog uses.
        builder.setPositiveButton(
                context.getResources().getString(R.string.network_set),
                new WirelessSettingsClickListener(context));
        builder.create().show();
    }

}
