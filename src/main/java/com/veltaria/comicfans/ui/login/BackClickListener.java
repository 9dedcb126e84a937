/*
 * Forwards a click on the view it is attached to to the ContractActivity it was built with, by
 * calling that activity's back method.
 */
package com.veltaria.comicfans.ui.login;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final ContractActivity activity;
    
    BackClickListener(ContractActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.back();
    }
    
}
