/*
 * Shows the child columns of the column passed in the intent, each as a section filled by
 * MuNestingColumnAdapter. The children are fetched once with Api.getChildrenByParentId and parsed
 * with the node code from ConfigKeep; there is no refresh or paging. A missing column extra closes
 * the screen before any view is set up.
 */
package com.daltator.shishiyaowen.ui.composite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.composite.adapter.MuNestingColumnAdapter;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 子栏目列表：栏目的每个子栏目一节，节里是它的下级栏目（MuNestingColumnAdapter），点一个下级栏目再打开它的子栏目。
 * Opened by OpenHandler.openMultipleColumn and MuNestingColumnAdapter. Extras: column.
 */
public class MultipleColumnListActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title) private TextView titleTV;
    @ViewInject(R.id.recyclerView) private RecyclerView recyclerView;

    private Column column;
    private MuNestingColumnAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_multiple_column;
    }

    @Override
    protected void initEventAndData() {
        column = (Column) getIntent().getSerializableExtra("column");
        // Finishing and returning here keeps requestData from running with a null column.
        if (column == null) {
            finish();
            return;
        }
        titleTV.setText(column.getName());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MuNestingColumnAdapter(this);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Event(R.id.ll_top_back)
    private void onClickBack(View v) {
        finish();
    }

    private void requestData() {
        Api.getChildrenByParentId(column.getId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A parse failure is caught and logged, leaving the adapter as it was.
                try {
                    List<Column> columns = JsonParser.getChildrenByParentId(result, ConfigKeep.getNodeCode());
                    // A null result also leaves the adapter unchanged, so the list stays empty
                    // after a first load that fails.
                    if (columns != null) {
                        adapter.setColumns(columns);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
