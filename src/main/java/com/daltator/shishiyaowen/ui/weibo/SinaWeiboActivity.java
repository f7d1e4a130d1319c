/*
 * Lists microblog posts of one type in a two-line ListView. The posts list is shared: the
 * SimpleAdapter shows each row's content and info keys, and the click listener reads linkUrl from
 * the same row. The fetch callback appends the parsed rows and then notifies the adapter. An empty
 * result turns on the tips text.
 */
package com.daltator.shishiyaowen.ui.weibo;

import android.text.TextUtils;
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
 * 新浪微博列表。
 * Opened by OpenHandler.openHomeColumn (ids 11 and 14) with the list type. Lists that type's posts,
 * newest first; a tap opens the post.
 * Extras: type.
 */
public class SinaWeiboActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.tv_tips)
    private TextView tipsTV;
    @ViewInject(R.id.list_view)
    private ListView listView;

    /**
     * Read from the extras, 0 when absent, and passed unchanged to listSinaWeibo.
     */
    private int type;
    /**
     * The adapter never binds linkUrl; only the click handler reads it.
     */
    private List<Map<String, String>> posts = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getIntExtra("type", 0);
        titleTV.setText("微博");
        // The adapter keeps this list reference, so rows added later appear once
        // notifyDataSetChanged is called.
        listView.setAdapter(new SimpleAdapter(this, posts, android.R.layout.simple_list_item_2,
                new String[]{"content", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenHandler.openWeb(SinaWeiboActivity.this, posts.get(position).get("linkUrl"));
            }
        });
        CisApi.listSinaWeibo(type, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = JsonParser.filterData(result);
                    // optString keeps a missing typeName from throwing, so the title stays 微博 when
                    // the server leaves it out.
                    if (!TextUtils.isEmpty(data.optString("typeName"))) {
                        titleTV.setText(data.getString("typeName"));
                    }
                    JSONArray list = data.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject post = list.getJSONObject(i);
                        // A row is added only after all three puts succeed, so every listed row
                        // has a linkUrl for the click handler.
                        Map<String, String> row = new HashMap<>();
                        row.put("content", post.getString("content"));
                        // A name X and a time t show as "X  t" under the post text.
                        row.put("info", post.getString("name") + "  " + post.getString("publishTime"));
                        row.put("linkUrl", post.getString("linkUrl"));
                        posts.add(row);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
                if (posts.isEmpty()) {
                    tipsTV.setText("暂无微博");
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
