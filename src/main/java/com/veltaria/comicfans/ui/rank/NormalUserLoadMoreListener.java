/*
 * Appends the next batch of rank items to the normal-user fragment's rankList when a load-more
 * reply has code 200, advancing the fragment's page counter and redrawing the list; code 2005 only
 * shows a no-more-data toast.
 */
package com.veltaria.comicfans.ui.rank;

import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.dto.RankDTO;
import com.veltaria.comicfans.response.RankResponse;
import com.veltaria.comicfans.ui.MainActivity;

import java.util.List;

import org.json.JSONObject;

final class NormalUserLoadMoreListener implements Response.Listener<JSONObject> {
    final NormalUserFragment fragment;

    NormalUserLoadMoreListener(NormalUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Runs only while the fragment is attached to a MainActivity; when it is detached,
        // getActivity() is null and the reply is dropped.
        if(fragment.getActivity() instanceof MainActivity) {
            fragment.listView.onRefreshComplete();
            RankResponse rankResponse = new RankResponse();
            rankResponse.parseResponse(response);
            switch (rankResponse.getCode()) {
                case 200:
                    //add new items:
                    fragment.page ++;
                    // page grows only on code 200, so a 2005 or any other code leaves it
                    // unchanged; items are appended after the existing ones, never replacing them.
                    List<RankDTO> currentList = rankResponse.getRanks();
                    fragment.rankList.addAll(currentList);
                    fragment.adapter.notifyDataSetChanged();
                    break;
                case 2005:
                    Toast.makeText(fragment.getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
