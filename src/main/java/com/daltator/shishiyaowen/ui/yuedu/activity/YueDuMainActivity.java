/*
 * Lists books in a two-line ListView, filled by a single listYueDu request. Parsed rows go into
 * the shared books list. The SimpleAdapter shows each row's title and info, and the click listener
 * reads linkUrl from the same row, so both see the same book for a position. An empty result shows
 * the tip.
 */
package com.daltator.shishiyaowen.ui.yuedu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.cisapi.CisApi;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 阅读。
 * Opened by OpenHandler.openHomeColumn for column id 8. Lists the books to read; a tap opens the
 * book's page.
 */
public class YueDuMainActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.tv_tips)
    private TextView tipsTV;
    @ViewInject(R.id.list_view)
    private ListView listView;

    /**
     * Each row has title, info and linkUrl keys; only the first two are bound to views.
     */
    private List<Map<String, String>> books = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initEventAndData() {
        titleTV.setText("阅读");
        listView.setAdapter(new SimpleAdapter(this, books, android.R.layout.simple_list_item_2,
                new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row is added only after all its keys are put, so every listed book has a
                // linkUrl here.
                OpenHandler.openWeb(YueDuMainActivity.this, books.get(position).get("linkUrl"));
            }
        });
        CisApi.listYueDu(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray list = JsonParser.filterData(result).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject book = list.getJSONObject(i);
                        Map<String, String> row = new HashMap<>();
                        row.put("title", book.getString("title"));
                        // Author and summary are joined with " · ", so author A and summary S give
                        // "A · S".
                        row.put("info", book.getString("author") + " · " + book.getString("summary"));
                        row.put("linkUrl", book.getString("linkUrl"));
                        books.add(row);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
                if (books.isEmpty()) {
                    tipsTV.setText("暂无书目");
                    tipsTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }
}
