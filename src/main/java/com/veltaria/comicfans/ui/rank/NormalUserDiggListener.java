/*
 * Applies a digg toggle to the rank item at the fragment's selectedPosition once the server
 * answers with code 200, then redraws the list; any other code leaves the item untouched.
 */
package com.veltaria.comicfans.ui.rank;

import com.android.volley.Response;
import com.veltaria.comicfans.response.ApiResponse;

import org.json.JSONObject;

final class NormalUserDiggListener implements Response.Listener<JSONObject> {
    final NormalUserFragment fragment;

    NormalUserDiggListener(NormalUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseResponse(response);
        switch(apiResponse.getCode()) {
            case 200:
                // selectedPosition must still point at the item the request was sent for. The
                // count is parsed with Integer.valueOf, so it must be numeric. Example: count 12
                // with status 0 becomes 13 with status 1, and count 13 with status 1 goes back to
                // 12 with status 0.
                int diggCount = Integer.valueOf(fragment.rankList.get(fragment.selectedPosition).getDiggCount());
                if(fragment.rankList.get(fragment.selectedPosition).getDiggStatus() == 0) {
                    fragment.rankList.get(fragment.selectedPosition).setDiggCount(diggCount + 1);
                    fragment.rankList.get(fragment.selectedPosition).setDiggStatus(1);
                } else {
                    fragment.rankList.get(fragment.selectedPosition).setDiggCount(diggCount - 1);
                    fragment.rankList.get(fragment.selectedPosition).setDiggStatus(0);
                }
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
