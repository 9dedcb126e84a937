/*
 * Fragment showing a pull-to-refresh list of stars under an ad image header. onCreateView builds
 * the views, the empty list and its adapter, and attaches the click and refresh listeners.
 * onActivityCreated, which the Fragment lifecycle runs after it, shows the progress dialog and
 * requests stars with cateid "5" and limit "20"; replies go to StarFragmentSuccessListener and
 * errors go to StarFragmentErrorListener. Tapping a star opens HomePageActivity with that star's
 * id.
 */
package com.veltaria.comicfans.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.OnStarClickListener;
import com.veltaria.comicfans.adapter.StarAdapter;
import com.veltaria.comicfans.dto.StarDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshListView;
import com.veltaria.comicfans.ui.profile.HomePageActivity;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.ApiRequests;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StarFragment extends Fragment implements OnStarClickListener
{
    /**
     * 顶部广告图（MainConfigListener 载入），点击打开广告页
     */
    static ImageView adView;

    /**
     * 关闭按钮
     */
    ImageView closeButton;

    /**
     * Static, like adView, so it is shared by all instances and overwritten each time a view is
     * created.
     */
    static RelativeLayout headerLayout;

    /**
     * 进度框
     */
    ProgressDialogUtil progressDialog;

    /**
     * 作者列表
     */
    PullToRefreshListView starList;

    /**
     * 数据适配器
     */
    StarAdapter starAdapter;

    /**
     * 作者数据源
     */
    List<StarDTO> stars;

    /**
     * 动态加载监听器
     */
    Response.Listener<JSONObject> starListListener = new StarFragmentSuccessListener(this);

    /**
     * 错误监听器
     */
    Response.ErrorListener starErrorListener = new StarFragmentErrorListener(this);

    /**
     * This depends on onCreateView having already created progressDialog, which the Fragment
     * lifecycle guarantees by calling it first.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // fragment activity完成创建
        super.onActivityCreated(savedInstanceState);

        // 显示进度条
        progressDialog.show();

        // 拉取作者列表
        Map<String, Object> params = new HashMap<String, Object>();
        // Both values are put as strings, not numbers.
        params.put("cateid", "5");
        params.put("limit", "20"); // 限制提取20个
        com.android.volley.toolbox.CookieJsonRequest request = ApiRequests.getStarList(params, starListListener,
                starErrorListener);
        // getActivity() is non-null here because the hosting activity has finished its creation.
        VolleyHelper.getInstance(getActivity()).add(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // 给fragment加载布局
        View view = inflater.inflate(R.layout.main_fragment_star, null);

        headerLayout = (RelativeLayout) view.findViewById(R.id.main_star_add_star_layout);
        // 创建进度框
        progressDialog = new ProgressDialogUtil(getActivity());
        // 绑定布局组件
        starList = (PullToRefreshListView) view.findViewById(R.id.image_list);
        starList.setShowIndicator(false);
        // A centred text view built in code is set as the list's empty view.
        TextView emptyView = new TextView(getActivity());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.empty);
        starList.setEmptyView(emptyView);
        // 设置下拉动态更新监听函数
        starList.setOnRefreshListener(new StarRefreshListener(this));
        // 设置list显示的数据
        ListView list = starList.getRefreshableView();
        // 设置作者数据源
        stars = new ArrayList<StarDTO>();
        // 设置作者数据适配器
        starAdapter = new StarAdapter(getActivity(), stars);
        // 设置点击监听器
        starAdapter.setListener(this);
        // 绑定数据源
        list.setAdapter(starAdapter);

        // Assigning the static field replaces the view stored by any earlier instance of this
        // fragment.
        adView = (ImageView) view.findViewById(R.id.star_to_top);
        adView.setOnClickListener(new StarAdClickListener(this));
        closeButton = (ImageView) view.findViewById(R.id.main_star_add_star_refresh);
        closeButton.setOnClickListener(new StarAdCloseListener(this));

        return view;
    }
    
    @Override
    public final void onStarClick(int starId)
    {
        // The star id travels in the extra "star_id"; the slide transition set after startActivity
        // applies to this launch.
        Intent intent = new Intent(getActivity(), HomePageActivity.class);
        intent.putExtra("star_id", starId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
