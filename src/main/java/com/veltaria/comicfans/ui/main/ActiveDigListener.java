/*
 * Applies a successful dig toggle reply to the entry at the fragment's selectedPosition. On code
 * 200 it flips the entry's isDigg flag between 0 and 1, moves its dig count one step the same way,
 * and redraws the list through the fragment's adapter; any other code changes nothing.
 */
package com.veltaria.comicfans.ui.main;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class ActiveDigListener implements Response.Listener<JSONObject> {
    final ActiveFragment fragment;

    ActiveDigListener(ActiveFragment activeFragment) {
        this.fragment = activeFragment;
    }

    @Override
    public final void onResponse(JSONObject jsonObject) {
        ApiResponse response2 = new ApiResponse();
        response2.parseResponse(jsonObject);
        // The entry is looked up by selectedPosition when the reply arrives, not when the request
        // was sent, so that field must still point at the tapped entry.
        switch (response2.getCode()) {
            case 200:
                // For example, isDigg 0 with count 4 becomes isDigg 1 with count 5, and a second
                // successful reply brings it back to 0 and 4.
                if (this.fragment.activeList.get(this.fragment.selectedPosition).getIsDigg() == 0) {
                    this.fragment.activeList.get(this.fragment.selectedPosition).setIsDigg(1);
                    this.fragment.activeList.get(this.fragment.selectedPosition).setDiggCount(this.fragment.activeList.get(this.fragment.selectedPosition).getDiggCount() + 1);
                } else {
                    this.fragment.activeList.get(this.fragment.selectedPosition).setIsDigg(0);
                    this.fragment.activeList.get(this.fragment.selectedPosition).setDiggCount(this.fragment.activeList.get(this.fragment.selectedPosition).getDiggCount() - 1);
                }
                this.fragment.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
