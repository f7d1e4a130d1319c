/*
 * Shows the home news columns as tabs over a ViewPager whose pages the adapter builds from the
 * shared columns list. When the view is created, the cached column reply is shown at once;
 * requestColumns then fetches the list, writes it to the cache and rebuilds the tabs only when ids
 * or names changed. showColumns keeps the selected column by id across rebuilds. The sort page's
 * result arrives in onActivityResult, which applies a changed order, sends it to the server and,
 * on success, fetches the columns again. A VideoEvent switches to a column by id or name.
 */
package com.daltator.shishiyaowen.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.event.VideoEvent;
import com.daltator.shishiyaowen.modules.DistrictSubscribeActivity;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.composite.adapter.ColumnPagerAdapter;
import com.daltator.shishiyaowen.utils.CacheUtils;
import com.daltator.shishiyaowen.utils.DeviceUtils;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mvp.library.helper.RxHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 主界面“资讯”：服务器下发的栏目做成顶部 tab，每个栏目一页（页面类型由 ColumnPagerAdapter 决定）。
 * 先显示上次缓存的栏目，再用网络结果替换并写回缓存；栏目顺序可在订阅页调整并提交到服务器。
 */
@ContentView(R.layout.fragment_composite)
public class CompositeFragment extends BaseFragment {
    private static final String TAG = CompositeFragment.class.getSimpleName();

