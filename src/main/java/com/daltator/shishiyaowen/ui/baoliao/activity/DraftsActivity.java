/*
 * Reads the current user's drafts once from the local database when the screen opens. It shows the
 * empty view when there are none and binds each draft's title, message and time to a
 * BaseQuickAdapter row. Picking a draft hands it to the editor and closes this list.
 */
package com.daltator.shishiyaowen.ui.baoliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.baoliao.bean.SaveContentModle;
import com.daltator.shishiyaowen.ui.baoliao.db.DatabaseUtil;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.medicalcircle.PublishExchangeActivity;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 草稿箱：当前用户保存的草稿（DatabaseUtil），点一条回到 PublishExchangeActivity 接着编辑（extra "conent"）。
 * Opened from PublishExchangeActivity after a draft is saved.
 */
public class DraftsActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private View emptyView;

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("草稿箱");
        // The database is open only long enough to read the drafts and is closed before any view
        // setup.
        DatabaseUtil db = new DatabaseUtil(context);
        db.open();
        // Drafts are looked up by the user id turned into a string.
        final List<SaveContentModle> drafts = db.listBaoliao(String.valueOf(User.getInstance().getUserId()));
        db.close();
        // The list is read only here, so drafts changed elsewhere appear only after this screen is
        // opened again.
        emptyView.setVisibility(drafts.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<SaveContentModle, BaseViewHolder> adapter = new BaseQuickAdapter<SaveContentModle, BaseViewHolder>(R.layout.baoliao_draft_item, drafts) {
            @Override
            protected void convert(BaseViewHolder helper, SaveContentModle item) {
                ((TextView) helper.getView(R.id.draft_title)).setText(item.getTitle());
                ((TextView) helper.getView(R.id.draft_message)).setText(item.getMessage());
                ((TextView) helper.getView(R.id.draft_time)).setText(item.getDateTime());
            }
        };
        // position indexes the same drafts list the adapter was built with.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, PublishExchangeActivity.class);
                // The key is spelled "conent", and the editor has to read the same key; putExtra
                // with this object needs SaveContentModle to be Serializable or Parcelable.
                intent.putExtra("conent", drafts.get(position));
                startActivity(intent);
                // Finishing removes the draft list from the back stack, so going back from the
                // editor does not return here.
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Event(R.id.tv_back)
    private void onBackClick(View view) {
        finish();
    }
}
