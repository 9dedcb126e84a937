/*
 * Opens WorkActivity for the tapped tag in the signed-user fragment's tagsList, passing the tag's
 * pid as an int extra and sliding the new screen in from the left.
 */
package com.veltaria.comicfans.ui.rank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;

final class HotTagsItemClickListener implements AdapterView.OnItemClickListener {
    final SignedUserFragment fragment;

    HotTagsItemClickListener(SignedUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), WorkActivity.class);
        // getPid must hold a decimal integer, or Integer.parseInt throws; WorkActivity reads this
        // extra with getIntExtra, so it has to be stored as an int.
        intent.putExtra("pid",  Integer.parseInt(fragment.tagsList.get(position).getPid()));
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
