/*
 * Opens the detail screen for a long-pressed grid item. It records the position in the fragment,
 * then starts ActiveInfoActivity2 for a result, passing the item's feed id and uid.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.widget.StaggeredGridView.OnItemLongPressListener;

final class ActiveItemClickListener2 implements OnItemLongPressListener
{
    final ActiveFragment2 fragment ;
    
    ActiveItemClickListener2(ActiveFragment2 fragment)
    {
        this.fragment = fragment ;
    }
    
    @Override
    public final void onItemLongPress(int position)
    {
        // selectedPosition is written before the launch, so it still holds this item when the
        // detail screen returns.
        fragment.selectedPosition = position;
        
        Intent intent = new Intent(fragment.getActivity(), ActiveInfoActivity2.class);
        // position must be a valid index into gridFeeds.
        intent.putExtra("feed_id", fragment.gridFeeds.get(position).getFeedId());
        intent.putExtra("sourceId", fragment.gridFeeds.get(position).getUid());
        // The request is made on the hosting activity, not the fragment, so the result with code
        // 222 is delivered to the activity's onActivityResult.
        fragment.getActivity().startActivityForResult(intent, 222);
        fragment.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    
}
