/*
 * Replaces the normal-user fragment's rankList with a fresh batch after a refresh request: it
 * closes any progress dialog, ends the pull-to-refresh animation, swaps the list contents on code
 * 200 and stamps the refresh header with the current date and time.
 */
package com.veltaria.comicfans.ui.rank;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.veltaria.comicfans.dto.RankDTO;
import com.veltaria.comicfans.response.RankResponse;
import com.veltaria.comicfans.ui.MainActivity;

import java.util.List;

import org.json.JSONObject;

final class NormalUserRefreshListener implements Response.Listener<JSONObject> {
    final NormalUserFragment fragment;

    NormalUserRefreshListener(NormalUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {

        // The dialog is cancelled before the attachment check, so it closes even when the fragment
        // is no longer in a MainActivity.
        if(fragment.progressDialog != null) {
            fragment.progressDialog.cancel();
        }
        if(fragment.getActivity() instanceof MainActivity) {
            fragment.listView.onRefreshComplete();
            RankResponse rankResponse = new RankResponse();
            rankResponse.parseResponse(response);
            switch (rankResponse.getCode()) {
                case 200:
                    // Resetting page to 2 restarts the counter that NormalUserLoadMoreListener
                    // raises by one after each appended batch.
                    fragment.page = 2;
                    List<RankDTO> currentList = rankResponse.getRanks();
                    // clear followed by addAll keeps the same rankList object, so anything holding
                    // it sees the new items.
                    fragment.rankList.clear();
                    fragment.rankList.addAll(currentList);
                    fragment.adapter.notifyDataSetChanged();
                    // Exceptions while formatting or setting the label are ignored; the list has
                    // already been updated by then.
                    try {
                        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }
}
