/*
 * Lists the user's stored history entries and lets them be opened or deleted. When the base class
 * calls initEventAndData, entries load from HistoryDao into a list that the activity and
 * UserNewsHistoryAdapter share, so list positions match row positions. The two header texts switch
 * the adapter between normal and edit mode, and in edit mode each row shows a delete icon. Row
 * taps and delete taps come back through mOnItemListener. A delete removes the entry from the
 * database and the list; a tap maps the entry's stored content type to a Content and hands it to
 * OpenHandler.
 */
package com.daltator.shishiyaowen.ui.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.UserHistory;
import com.daltator.shishiyaowen.db.HistoryDao;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.collect.MineCollectAdapter;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.history.adapter.UserNewsHistoryAdapter;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivityByDust {

    public static final String EXTRA_IS_HISTORY = "isHistory";
    @BindView(R.id.userAddressAdd)
    TextView userAddressAdd;
    @BindView(R.id.usercompletemodify)
    TextView usercompletemodify;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.userHeaderText)
    TextView userHeaderText;

    private boolean isHistory = false;
    // 新闻
    private List<UserHistory> userHistoryNewsList = new ArrayList<UserHistory>();
    // 新闻adapter
    private UserNewsHistoryAdapter newsAdapter;

    private List<Column> columns;

    @Override
    protected void initEventAndData() {
        isHistory = getIntent().getBooleanExtra(EXTRA_IS_HISTORY, false);
        userHeaderText.setText("我的历史");
        userAddressAdd.setTextSize(18);
        userAddressAdd.setText("编辑");
        usercompletemodify.setText("完成");
        // Replaces the empty initial list with the stored entries; the null check below covers a
        // null result.
        userHistoryNewsList = historyDao.getHistoryList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new UserNewsHistoryAdapter(context);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(newsAdapter);
        // The adapter keeps this same list object, so later removals here appear once
        // notifyDataSetChanged is called.
        newsAdapter.setUserHistoryNewsList(userHistoryNewsList);
        newsAdapter.setmOnItemListener(mOnItemListener);
        newsAdapter.notifyDataSetChanged();
        // The empty-state layout is shown for a null or empty list and hidden otherwise;
        // onDeleteClick repeats this check after each removal.
        if (userHistoryNewsList == null || userHistoryNewsList.size() == 0) {
            layout_no_data.setVisibility(View.VISIBLE);
        } else {
            layout_no_data.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.userAddressAdd, R.id.usercompletemodify})
    public void onEditClick(View view) {
        // Edit shows the done text and the delete icons, and done reverses both.
        // notifyDataSetChanged is needed because setIsEditable only stores the flag, which rows
        // read when they are bound.
        if (view.getId() == R.id.userAddressAdd) {
            userAddressAdd.setVisibility(View.GONE);
            usercompletemodify.setVisibility(View.VISIBLE);
            newsAdapter.setIsEditable(true);
            newsAdapter.notifyDataSetChanged();
        } else {
            userAddressAdd.setVisibility(View.VISIBLE);
            usercompletemodify.setVisibility(View.GONE);
            newsAdapter.setIsEditable(false);
            newsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.userHeaderBackIcon)
    public void onBackIconClicked(View view) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * Field initializers run at construction, before initEventAndData, so historyDao is ready when
     * entries load even though it is declared below.
     */
    HistoryDao historyDao = new HistoryDao();
    MineCollectAdapter.OnItemListener mOnItemListener = new MineCollectAdapter.OnItemListener() {
        @Override
        public void onDeleteClick(View view, int position) {
            // The content id is read before the entry is removed, since removal shifts every later
            // entry down one position.
            int contentid = userHistoryNewsList.get(position).getContentid();
            historyDao.deleteHistory(contentid);
            userHistoryNewsList.remove(position);
            if (userHistoryNewsList == null || userHistoryNewsList.size() == 0) {
                layout_no_data.setVisibility(View.VISIBLE);
            } else {
                layout_no_data.setVisibility(View.GONE);
            }
            newsAdapter.setUserHistoryNewsList(userHistoryNewsList);
            newsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClick(View view, int position) {
            // Builds a Content from the stored entry. Types 5, 9, 11 and 6 map to NEWS, VIDEO,
            // AUDIO and GALLERY and go on to openContent. Types 17 and 18 set both ids, open their
            // own screens and return before the type is read.
            UserHistory history = userHistoryNewsList.get(position);
            Content content = new Content();
            content.setIsSpecialContent(history.isSpecialContent());
            int type = history.getContenttype();
            if (5 == type) {
                content.setType(Type.NEWS.value());
            } else if (9 == type) {
                content.setType(Type.VIDEO.value());
            } else if (11 == type) {
                content.setType(Type.AUDIO.value());
            } else if (6 == type) {
                content.setType(Type.GALLERY.value());
            } else if (17 == type) {
                content.setId(history.getContentid());
                content.setContentId(history.getContentid());
                OpenHandler.openGroupbyActivity(context, content.getId());
                return;
            } else if (18 == type) {
                // 商家跳转
                content.setId(history.getContentid());
                content.setContentId(history.getContentid());
                OpenHandler.openSellerActivity(context, content.getId());
                return;
            }
            // The type decides which id receives the stored content id. For example, an entry of
            // type 9 becomes VIDEO, and the stored id goes into id if VIDEO uses real ids,
            // otherwise into contentId.
            if (content.getType().isUseRealId()) {
                content.setId(history.getContentid());
            } else {
                content.setContentId(history.getContentid());
            }
            OpenHandler.openContent(getContext(), content);
        }
    };
}
