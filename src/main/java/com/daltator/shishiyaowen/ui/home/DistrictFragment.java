/*
 * Shows news columns for one district in a tab strip over a ViewPager, loading them from the
 * network and reconciling them with columns stored per parent id in the local database. On start
 * it reads the saved district from preferences; when none is saved it first fetches the list and
 * takes its first entry as the district, then loads that district's columns. The `columns` list is
 * shared by reference with the pager adapter, so every update clears and refills it in place and
 * then calls notifyDataSetChanged. A subscription screen can return a new column set and a current
 * column, which replace the tabs and select the matching page.
 */
package com.daltator.shishiyaowen.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.db.ColumnDao;
import com.daltator.shishiyaowen.modules.DistrictSubscribeActivity;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.composite.adapter.ColumnPagerAdapter;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.SpConstant;
import com.daltator.shishiyaowen.utils.SpUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_district)
public class DistrictFragment extends BaseFragment {
    private static final String TAG = DistrictFragment.class.getSimpleName();
    @ViewInject(R.id.column_tab_layout)
    private XTabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    private ColumnPagerAdapter columnPagerAdapter;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    /**
     * Same list instance the pager adapter was built with; replace its contents rather than
     * reassigning the field, or the adapter keeps showing the old list.
     */
    private List<Column> columns = new ArrayList<>();
    private String nodeCode;
    @ViewInject(R.id.title)
    private TextView titleTV;
    @ViewInject(R.id.ll_tab)
    private RelativeLayout ll_tab;

    /**
     * Public so the host activity can tell this request code apart, since the subscription screen
     * is launched through the activity rather than the fragment.
     */
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 1000;
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;

