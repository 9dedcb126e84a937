/*
 * Routes the activity's back button to WorkActivity.back().
 */
package com.veltaria.comicfans.ui.rank;

import android.view.View;

final class WorkBackClickListener implements View.OnClickListener {

    final WorkActivity activity;

    WorkBackClickListener(WorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.back();
    }
}
