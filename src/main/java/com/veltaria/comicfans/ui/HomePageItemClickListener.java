/*
 * Opens ActiveInfoActivity2 for a tapped grid item, passing the item's feed id as the feed_id
 * extra. It first records the position in clickedPosition, which HomePageDigListener later reads
 * to update that same entry.
 */
package com.veltaria.comicfans.ui;

import android.content.Intent;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;
import com.veltaria.comicfans.widget.StaggeredGridView.OnGridItemClickListener;

final class HomePageItemClickListener implements
        OnGridItemClickListener {
    final HomePageActivity2 activity;

    HomePageItemClickListener(HomePageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        this.activity.clickedPosition = position;
        Intent intent = new Intent(this.activity, ActiveInfoActivity2.class);
        intent.putExtra("feed_id", this.activity.activeList.get(position).getFeedId());
        // Request code 0 sends the detail screen's result back to this activity's
        // onActivityResult.
        this.activity.startActivityForResult(intent, 0);
        this.activity.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

}