    /**
     * Current district; parentId 0 means no district has been chosen or saved yet.
     */
    private String parentName;
    private int parentId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and tab wiring must exist before any request callback tries to refill
        // `columns` and notify it.
        initView();
        initData();
        parentName = SpUtils.getString(context, SpConstant.DEFULT_ADRESS_NAME, "");
        parentId = SpUtils.getInt(context, SpConstant.DEFULT_ADRESS_ID,0);
        // A stored id of 0 is the preferences default, so the district must first be resolved from
        // the server.
        if (parentId == 0) {
            getDefultParentId();
        }else {
            titleTV.setText("" + parentName);
            requestData();
        }
    }

    private void initView() {

        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns);
        columnPagerAdapter.setisHompePage(false);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    private void initData() {

    }

    @Event(value = R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    private void requestData() {
        // Hides the retry button for the new attempt; it only reappears if this attempt fails.
        reload.setVisibility(View.GONE);
        nodeCode = ConfigKeep.getNodeCode();
        // Without a node code no request is sent, and the retry button stays hidden.
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        Api.getLocalColumnList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> mColumnList = JsonParser.getChildrenByParentIdByDistrict(result, ConfigKeep.getNodeCode());
                    // An empty or null result hides the tab strip and shows one fallback column
                    // whose id is the district id itself, so the page still has content to load.
                    if (mColumnList == null || mColumnList.size() == 0) {
                        ll_tab.setVisibility(View.GONE);
                        Column column = new Column();
                        column.setName("默认栏目");
                        column.setId(parentId);
                        column.setContentType(1);
                        List<Column> list = new ArrayList<Column>();
                        list.add(column);
                        columns.clear();
                        columns.addAll(list);
                        columnPagerAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(0);
                        return;
                    } else {
                        ll_tab.setVisibility(View.VISIBLE);
                    }

                    // Merges the fresh list with the stored one; the result may come from the
                    // database rather than the response.
                    List<Column> mColumnListResult = getColumnsListByLocalOrNet(parentId, mColumnList);
                    columns.clear();
                    columns.addAll(mColumnListResult);
                    // Three or more tabs scroll; one or two stretch to fill the strip, e.g. 2
                    // columns get MODE_FIXED and 3 get MODE_SCROLLABLE.
                    if(columns.size()>2){
                        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
                    }else {
                        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
                    }
                    columnPagerAdapter.notifyDataSetChanged();
                    if (columns.size() >= 1) {
                        viewPager.setCurrentItem(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    columns.clear();
                    columnPagerAdapter.notifyDataSetChanged();
                    reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                columns.clear();
                columnPagerAdapter.notifyDataSetChanged();
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取栏目数据
     */
    private List<Column> getColumnsListByLocalOrNet(int parentId, List<Column> mColumnList) {
        List<Column> mList = new ArrayList<>();
        //设置排序值
        if (mColumnList != null && mColumnList.size() > 0) {
            int sort = 0;
            for (Column column : mColumnList) {
                //设置原始parentId
                column.setParentId(parentId);
                //设置排序值
                column.setSort(sort);
                sort++;
            }
        }

        ColumnDao columnDao = new ColumnDao();
        List<Column> dbColumnList = columnDao.districtQueryAllByParentId(parentId);
        if (dbColumnList != null && dbColumnList.size() > 0) {
            // Reached only when the caller has already checked that mColumnList is non-null.
            if (mColumnList.size() != dbColumnList.size()) {
                mList.addAll(mColumnList);
                columnDao.deleteByParentId(parentId);
                columnDao.saveOrUpdate(mColumnList);
            } else {
                boolean twoListEques = twoListEques(mColumnList, dbColumnList);
                if (twoListEques) {
                    mList.addAll(dbColumnList);
                } else {
                    mList.addAll(mColumnList);
                    columnDao.deleteByParentId(parentId);
                    columnDao.saveOrUpdate(mColumnList);
                }
            }
        } else {
            columnDao.deleteByParentId(parentId);
            columnDao.saveOrUpdate(mColumnList);
            mList.addAll(mColumnList);
        }

        //排序
        Collections.sort(mList, new Comparator<Column>() {
            @Override
            public int compare(Column o1, Column o2) {
                return o1.compareTo(o2);
            }
        });
        return mList;
    }

    /**
     * 比较两个集合是否相等
     */
    private boolean twoListEques(List<Column> list1, List<Column> list2) {
        if (list1.size() != list2.size()) {
            return false;
        }
        int matchCount = 0;
        for (Column dbColumn : list2) {
            // Counts the list1 columns matching this dbColumn; any count above zero marks it as
            // matched.
            int isEques = 0;
            for (Column mColumn : list1) {
                String dbColumnName = dbColumn.getName();
                String mColumnName = mColumn.getName();
                int dbColumnId = dbColumn.getId();
                int mColumnId = mColumn.getId();
                if (dbColumnName.equals(mColumnName) && dbColumnId == mColumnId) {
                    isEques++;
                }
            }
            if (isEques > 0) {
                matchCount++;
            }
        }
        if (matchCount == list2.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 区划订阅
     */
    @Event(value = R.id.district_subscribe)
    private void districtSubscribe(View view) {
        Intent intent = new Intent(getContext(), DistrictSubscribeActivity.class);
        // Sends the current tabs to the subscription screen; the cast relies on the list and its
        // Column elements being serializable.
        intent.putExtra("data", (Serializable) columns);
        // Started from the activity, so the activity's onActivityResult receives
        // REQUEST_CODE_UPDATE_SUBCRIBE first.
        getActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saves the current district name and id to preferences and reloads its columns.
        if (requestCode == REQUEST_CODE_UPDATE_ADRESS){
            if (resultCode==Activity.RESULT_OK&& data != null) {
                titleTV.setText("" + parentName);
                SpUtils.putString(context, SpConstant.DEFULT_ADRESS_NAME,parentName);
                SpUtils.putInt(context, SpConstant.DEFULT_ADRESS_ID,parentId);
                requestData();
            }
        }else if (requestCode==REQUEST_CODE_UPDATE_SUBCRIBE){
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The returned list replaces the tabs entirely.
                List<Column> list = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                columns.clear();
                columns.addAll(list);
                columnPagerAdapter.notifyDataSetChanged();
                if (data.hasExtra("intent.extra.current_column")) {
                    Column currentColumn = (Column) data.getSerializableExtra("intent.extra.current_column");
                    if (currentColumn != null) {
                        int currentItem = currentColumn.getId();
                        // Selects the page whose column id equals the returned current column. The
                        // loop does not stop at the first match, so the last match wins. With no
                        // match, the pager stays where the refresh left it.
                        for (int i = 0; i < columns.size(); i++) {
                            if (currentItem == columns.get(i).getId()) {
                                viewPager.setCurrentItem(i);
                            }
                        }
                    }
                }
            }
        }
    }

    @Event(R.id.title)
    private void titleClick(View view){
    }

    /**
     * Fetches the same column list as requestData and takes its first entry as the district, then
     * calls requestData, which sends a second request for that district's columns. Null or empty
     * results return silently, without a retry button. The chosen district is not saved to
     * preferences here.
     */
    private void getDefultParentId(){
        Api.getLocalColumnList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> columnList = JsonParser.getChildrenByParentIdByDistrict(result, ConfigKeep.getNodeCode());
                    if(columnList==null){
                        return;
                    }else {
                        if(columnList.size()<1){
                            return;
                        }
                        Column column = columnList.get(0);
                        parentId = column.getId();
                        parentName = column.getName();
                        titleTV.setText("" + parentName);
                        requestData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    reload.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reload.setVisibility(View.VISIBLE);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Resizes each tab of a Material TabLayout so its indicator is as wide as its text, by
     * reflecting into the private fields mTabStrip and mTextView. This runs after layout via post.
     * A missing field is caught and printed, and the tabs are left as they were.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    int dp10 = Utils.dip2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Clears the tab's padding so its width comes only from the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // Before first layout the text has width 0, so it is measured with an
                        // unspecified spec to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这样做含义就是 text的宽度加了20dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab gets the text's width plus 10dp margins on each side; e.g. 60px
                        // of text at density 2 takes 60 + 20 + 20 = 100px of strip.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
