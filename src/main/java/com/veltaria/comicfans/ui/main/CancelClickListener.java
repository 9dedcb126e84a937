/*
 * Closes the ActiveMenuPopup it was given when the menu's cancel button is tapped, and does
 * nothing else.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{
    final ActiveMenuPopup popup;

    CancelClickListener(ActiveMenuPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v)
    {
        popup.dismiss();
    }
}
