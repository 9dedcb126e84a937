/*
 * Hosts the hot-posts list. onCreateView builds the pull-to-refresh list, its adapter and the
 * progress dialog. onActivityCreated then loads page 1 with the dialog shown. The fields are
 * package-visible because NormalUserPullListener and the response listeners each receive this
 * fragment and work on its state. This class reads page but never changes it.
 */
package com.veltaria.comicfans.ui.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.toolbox.CookieJsonRequest;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.OnRankItemClickListener;
import com.veltaria.comicfans.adapter.RankAdapter;
import com.veltaria.comicfans.dto.RankDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hot-posts ranking: pull down reloads page 1, pull up appends the next page, a tap on the
 * likes count diggs or undiggs the post.
 */
public class NormalUserFragment extends Fragment implements OnRankItemClickListener {

    PullToRefreshListView listView;
    RankAdapter adapter;
    List<RankDTO> rankList;
    /**
     * This is the page a pull-up asks for. Its only write in this class is the initial 1.
     */
    int page = 1;
    /**
     * pageSize is sent as limit on every hot-feed request.
     */
    int pageSize = 10;
    /**
     * The position is stored on each tap, before the digg request goes out, so it is still
     * available when the reply arrives.
     */
    int selectedPosition;
    ProgressDialogUtil progressDialog;

    /**
     * Each listener is created once per fragment and reused for every request, so all replies act
     * on this same instance.
     */
    Response.Listener<JSONObject> loadListener = new NormalUserRefreshListener(this);
    Response.Listener<JSONObject> loadMoreListener = new NormalUserLoadMoreListener(this);
    Response.Listener<JSONObject> diggListener = new NormalUserDiggListener(this);
    Response.ErrorListener errorListener = new NormalUserErrorListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_rank_normal, null);
        listView = (PullToRefreshListView) content.findViewById(R.id.rank_content);
        // Mode.BOTH enables both pull-down and pull-up, which NormalUserPullListener maps to a
        // reload and the next page.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new NormalUserPullListener(this));
        // The same list instance is handed to the adapter, so changing rankList and calling
        // notifyDataSetChanged is enough to update the rows.
        rankList = new ArrayList<RankDTO>();
        adapter = new RankAdapter(getActivity(), rankList);
        adapter.setListener(this);
        listView.getRefreshableView().setAdapter(adapter);
        progressDialog = new ProgressDialogUtil(getActivity());
        return content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In this class the dialog is shown only for the first load.
        progressDialog.show();
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("limit", pageSize);
        // Page 1 is written as a literal, so the first load does not depend on the page field.
        param.put("page", 1);
        CookieJsonRequest request = ApiRequests.getHotFeedList(param, loadListener, errorListener);
        VolleyHelper.getInstance(getActivity()).add(request);
    }

    @Override
    public void onRankItemClick(int position) {
        selectedPosition = position;
        Map<String,Object> param = new HashMap<String, Object>();
        // position must be within the current rankList, or get throws.
        param.put("feed_id", rankList.get(position).getFeedId());
        CookieJsonRequest request;
        // A digg status of 1 sends delDig. Any other value sends addDig. Both requests reply to
        // the same diggListener.
        if(rankList.get(position).getDiggStatus() == 1) {
            request = ApiRequests.delDig(param, diggListener, errorListener);
        } else {
            request = ApiRequests.addDig(param, diggListener, errorListener);
        }
        VolleyHelper.getInstance(getActivity()).add(request);
    }
}
