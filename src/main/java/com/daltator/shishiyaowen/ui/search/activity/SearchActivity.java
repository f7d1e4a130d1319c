/*
 * Search entry screen: it shows the stored search history and a page of hot search words, and
 * turns a typed, tapped or picked word into a search. Typed, tapped and picked words all go
 * through handlerSearch, which opens SearchResultActivity with the word under key_word and then
 * records it through SearchHistoryDao. History is loaded in init and again on each resume. Hot
 * words come from Api.listHotSearchWord using the shared page, which the change button steps
 * through with the total from the last response. One response fills both the tag layout and the
 * grid adapter.
 */
package com.daltator.shishiyaowen.ui.search.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.KeyWord;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.db.SearchHistoryDao;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.search.adapter.SearchGridViewAdapter;
import com.daltator.shishiyaowen.ui.search.adapter.SearchListAdapter;
import com.daltator.shishiyaowen.utils.BizUtils;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.TagsLayout;
import com.daltator.shishiyaowen.view.EditTextWithDelView;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SearchActivity extends BaseActivityByDust {

    @ViewInject(R.id.search_close)
    private TextView close;
    @ViewInject(R.id.search_commit)
    private TextView search;
    @ViewInject(R.id.input_search)
    private EditTextWithDelView input;
    @ViewInject(R.id.keyword_gridview)
    private GridView gridView;
    @ViewInject(R.id.history_listview)
    private RecyclerView listView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressbar;
    @ViewInject(R.id.tv_tags_hot)
    private TagsLayout tv_tags_hot;

    private SearchListAdapter listAdapter;
    public SearchGridViewAdapter gridAdapter;
    private SearchHistoryDao dao;
    /**
     * Layout params shared by every hot-word tag, rebuilt on each successful response that has
     * words.
     */
    private ViewGroup.MarginLayoutParams lp;
    /**
     * Paging state for hot words: six per page, starting at page 0; the change button moves it and
     * getHotWordList sends it.
     */
    private Page page;
    private List<KeyWord> his_keywords;
    private List<Content> keywords;
    /**
     * Total hot-word count from the last successful response. It stays 0 until one arrives, and
     * with 0 the page count is (0 + 5) / 6 = 0, so the change button keeps page 0.
     */
    private int total;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        dao = new SearchHistoryDao();
        page = new Page();
        page.setPageSize(6);
        page.setCurrentPage(0);

        input.setHint("请输入想要搜索的内容...");

        // 初始化历史记录数据
        listView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SearchListAdapter(this);
        listView.setAdapter(listAdapter);
        listAdapter.setOnClistener(new ListClickListener());
        getHistoryList();

        // 初始化热搜词数据
        gridAdapter = new SearchGridViewAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridViewOnItemClick());
        getHotWordList();

        // Only the keyboard's search action triggers a search; other actions return false so the
        // editor handles them as usual.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handlerSearch(input.getEditableText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void getHistoryList() {
        try {
            // If the dao throws here, clearList is never reached and the previous history stays on
            // screen; the error is only printed.
            his_keywords = dao.getHistories();
            listAdapter.clearList();
            listAdapter.setKeyWordlist(his_keywords);
            listAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dao is created in init, so this guard skips the reload if onResume arrives before init.
        // Afterwards it picks up words added on the results screen, which also writes to the dao.
        if (dao != null) {
            getHistoryList();
        }
    }

    private void getHotWordList() {
        try {
            Api.listHotSearchWord(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // The spinner is hidden before parsing, so it goes away even when the JSON
                        // parse below throws.
                        progressbar.setVisibility(View.GONE);
                        JSONObject object = new JSONObject(result);
                        // total is stored before the word list is parsed. If that list is null or
                        // empty, the tags and the grid keep their previous contents.
                        total = object.getInt("total");
                        keywords = JsonParser.listHotSearchWord(result);
                        if (keywords != null && keywords.size() > 0) {
                            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Old tags are removed first so each page replaces the previous set
                            // instead of adding to it.
                            tv_tags_hot.removeAllViews();
                            for (int i = 0; i < keywords.size(); i++) {
                                final TextView textView = new TextView(SearchActivity.this);
                                // Padding values are pixels and the text size is in sp, the units
                                // these TextView setters use.
                                textView.setPadding(15, 5, 15, 5);
                                textView.setTextSize(15);
                                // content is final and local to this pass, so each tag's listener
                                // searches its own title.
                                final Content content = keywords.get(i);
                                textView.setText(content.getTitle());
                                textView.setMaxEms(20);
                                textView.setTextColor(Color.parseColor("#1a1a1a"));
                                textView.setBackgroundResource(R.drawable.common_round_shapesearch_item);
                                tv_tags_hot.addView(textView, lp);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The search runs only when BizUtils.isFastClick returns
                                        // false, the same check the history and grid listeners
                                        // make.
                                        if (!BizUtils.isFastClick()) {
                                            handlerSearch(content.getTitle());
                                        }
                                    }
                                });
                            }

                            // The grid gets the same list that built the tags, so both show the
                            // same page of words.
                            gridAdapter.setKeywords(keywords);
                            gridAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On failure the spinner is hidden and a toast shown; total and the shown
                    // words keep their last values.
                    progressbar.setVisibility(View.GONE);
                    showToast("热搜词获取失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 搜索点击事件
    @Event(R.id.search_commit)
    private void onSearchClick(View view) {
        handlerSearch(input.getEditableText().toString());
    }

    // 关闭切换
    @Event(R.id.search_close)
    private void onCloseClick(View view) {
        this.finish();
    }

    // 通知消息
    @Event(R.id.img_notice)
    private void onNoticeClick(View view) {
    }

    @Event(value = R.id.tv_change, type = View.OnClickListener.class)
    private void onChangeClick(View view) {
        int pageSize = page.getPageSize();
        // Rounded-up division, e.g. total 20 and size 6 give pageCount 4. The page advances while
        // the current page is before the last one, then wraps to 0. pageSize is set to 6 in init,
        // so it is never zero here.
        int pageCount = (total + pageSize - 1) / pageSize;
        if (page.getCurrentPage() < pageCount - 1) {
            page.nextPage();
        } else {
            page.setCurrentPage(0);
        }
        getHotWordList();
    }

    // 清除历史记录
    @Event(R.id.clear_all)
    private void onClearClick(View view) {
        showToast("清除历史记录");
        try {
            // Stored history is deleted first; if that throws, the shown list is left as it was.
            dao.deteleAll();
            listAdapter.clearList();
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 历史记录点击事件
    public class ListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (BizUtils.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.title:
                    // The row's tag must hold the KeyWord it shows. Clicks on views with any other
                    // id do nothing.
                    KeyWord key = (KeyWord) v.getTag();
                    handlerSearch(key.getWord());
                    break;
            }
        }
    }

    /**
     * 热门搜索点击监听
     *
     */
    class GridViewOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (BizUtils.isFastClick()) {
                return;
            }
            // getItemAtPosition asks the grid adapter for that position, so the item must be a
            // Content; its title is the search word.
            Content content = (Content) parent.getItemAtPosition(position);
            handlerSearch(content.getTitle());
        }
    }

    private void handlerSearch(String word) {
        try {
            // Null or empty words stop here with a toast. Whitespace-only text passes, since
            // TextUtils.isEmpty checks only for null or zero length.
            if (TextUtils.isEmpty(word)) {
                showToast("输入关键词不能为空");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this,SearchResultActivity.class);
            intent.putExtra("key_word",word);
            startActivity(intent);
            // The word is stored with the current time after the results screen is started, so an
            // exception while saving is only printed and does not stop the search.
            KeyWord key = new KeyWord();
            key.setWord(word);
            key.setTime(System.currentTimeMillis());
            dao.addKeyWord(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
