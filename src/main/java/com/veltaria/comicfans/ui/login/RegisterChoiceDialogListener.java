/*
 * Writes the item picked in RegisterStep2Fragment's choice dialog into its sexView. Index 0 sets
 * information_choice_white and index 1 sets information_choice_tech, matching the order the
 * fragment passes to setItems. Any other index leaves the text unchanged.
 */
package com.veltaria.comicfans.ui.login;

import android.content.DialogInterface;

import com.veltaria.comicfans.R;

final class RegisterChoiceDialogListener implements android.content.DialogInterface.OnClickListener {

    final RegisterStep2Fragment fragment;
    RegisterChoiceDialogListener(RegisterStep2Fragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(which==0)
        {
            fragment.sexView.setText(R.string.information_choice_white);
        }
        else if(which==1)
        {
            fragment.sexView.setText(R.string.information_choice_tech);
        }
    }
    
}
