/*
 * Holds the tag ranking page. onCreateView sets up a pull-to-refresh scroll view with two lists:
 * recommended tags in HotTagsAdapter2 and hot works in HotTagsAdapter. onActivityCreated requests
 * page 1 of getHotTags, and the reply goes to SignedUserRefreshListener, which is given this
 * fragment. Pulls go to SignedUserScrollRefreshListener. onTagClick opens WorkActivity with the
 * pid.
 */
package com.veltaria.comicfans.ui.rank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.HotTagsAdapter;
import com.veltaria.comicfans.adapter.HotTagsAdapter2;
import com.veltaria.comicfans.adapter.OnHotTagClickListener;
import com.veltaria.comicfans.dto.HotTagsDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshScrollView;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Recommended tags (covers, one a row) and hot works (names, two a row); either opens
 * WorkActivity with the tag's posts.
 */
public class SignedUserFragment extends Fragment implements OnHotTagClickListener {

    PullToRefreshScrollView refreshLayout;
    List<HotTagsDTO> tagsList;
    /**
     * Both lists start empty and are shared by reference with their adapters, so changes only need
     * a notify call.
     */
    List<HotTagsDTO> worksList;
    HotTagsAdapter2 tagsAdapter;
    HotTagsAdapter worksAdapter;
    /**
     * pageLimit is sent as limit with the getHotTags request.
     */
    int pageLimit = 10;

    Response.Listener<JSONObject> loadListener = new SignedUserRefreshListener(this);
    Response.ErrorListener errorListener = new SignedUserErrorListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_rank_signed, null);
        refreshLayout = (PullToRefreshScrollView) content.findViewById(R.id.rank_size);
        refreshLayout.setOnRefreshListener(new SignedUserScrollRefreshListener(this));
        tagsList = new ArrayList<HotTagsDTO>();
        worksList = new ArrayList<HotTagsDTO>();
        tagsAdapter = new HotTagsAdapter2(getActivity(), tagsList);
        worksAdapter = new HotTagsAdapter(getActivity(), worksList);
        // Only the works adapter reports clicks through onTagClick. The tags list uses an item
        // click listener instead.
        worksAdapter.setTagListener(this);
        ListView tagsView = (ListView) content.findViewById(R.id.hot_listview);
        tagsView.setAdapter(tagsAdapter);
        tagsView.setOnItemClickListener(new HotTagsItemClickListener(this));
        ((ListView) content.findViewById(R.id.linear_hotwork)).setAdapter(worksAdapter);
        return content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("limit", pageLimit);
        // In this class only page 1 is ever requested.
        param.put("page", 1);
        CookieJsonRequest request = ApiRequests.getHotTags(param, loadListener, errorListener);
        VolleyHelper.getInstance(getActivity()).add(request);
    }

    @Override
    public void onTagClick(int pid) {
        Intent intent = new Intent(getActivity(), WorkActivity.class);
        // pid is put as an int extra, so it must be read back as an int.
        intent.putExtra("pid", pid);
        getActivity().startActivity(intent);
        // This comes right after startActivity so that the left-push animations replace the
        // default transition.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
