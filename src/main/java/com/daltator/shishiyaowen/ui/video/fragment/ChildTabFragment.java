/*
 * Shows the child columns of one parent column as a two-column grid that supports pull-to-refresh.
 * When the view is created, the column id is resolved from the arguments, falling back to the
 * setter. Then init wires the grid, adapter, refresh listener and node code, and only after that
 * is the first request sent. Each response is parsed against the node code and pushed into the
 * adapter. A pull-to-refresh repeats the same request. Tapping a cell opens the child list screen
 * for that column, passing the column's id, name and subcolumn flag.
 */
package com.daltator.shishiyaowen.ui.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.video.activity.VideoChildListActivity;
import com.daltator.shishiyaowen.ui.video.adapter.ChildTabAdapter;
import com.daltator.shishiyaowen.view.MyGridLayoutManager;
import com.daltator.shishiyaowen.view.SpacesItemDecoration;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_base_recyclerview)
public class ChildTabFragment extends BaseFragment {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.base_recycler_view)
    private RecyclerView recyclerView;

    private ChildTabAdapter adapter;

    /**
     * Holds the parent column whose children are requested. It is filled by setColumnId or from
     * the arguments.
     */
    private int column_id;

    private String nodeCode;
    private List<Column> columns;

    /**
     * Must be set before the view is created; otherwise requests go out with 0. newInstance also
     * keeps the id in the arguments, so a recreated fragment reads it back.
     */
    public void setColumnId(int columnId) {
        column_id = columnId;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            // The stored argument wins over the setter value, and the setter value is used only
            // when the key is absent. For example, setColumnId(7) followed by arguments holding 12
            // sends requests for 12.
            column_id = getArguments().getInt("column_id", column_id);
        }

        // init must come first because the request callback uses the adapter and nodeCode that
        // init sets up.
        init();
        getVideoColumn();
    }

    public static ChildTabFragment newInstance(int column_id) {
        ChildTabFragment fragment = new ChildTabFragment();
        fragment.setColumnId(column_id);
        Bundle bundle = new Bundle();
        bundle.putInt("column_id", column_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // The node code is read once per view creation and reused by every later refresh.
        nodeCode = ConfigKeep.getNodeCode();

        adapter = new ChildTabAdapter(getActivity());
        adapter.setItemClickListener(new ItemClickListener());

        recyclerView.setHasFixedSize(false);
        // MyGridLayoutManager is given a span count of 2, so the columns appear two per row.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        recyclerView.setAdapter(adapter);
    }

    /**
     * This is a field initializer, so the listener already exists when init registers it with the
     * refresh layout.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getVideoColumn();
        }
    };

    private void getVideoColumn() {
        Api.listChannelByParentId(column_id, new Callback.CommonCallback <String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any exception from parsing or from updating the adapter is printed and
                    // swallowed. In that case the grid keeps whatever it showed before.
                    columns = JsonParser.listChannelByParentId(result, nodeCode);
                    adapter.setColumnList(columns);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the current list untouched. onFinished below still clears
            // the spinner.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The refresh layout can be null once the view is gone, so the spinner is stopped
                // only while it still exists.
                if (swipeRefreshLayout == null) return;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The adapter is expected to tag each cell view with its Column. A view without a tag
            // is ignored.
            Column column = (Column) view.getTag();
            if (column != null) {
                Intent intent = new Intent(getActivity(), VideoChildListActivity.class);
                //invoke children
                intent.putExtra("columnId", column.getId());
                intent.putExtra("columnName", column.getName());
                // The subcolumn flag is forwarded so the child list screen can decide how to show
                // that column.
                intent.putExtra("existSubcolumn", column.isExistSubcolumn());
                getActivity().startActivity(intent);
            }

        }
    }

}