    /**
     * 栏目排序页的请求码。订阅页由 Activity 启动，结果经 MainActivity.onActivityResult 转到这里。
     */
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 1000;

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.btn_reload)
    private TextView reload;

    /**
     * Shared with the pager adapter; it is cleared and refilled, never reassigned.
     */
    private List<Column> columns = new ArrayList<>();
    private ColumnPagerAdapter columnPagerAdapter;
    /**
     * Subscription of the running column request, kept so a newer request or onDestroyView can
     * dispose it.
     */
    private Disposable columnRequest;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is given the same list object that showColumns clears and refills, so
        // notifyDataSetChanged is enough to refresh the pages.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns);
        columnPagerAdapter.setisHompePage(true);
        columnPagerAdapter.setmColumnNoExitListener(new ColumnPagerAdapter.ColumnNoExitListener() {
            @Override
            public void noColumnException() {
                // The server no longer has a column we show: load the column list again.
                requestColumns();
            }

            @Override
            public void updateColumn(String columnName, int columnId) {
                // The local column switched to another city: the current tab takes its name and id.
                int current = viewPager.getCurrentItem();
                // Guards against a pager position that no longer has a column.
                if (current >= 0 && current < columns.size()) {
                    Column column = columns.get(current);
                    column.setName(columnName);
                    column.setId(columnId);
                    columnPagerAdapter.notifyDataSetChanged();
                    // Reselects the same position without animation after the refresh.
                    viewPager.setCurrentItem(current, false);
                }
            }
        });
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        ViewUtils.setTabLayoutColors(tabLayout, context);

        // EventBus throws when an object that is already registered registers again, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 离线缓存：先显示上次的栏目
        List<Column> cached = JsonParser.getHomeColumnList(CacheUtils.readCompositeList(context));
        // With an empty cache the tabs stay empty until the network reply arrives.
        if (!cached.isEmpty()) {
            showColumns(cached);
        }
        // The network request runs even when cached columns are shown.
        requestColumns();
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestColumns();
    }

    /**
     * 栏目排序
     */
    @Event(R.id.district_subscribe)
    private void onClickSubscribe(View view) {
        // Before any columns have loaded there is nothing to sort.
        if (columns.isEmpty()) {
            return;
        }
        Intent intent = new Intent(getContext(), DistrictSubscribeActivity.class);
        // A copy is sent as an ArrayList, which is Serializable, so the sort page gets a snapshot
        // rather than the live list.
        intent.putExtra("data", (Serializable) new ArrayList<>(columns));
        getActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    /**
     * 获取用户订阅的栏目（含本地栏目），成功后写入离线缓存。失败时若还没有任何栏目则显示重新加载。
     */
    private void requestColumns() {
        // An earlier request is disposed, so its late reply cannot overwrite a newer one.
        if (columnRequest != null) {
            columnRequest.dispose();
        }
        // The reload button is hidden while the request runs; only showReloadIfEmpty shows it
        // again.
        reload.setVisibility(View.GONE);
        RetrofitHelper.getBaseApi()
                .getMemberSubscribeList(DeviceUtils.getVersionName(context), CacheUtils.getAreaName(context))
                .compose(RxHelper.<String>io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        columnRequest = d;
                    }

                    @Override
                    public void onNext(String result) {
                        List<Column> list = JsonParser.getHomeColumnList(result);
                        // An empty reply is neither cached nor shown, so the current tabs stay.
                        if (list.isEmpty()) {
                            showReloadIfEmpty();
                            return;
                        }
                        // The cache is refreshed even when the tabs are left unchanged.
                        CacheUtils.writeCompositeList(context, result);
                        // Skips the rebuild when ids and names match, so the pages already created
                        // are kept.
                        if (!sameColumns(list, columns)) {
                            showColumns(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.w(TAG, "getMemberSubscribeList failed: " + e);
                        // A failure shows the reload button only when no tab is shown.
                        showReloadIfEmpty();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showReloadIfEmpty() {
        if (reload != null && columns.isEmpty()) {
            reload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces every tab. The column shown before stays selected when it is still in the list.
     */
    private void showColumns(List<Column> list) {
        // Sentinel for no current column: unless a column has this id or name, indexOfColumn finds
        // nothing and the first tab is chosen. Example: old ids [10, 20, 30] with item 1 shown
        // give currentId 20; a new list [30, 20] selects index 1, and a list without 20 selects
        // index 0.
        int currentId = Integer.MIN_VALUE;
        // The pager item can be past the end of the old list, so it is checked before it is read.
        if (!columns.isEmpty() && viewPager.getCurrentItem() < columns.size()) {
            currentId = columns.get(viewPager.getCurrentItem()).getId();
        }
        columns.clear();
        columns.addAll(list);
        // More than four tabs scroll; fewer are spread across the width.
        tabLayout.setTabMode(columns.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // The adapter is notified only after the list has been replaced.
        columnPagerAdapter.notifyDataSetChanged();
        int index = indexOfColumn(String.valueOf(currentId));
        viewPager.setCurrentItem(index >= 0 ? index : 0, false);
        reload.setVisibility(View.GONE);
    }

    /**
     * Position of the column whose id or name equals key, or -1.
     */
    private int indexOfColumn(String key) {
        // An empty key matches nothing.
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            // Each column is checked by its id as text and then by its name, and the first match
            // in order wins; key "5" finds a column with id 5 or one named "5".
            if (key.equals(String.valueOf(column.getId())) || key.equals(column.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same ids in the same order.
     */
    private boolean sameColumns(List<Column> a, List<Column> b) {
        // Names are compared too, so a renamed column with the same id counts as a change.
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getId() != b.get(i).getId()
                    || !TextUtils.equals(a.get(i).getName(), b.get(i).getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 切换到指定栏目：column 为栏目 id 或栏目名称（任务中心、首页侧边栏等发出）。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoEvent event) {
        // Events that arrive before the view is created, or without a column, are ignored.
        if (event == null || TextUtils.isEmpty(event.column) || viewPager == null) {
            return;
        }
        int index = indexOfColumn(event.column);
        if (index >= 0) {
            // Unlike the rebuild paths, this switch is animated.
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MainActivity forwards every result, so only our own request code is handled.
        if (requestCode != REQUEST_CODE_UPDATE_SUBCRIBE || resultCode != Activity.RESULT_OK || data == null
                || columnPagerAdapter == null) {
            return;
        }
        // The sort page's extra is cast straight to a list of columns.
        List<Column> list = (List<Column>) data.getSerializableExtra(DistrictSubscribeActivity.EXTRA_RESULT);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only a changed order is rebuilt and sent to the server.
        boolean changed = !sameColumns(list, columns);
        if (changed) {
            showColumns(list);
            saveColumnOrder(list);
        }
        // The column chosen on the sort page is looked up after the rebuild, so its index refers
        // to the new order.
        Column current = (Column) data.getSerializableExtra(DistrictSubscribeActivity.CURRENT_COLUMN);
        if (current != null) {
            int index = indexOfColumn(String.valueOf(current.getId()));
            if (index >= 0) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    /**
     * 把调整后的栏目顺序提交给服务器（[{columnId, sort}]，sort 从 1 起），成功后重新取栏目以更新离线缓存。
     */
    private void saveColumnOrder(List<Column> list) {
        // Example: columns A with id 7 and B with id 3 become
        // [{"columnId":7,"sort":1},{"columnId":3,"sort":2}].
        JsonArray array = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("columnId", list.get(i).getId());
            item.addProperty("sort", i + 1);
            array.add(item);
        }
        Api.addMemberSubscribe(array.toString(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // isAdded stops a late reply from starting a request for a fragment that is no
                // longer attached.
                if (JsonParser.isSuccess(result) && isAdded()) {
                    requestColumns();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged; the new order stays on screen, but the cache keeps the
                // old reply until requestColumns next succeeds.
                L.w(TAG, "addMemberSubscribe failed: " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending reply from touching the destroyed views.
        if (columnRequest != null) {
            columnRequest.dispose();
            columnRequest = null;
        }
        // Paired with the registration in onViewCreated, so a new view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
