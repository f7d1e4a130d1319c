/*
 * Screen that lists every column in a four-wide grid, supports drag reordering, and reports the
 * final order when it closes. initEventAndData builds the adapter and touch helper, then initData
 * reads the "data" intent extra into allColumns; separateColumns copies all of those columns into
 * subColumns, the list given to the adapter. Leaving by the back icon, the back key or an item tap
 * runs savePreference. It renumbers sort in the current order, saves through ColumnDao, notifies
 * onSubFinishListener, and the list is returned under EXTRA_RESULT; an item tap also returns the
 * tapped column under CURRENT_COLUMN.
 */
package com.daltator.shishiyaowen.modules;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.db.ColumnDao;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.subscribe.SubColumnAdapter;
import com.google.android.material.snackbar.Snackbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DistrictSubscribeActivity extends BaseActivityByDust {

    public static final String CURRENT_COLUMN = "intent.extra.current_column";
    /**
     * Lower bound used by cancleSubscribe: removing a column is refused once only this many
     * remain.
     */
    public static final int minimum_sub_column_count = 1;
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    @ViewInject(R.id.tv_edit_finish)
    private TextView editFinish;
    @ViewInject(R.id.sub_grid)
    private RecyclerView subGrid;
    @ViewInject(R.id.tv_tips)
    private TextView tipsTV;

    private OnSubFinishListener onSubFinishListener;
    public void setOnSubFinishListener(OnSubFinishListener onSubFinishListener) {
        this.onSubFinishListener = onSubFinishListener;
    }

    /**
     * separateColumns clears and refills this list in place rather than replacing it, because this
     * instance is the one handed to the adapter.
     */
    private List<Column> subColumns = new ArrayList<>();

    private SubColumnAdapter subColumnAdapter;

    private ItemTouchHelper mItemTouchHelper;
    private List<Column> allColumns = new ArrayList<>();
    private boolean isDeleteIconsShow = false;
    private ColumnDao columnDao;


    /**
     * Replaces the source list and rebuilds subColumns from it, without notifying the adapter.
     */
    public void setColumns(List<Column> allColumns) {
        this.allColumns = allColumns;
        separateColumns();

    }

    /**
     * Closing through the back icon saves the current order and returns it as the result.
     */
    @Event(R.id.iv_back_sub)
    private void onClickFinish(View view) {
        List<Column> columns = savePreference();
        Intent intent = getIntent();
        intent.putExtra(EXTRA_RESULT, (Serializable) columns);
        setResult(RESULT_OK, intent);
        this.finish();

    }

    @Event(R.id.tv_edit_finish)
    private void onClickeditFinish(View view) {
        // Resets the button label and hint text, then only refreshes the grid.
        editFinish.setText("编辑");
        tipsTV.setText("点击进入栏目");
        editFunction();

    }


    private void editFunction() {
        subColumnAdapter.notifyDataSetChanged();
    }

    private void finishEditFunction() {
        subColumnAdapter.notifyDataSetChanged();
        savePreference();

    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {


        subGrid.setLayoutManager(new GridLayoutManager(this, 4));

        subColumnAdapter = new SubColumnAdapter(this, subColumns);

        subGrid.setAdapter(subColumnAdapter);


        // The adapter doubles as the touch callback's listener, so it must be created before the
        // ItemTouchHelper is attached.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(subColumnAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(subGrid);

        // savePreference skips saving while this is null, so it must be set before any exit path
        // runs.
        columnDao = new ColumnDao();
        subColumnAdapter.notifyDataSetChanged();
        subColumnAdapter.setOnDeleteIconClickListener(new SubColumnAdapter.OnDeleteIconClickListener() {
            @Override
            public void onDeleteIconClick(int position) {
            }
        });
        subColumnAdapter.setOnItemClickListener(new SubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(SubColumnAdapter.MyViewHolder holder, int position) {
                // Exits only while isDeleteIconsShow is false. The position indexes the saved
                // list, which keeps the order of subColumns.
                if (!isDeleteIconsShow) {
                    List<Column> columns = savePreference();
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_RESULT, (Serializable) columns);
                    intent.putExtra(CURRENT_COLUMN, (Serializable) columns.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }

            @Override
            public void onItemLongClickListener(SubColumnAdapter.MyViewHolder holder, int position) {
            }
        });

    }


    private void initData() {
        // Expects a serializable List<Column> under the "data" key and appends it to allColumns
        // without removing earlier entries.
        List<Column> data = (List<Column>) getIntent().getSerializableExtra("data");
        allColumns.addAll(data);
        separateColumns();

    }


    private boolean isEmptyList(List<Column> list) {
        if (list == null) {
            return true;
        }

        if (list.isEmpty()) {
            return true;
        }
        return false;
    }


    private void separateColumns() {


        // With no source columns, subColumns is left as it was.
        if (isEmptyList(allColumns)) {
            return;
        }
        subColumns.clear();

        // Every column is copied whatever its subscribed value, so the grid shows all columns.
        for (int i = 0; i < allColumns.size(); i++) {
            Column column = allColumns.get(i);
            column.getSubscribed();

            subColumns.add(column);

        }


    }

    public boolean isDeleteIconsShow() {
        return isDeleteIconsShow;
    }

    class OnSubItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


        }
    }

    /**
     * Gives each column a sort value equal to its 1-based position; three columns, for example,
     * get 1, 2 and 3. An empty list skips the save and the callback and is returned as an empty
     * list, not null.
     */
    private List<Column> savePreference() {

        List<Column> totalColumns = new ArrayList<>();

        if (!isEmptyList(subColumns)) {
            int counter = 0;
            for (int i = 0; i < subColumns.size(); i++) {

                Column sub = subColumns.get(i);
                counter++;
                sub.setSort(counter);
                totalColumns.add(sub);
            }
        }
        if (!isEmptyList(totalColumns)) {
            if (columnDao != null) {
                columnDao.saveOrUpdate(totalColumns);
            }
            if (onSubFinishListener != null) {
                onSubFinishListener.onSubFinish(totalColumns);
            }
        }

        return totalColumns;
    }

    /**
     * Refuses when subColumns holds the minimum count or fewer, ignores fixed columns (subscribed
     * 1), and otherwise marks the column as 3 and removes it from the grid.
     */
    private void cancleSubscribe(AdapterView<?> parent, View view, int position) {
        if (subColumns.size() <= minimum_sub_column_count) {
            Snackbar.make(view, "至少订阅" + minimum_sub_column_count + "个栏目", Snackbar.LENGTH_SHORT).show();
            return;
        }

        Column column = (Column) parent.getItemAtPosition(position);
        Integer subscribed = column.getSubscribed();
        if (subscribed == 1) {
            return;
        }

        column.setSubscribed(3);
        subColumns.remove(column);
        subColumnAdapter.notifyDataSetChanged();


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same save-and-return path as the back icon, then consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            List<Column> columns = savePreference();
            Intent intent = getIntent();
            intent.putExtra(EXTRA_RESULT, (Serializable) columns);
            setResult(RESULT_OK, intent);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every exit path goes through here, so all of them close with the slide-up animation.
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_up_out);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_distent_subscribe;
    }

    public interface OnSubFinishListener {
        public void onSubFinish(List<Column> columns);


    }
}
