/*
 * Opens ContractActivity from the activity hosting a RegisterStep1Fragment when the view is
 * clicked, and swaps the default transition for a pull-in-from-bottom animation.
 */
package com.veltaria.comicfans.ui.login;

import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;

final class ContractClickListener implements View.OnClickListener {

    final RegisterStep1Fragment fragment;
    
    ContractClickListener(RegisterStep1Fragment fragment)
    {
        this.fragment=fragment;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ContractActivity.class);
        fragment.startActivity(intent);
        // This call comes right after startActivity so that the custom animations apply to that
        // transition.
        fragment.getActivity().overridePendingTransition(R.anim.pull_in_from_bottom, R.anim.dialog_exit);
    }
}
