/*
 * Hides the banner header when the dismiss view is tapped.
 */
package com.veltaria.comicfans.ui.main;

import android.view.View;

final class DismissBannerClickListener implements View.OnClickListener
{
    final ActiveFragment2 fragment ;
    
    DismissBannerClickListener(ActiveFragment2 fragment)
    {
        this.fragment = fragment ;
    }
    
    @Override
    public final void onClick(View view)
    {
        // headerLayout is a static field of ActiveFragment2, so the stored fragment is not used
        // here.
        ActiveFragment2.headerLayout.setVisibility(View.GONE);
    }
    
}
