/*
 * Fills the signed-user fragment's two lists from a hot-tags reply: on code 200 tagsList receives
 * the recommended tags and worksList the hot tags, both adapters are notified and the refresh
 * header gets the current date and time. The refresh animation is stopped first, whatever the code
 * or attachment state.
 */
package com.veltaria.comicfans.ui.rank;

import android.text.format.DateUtils;

import com.android.volley.Response;
import com.veltaria.comicfans.response.HotTagsResponse;
import com.veltaria.comicfans.ui.MainActivity;

import org.json.JSONObject;

final class SignedUserRefreshListener implements Response.Listener<JSONObject> {
    final SignedUserFragment fragment;

    SignedUserRefreshListener(SignedUserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(JSONObject response) {

        fragment.refreshLayout.onRefreshComplete();
        if(fragment.getActivity() instanceof MainActivity) {
            HotTagsResponse hotTagsResponse = new HotTagsResponse();
            hotTagsResponse.parseResponse(response);
            switch (hotTagsResponse.getCode()) {
                case 200:
                    // Both lists are emptied before refilling, so a refresh replaces rather than
                    // appends; tagsList is what HotTagsItemClickListener indexes by position.
                    fragment.tagsList.clear();
                    fragment.worksList.clear();
                    fragment.tagsList.addAll(hotTagsResponse.getRecommendTags());
                    fragment.worksList.addAll(hotTagsResponse.getHotTags());
                    fragment.tagsAdapter.notifyDataSetChanged();
                    fragment.worksAdapter.notifyDataSetChanged();
                    // Exceptions from building or setting the label are ignored; the lists are
                    // already updated at this point.
                    try {
                        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        fragment.refreshLayout.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }
}
