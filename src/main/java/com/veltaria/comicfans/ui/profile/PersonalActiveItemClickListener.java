/*
 * Opens ActiveInfoActivity2 for the tapped post, passing that post's feed id as the feed_id extra.
 */
package com.veltaria.comicfans.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.ui.main.ActiveInfoActivity2;

final class PersonalActiveItemClickListener implements
    AdapterView.OnItemClickListener {
  final PersonalActiveFragment fragment;

  PersonalActiveItemClickListener(PersonalActiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // Tapped positions are one ahead of activeList indexes, so position 1 reads entry 0. The host
    // activity, not the fragment, starts the screen for a result with request code 0, followed by
    // a slide transition.
    Intent intent =
        new Intent(fragment.getActivity(), ActiveInfoActivity2.class);
    intent.putExtra("feed_id", fragment.activeList.get(position - 1).getFeedId());
    fragment.getActivity().startActivityForResult(intent, 0);
    fragment.getActivity().overridePendingTransition(R.anim.right_in_anim,
        R.anim.left_out_anim);
  }
}
