/*
 * Opens the search screen that fits the current main tab. When MainFragment's currentPage is 2 it
 * starts SearchFriendsActivity; for any other page it starts SearchWorkActivity. Both use the same
 * enter and exit animations.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.view.View;

import com.veltaria.comicfans.R;

final class MainSearchClickListener implements View.OnClickListener {
    final MainFragment fragment;

    MainSearchClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // currentPage is read at click time, so the search that opens follows the page selected at
        // that moment.
        if (this.fragment.currentPage == 2) {
            Intent intent = new Intent(this.fragment.getActivity(), SearchFriendsActivity.class);
            this.fragment.startActivity(intent);
            this.fragment.getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
            return;
        }
        Intent intent2 = new Intent(this.fragment.getActivity(), SearchWorkActivity.class);
        this.fragment.startActivity(intent2);
        this.fragment.getActivity().overridePendingTransition(R.anim.activity_enter_anim, R.anim.activity_exit_anim);
    }
}
