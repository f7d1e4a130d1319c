/*
 * Lists the live rooms whose reminder flag is set in the "config" preferences, with one row per
 * room that loads. loadData scans every preference key and collects room ids from keys of the form
 * liveId plus digits that hold Boolean true. It then requests each room; each parsed room is
 * added, the list is re-sorted by start time and the adapter is refreshed. mLoadGeneration is
 * shared between loadData and the callbacks, so a pull-to-refresh discards answers from earlier
 * loads. AppointAdapter reads mContentList directly and opens the live room when a row is clicked.
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的预约: the live rooms the member asked to be reminded of. The live room keeps each reminder
 * as the flag "liveId" + room id (SharedPreferencedUtils, in the "config" file); each room is
 * loaded with Api.getLiveroomInfo and listed by its start time. A row opens the room.
 */
public class UserAppointActivity extends BaseActivityByDust {

    /**
     * Flag keys are this prefix followed by the room id in decimal, for example "liveId42" for
     * room 42.
     */
    private static final String KEY_PREFIX = "liveId";

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;

    /**
     * Filled only by the request callbacks, in arrival order and then re-sorted; the adapter reads
     * it by position.
     */
    private List<Content> mContentList = new ArrayList<>();
    /**
     * Counts loadData calls; a callback whose captured value no longer matches was started by an
     * older load and is ignored.
     */
    private int mLoadGeneration;
    private AppointAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("我的预约");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AppointAdapter();
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is offered, and every refresh reloads all rooms from the flags.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        loadData();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    private void loadData() {
        // Incrementing first makes callbacks still pending from the previous load stale before the
        // list is cleared, so they cannot add rooms to the new list.
        final int generation = ++mLoadGeneration;
        mContentList.clear();
        // Notifying right after clearing keeps the adapter's count in step with the empty list
        // until new rooms arrive.
        adapter.notifyDataSetChanged();
        List<Integer> roomIds = new ArrayList<>();
        Map<String, ?> flags = getSharedPreferences("config", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> flag : flags.entrySet()) {
            // Both checks must pass: "liveIdabc" fails the pattern, and a flag stored as false, or
            // as anything other than a Boolean such as the string "true", is skipped.
            if (flag.getKey().matches(KEY_PREFIX + "\\d+") && Boolean.TRUE.equals(flag.getValue())) {
                // Cutting off the prefix length leaves the digits, so "liveId42" yields 42.
                roomIds.add(Integer.valueOf(flag.getKey().substring(KEY_PREFIX.length())));
            }
        }
        // The refresh spinner stops as soon as the requests are sent, not when they answer.
        refreshLayout.finishRefresh();
        // The empty view depends on how many flags were found; a room whose request fails leaves
        // no row but does not bring the empty view back.
        layout_no_data.setVisibility(roomIds.isEmpty() ? View.VISIBLE : View.GONE);
        for (int roomId : roomIds) {
            Api.getLiveroomInfo(roomId, 0, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Content content = JsonParser.getLiveroomInfo(result);
                    // A room is added only if it parsed and this load is still the latest; after
                    // two refreshes in a row, answers to the first carry generation 1 while
                    // mLoadGeneration is 2, so they are dropped.
                    if (content != null && generation == mLoadGeneration) {
                        mContentList.add(content);
                        Collections.sort(mContentList, new Comparator<Content>() {
                            @Override
                            public int compare(Content a, Content b) {
                                // Compares the start times as strings, so rows follow the text
                                // order of their start times.
                                return String.valueOf(a.getStartTime()).compareTo(String.valueOf(b.getStartTime()));
                            }
                        });
                        adapter.notifyDataSetChanged();
                    }
                }

                // A failed or cancelled request does nothing, so that room simply has no row.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    private class AppointAdapter extends RecyclerView.Adapter<AppointAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.hot_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final Content content = mContentList.get(position);
            holder.title.setText(content.getTitle());
            holder.content.setText("开播时间：" + content.getStartTime());
            // 1 未开始, 2 直播中, 3 已结束
            holder.time.setText(content.getStatus() == 1 ? "未开始" : content.getStatus() == 2 ? "直播中" : "已结束");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openLiveRoomActivity(context, content, -1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mContentList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView content;
            TextView time;

            ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.tv_title);
                content = (TextView) itemView.findViewById(R.id.tv_content);
                time = (TextView) itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
