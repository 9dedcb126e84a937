/*
 * On a long press, records the pressed position in WorkActivity and opens the item's details
 * screen with its feed id, expecting a result back.
 */
package com.veltaria.comicfans.ui.rank;

import android.content.Intent;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;
import com.veltaria.comicfans.widget.StaggeredGridView.OnItemLongPressListener;

final class WorkItemClickListener implements OnItemLongPressListener {
    final WorkActivity activity;

    WorkItemClickListener(WorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemLongPress(int position) {
        activity.selectedPosition = position;
        Intent intent = new Intent(activity, ActiveInfoActivity2.class);
        intent.putExtra("feed_id", activity.activeList.get(position).getFeedId());
        // 222 must equal WorkActivity's activeInfoRequestCode; that is the only code under which
        // the returned like state and comment count are applied.
        activity.startActivityForResult(intent, 222);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
