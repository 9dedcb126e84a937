/*
 * Opens AdActivity with a fade transition when the ad is tapped, passing AppState.followLink under
 * the "url" extra.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.counters.AppState;

final class AdClickListener implements View.OnClickListener
{
    final ActiveFragment2 fragment ;
    
    AdClickListener(ActiveFragment2 fragment)
    {
        this.fragment = fragment ;
    }
    
    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), AdActivity.class);
        // AppState.followLink is read at tap time, so later changes to it are picked up.
        intent.putExtra("url", AppState.followLink);
        // getActivity() is dereferenced, so this click must only arrive while the fragment is
        // attached.
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    
}
