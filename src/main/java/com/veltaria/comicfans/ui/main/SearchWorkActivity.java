/*
 * Screen for searching works. While its views are built it shows a progress dialog and requests a
 * first page of recommended works; the user can then type a keyword and tap search to request
 * matching works. Three listener fields route the replies: recommended results go to
 * SearchWorkRefreshListener, search results go to SearchWorkSuccessListener, and failures from
 * both requests go to SearchWorkErrorListener, each constructed with this activity. Long presses
 * on grid items go to SearchWorkItemClickListener.
 */
package com.veltaria.comicfans.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.veltaria.comicfans.R;
import com.veltaria.comicfans.adapter.ActiveAdapter3;
import com.veltaria.comicfans.dto.ActiveDTO;
import com.veltaria.comicfans.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.veltaria.comicfans.utils.NetworkDialogUtil;
import com.veltaria.comicfans.utils.ProgressDialogUtil;
import com.veltaria.comicfans.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SearchWorkActivity extends BaseDiscoveryActivity implements View.OnClickListener
{
    /**
     * 搜索框
     */
    private EditText searchInput;
    
    /**
     * 作品列表
     */
    PullToRefreshStaggeredGridView worksGrid;
    
    /**
     * 进度框
     */
    ProgressDialogUtil progressDialog;
    
    /**
     * 作品流列表
     */
    List<ActiveDTO> works;
    
    /**
     * 作品列表适配器
     */
    ActiveAdapter3 worksAdapter;
    
    /**
     * 搜索请求code
     */
    private final int requestCodeSearch = 222;
    
    /**
     * 热点流请求code
     */
    private final int requestCodeWorks = 333;

    @Override
    protected final int getLayoutId()
    {
        return R.layout.search_work_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews()
    {
        // The dialog is created first because the recommendation request at the end of this method
        // shows it.
        progressDialog = new ProgressDialogUtil(this);
        setupTitleBar(R.string.back_button, R.string.search_works, false, R.string.more);
        // The back button and the search button both route to this activity's onClick, which tells
        // them apart by view id.
        backButton.setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.input);
        worksGrid = (PullToRefreshStaggeredGridView) findViewById(R.id.works);
        // Pull-to-refresh is disabled, so the user cannot pull to reload the grid.
        worksGrid.setMode(com.veltaria.comicfans.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        worksGrid.getRefreshableView().setOnItemLongPressListener(new SearchWorkItemClickListener(this));
        
        // works is created here and handed to the adapter, so it stays null until initViews runs.
        works = new ArrayList<ActiveDTO>();
        worksAdapter = new ActiveAdapter3(this, works);
        worksGrid.getRefreshableView().setAdapter(worksAdapter);
        
        // 显示progressDialog
        progressDialog.show();
        // The recommendation request always asks for page 1; nothing in this class advances the
        // page.
        int page = 1;
        int limit = 10; // 加载10个作品
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("limit", limit);
        
        // 准备请求
        com.android.volley.toolbox.CookieJsonRequest request = new com.android.volley.toolbox.CookieJsonRequest(
                "http://203.0.113.1//index.php?app=api&mod=Feed&act=recommendFeedList",
                new JSONObject(params), recommendListener, errorListener, (byte) 0);
        // The tag names this request in the Volley queue. The listener fields it uses are instance
        // initializers, so they are already set when initViews runs.
        request.setTag("RECOMMEND_WORK_LIST_TAG");
        // 将请求加入等待列表
        VolleyHelper.getInstance(this).add(request);
    }

    /**
     * Left empty because the click listeners are attached in initViews.
     */
    @Override
    protected final void initListeners()
    {

    }

    /**
     * Left empty because the first data request is sent from initViews.
     */
    @Override
    protected final void loadData()
    {
        
    }

    public void onClick(View view)
    {
        // The title bar's left button goes back; the search button checks the input and the
        // network before it queries.
        switch (view.getId())
        {
        case R.id.header_left_btn:
            back();
            break;
        case R.id.search:
            // 判断搜索内容是否为空
            if (!searchInput.getText().toString().trim().equals(""))
            {
                // 判断网络是否可用
                if (!NetworkDialogUtil.isNetworkConnected(this))
                {
                    NetworkDialogUtil.showNoticeDialog(this);
                }
                else
                {
                    // 显示progressDialog
                    progressDialog.show();
                    
                    // The keyword is trimmed so surrounding spaces are not sent; for example, "
                    // robot " is sent as "robot".
                    String word = searchInput.getText().toString().trim();
                    
                    //准备请求参数
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("search_keyword", word);  // 搜索关键字
                    // count limits search results to 20, against the 10 requested for
                    // recommendations.
                    params.put("count", 20);      //显示数目
                    
                    // 准备请求
                    com.android.volley.toolbox.CookieJsonRequest request = new com.android.volley.toolbox.CookieJsonRequest(
                            "http://203.0.113.1//index.php?app=api&mod=Feed&act=searchProductionFlow",
                            new JSONObject(params), searchListener, errorListener, (byte) 0);
                    // A separate tag keeps search requests apart from the recommendation request
                    // in the queue.
                    request.setTag("SEARCH_WORKS_FLOW_URL_TAG");
                    // 将请求加入等待列表
                    VolleyHelper.getInstance(this).add(request);
                }
            }
            else
            {
                // Input that is empty after trimming, whitespace-only input included, gets this
                // toast and sends no request.
                Toast.makeText(this, "作品名不能为空", Toast.LENGTH_LONG).show();
            }
            break;
            default:
                break;
        }
    }

    
    /**
     * 搜索成功返回监听函数
     */
    Response.Listener<JSONObject> searchListener = new SearchWorkSuccessListener(this);

    /**
     * 错误返回监听函数
     */
    Response.ErrorListener errorListener = 
        new SearchWorkErrorListener(this);
    
    /**
     * 热点作品请求返回监听函数
     */
    Response.Listener<JSONObject> recommendListener = new SearchWorkRefreshListener(this);

}
