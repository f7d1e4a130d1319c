/*
 * Shows a pull-to-refresh, paged list of live rooms in a RecyclerView, with the layout and views
 * injected by xUtils annotations. onViewCreated sets the page size, attaches an adapter over
 * mContentList, registers the refresh and load-more listeners and starts the first request.
 * Refresh resets the shared Page to its first page and load-more advances it, and both then call
 * requestData. requestData fetches through Api.listLiveroom, parses the response and passes it,
 * together with mContentList, page and adapter, to SmartRefreshHelp. The reload button and the
 * empty view both run the same request again.
 */
package com.daltator.shishiyaowen.modules;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.liveroom.adapter.LiveListAdapterTwo;
import com.daltator.shishiyaowen.ui.news.HeaderAndFooterWrapper;
import com.daltator.shishiyaowen.ui.viewholder.LiveTopViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_live_list)
public class LiveFragment extends BaseFragment {

    /**
     * Argument-bundle key that newInstance stores the column id under.
     */
    private static final String INTENT_KEY_COLUMN_ID = "column_id";

    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    @ViewInject(R.id.btn_reload)
    private TextView reload;

    private int columnId = 22;
    /**
     * Shared paging state: the listeners move it, and requestData passes this same object to both
     * the API call and its callback.
     */
    private Page page = new Page();

    private LiveListAdapterTwo adapter;
    private LiveTopViewHolder holder;
    private View headerView=null;
    LinearLayoutManager linearLayoutManager;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private List<Content> contentType;

    boolean mFull = false;

    /**
     * List owned by the fragment; the adapter is built over this instance, and the refresh
     * callback receives the same instance.
     */
    List<Content> mContentList = new ArrayList<Content>();

    /**
     * Stores columnId in the fragment's arguments under INTENT_KEY_COLUMN_ID; for example,
     * newInstance(5) yields arguments {column_id=5}.
     */
    public static LiveFragment newInstance(int columnId) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMN_ID, columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refresh() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The size has to be set before the requestData call at the end of this method, so that
        // even the first request asks for 20 items.
        page.setPageSize(20);

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager=new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets mContentList, the same list that requestData later hands to its
        // callback.
        adapter = new LiveListAdapterTwo(getActivity(), mContentList);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh starts over from the first page before fetching.
                page.setFirstPage();
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the shared page before fetching, so the request asks for the
                // following batch.
                page.nextPage();
                requestData();
            }
        });
        // The initial load runs only after the adapter and both listeners are in place.
        requestData();
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }



    /**
     * Requests the live-room list for whatever page the shared Page currently holds; the refresh,
     * load-more, reload and empty-view paths all funnel through here.
     */
    private void requestData() {
        // The reload button is hidden at the start of every request.
        reload.setVisibility(View.GONE);
        // The callback receives the refresh layout, the list view, the empty-state layout, the
        // shared list and the page.
        Api.listLiveroom(page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                // Parses the raw response into Content items, then hands them to
                // SmartRefreshHelp.noHeaderShowData along with the page, the adapter and
                // mContentList for display.
                List<Content> list = JsonParser.listLiveroom(result);
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, list, mContentList);
            }

            @Override
            public void onEmptyViewClick(View v) {
                // Tapping the empty view restarts from the first page before requesting.
                page.setFirstPage();
                requestData();
            }
        });
    }


}
