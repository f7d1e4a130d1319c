/*
 * Shows the signed-in user's collected contents page by page and lets entries be removed.
 * initEventAndData wires the adapter, the load-more listener and the item listener, then asks for
 * the first page. Every reply comes back through the callback in requestData, which fills the
 * shared contents list. The same Page object is advanced by the load-more listener, read by the
 * request and handed to CallbackHandle. Removal goes through CollectHelper and edits the local
 * list only after the server reports success.
 */
package com.daltator.shishiyaowen.ui.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.handler.CallbackHandle;
import com.daltator.shishiyaowen.ui.handler.CollectHelper;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的收藏：登录用户收藏的内容，新收藏的在前，滑到底加载下一页。点一项打开内容；编辑状态下点删除
 * 图标取消收藏，成功后移出列表。
 * Opened from the Mine tab (我的收藏).
 */
public class MineCollectActivity extends BaseActivityByDust {

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.usercompletemodify)
    private TextView usercompletemodify;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;

    /**
     * Handed to the adapter by reference, so every add, clear or remove here changes what the
     * adapter shows once notifyDataSetChanged is called.
     */
    private List<Content> contents = new ArrayList<>();
    private MineCollectAdapter adapter;
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initEventAndData() {
        adapter = new MineCollectAdapter(context, contents);
        adapter.setOnItemListener(onItemListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so requestData always asks for whatever
                // page the Page object holds at that moment.
                page.nextPage();
                requestData();
            }
        });
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        Api.getMemberCollecta(page, new CallbackHandle(null, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                List<Content> list = JsonParser.getMineCollectList(result);
                // Clearing only on the first page means a reload from page one replaces the
                // entries. Later pages are appended after what is already shown.
                if (page.isFirstPage()) {
                    contents.clear();
                }
                // A null page list adds nothing, but the adapter and recycler view are still
                // notified.
                if (list != null) {
                    contents.addAll(list);
                }
                adapter.notifyDataSetChanged();
                recyclerView.notifyMoreFinish(list);
                // The empty view follows the whole list, not the page just loaded, so an empty
                // later page leaves earlier entries visible.
                layout_no_data.setVisibility(contents.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private MineCollectAdapter.OnItemListener onItemListener = new MineCollectAdapter.OnItemListener() {
        @Override
        public void onItemClick(View view, int position) {
            OpenHandler.openContent(context, contents.get(position));
        }

        @Override
        public void onDeleteClick(View view, int position) {
            // The item is captured before the request and removed by object, not by position. If
            // rows shift while the request is pending, the right entry is still the one taken out.
            final Content content = contents.get(position);
            CollectHelper.cancelMemberCollectByContent(content, content.isSpecialContent(), new CallbackInterface() {
                @Override
                public void onComplete(boolean success) {
                    // On failure nothing changes, and the row stays in the list.
                    if (success) {
                        contents.remove(content);
                        adapter.notifyDataSetChanged();
                        layout_no_data.setVisibility(contents.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    };

    /**
     * 编辑 shows a delete icon on each row, 完成 hides them again.
     */
    @Event({R.id.userAddressAdd, R.id.usercompletemodify})
    private void onEditClick(View view) {
        // One handler serves both header buttons. The 编辑 view turns editing on and any other view
        // (完成) turns it off. Each button hides itself and shows the other, and the adapter is
        // refreshed so every row picks up the new flag.
        boolean editing = view.getId() == R.id.userAddressAdd;
        userAddressAdd.setVisibility(editing ? View.GONE : View.VISIBLE);
        usercompletemodify.setVisibility(editing ? View.VISIBLE : View.GONE);
        adapter.setIsEditable(editing);
        adapter.notifyDataSetChanged();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }
}
