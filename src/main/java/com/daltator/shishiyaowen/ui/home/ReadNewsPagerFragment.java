/*
 * Drives the e-paper reader as a chain of three requests: the papers, then the chosen paper's
 * dates, then the chosen date's pages. Each success selects the first entry and starts the next
 * step, so opening the screen loads the first paper's newest issue. One ListView serves every
 * picker, and selectMode records which list it holds so that item taps are routed back to change
 * paper, date or page, or to open an article. requestSeq is shared by every PaperCallback so that
 * only the newest request drives the loading overlay and reload button. currentPaper and
 * currentDate filter late replies and tell reload which step to repeat.
 */
package com.daltator.shishiyaowen.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.base.OnClickBackKeyListener;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.DeviceUtils;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 主界面“读报”（电子报）：报纸列表 → 该报的出版日期 → 当期各版面图片，左右翻版。
 * 报名、日期和版名可点开列表切换；点版面列出本版文章，点文章打开详情；列表打开时返回键先关列表。
 * 电子报接口（data.list）：paperList [{id, name}]，dateList [{date}]（新的在前），
 * pageList [{pageNo, pageName, imgUrl, articleList [{id, contentType, title}]}]。
 */
@ContentView(R.layout.fragment_read_news_pager)
public class ReadNewsPagerFragment extends BaseFragment implements OnClickBackKeyListener {
    private static final String TAG = ReadNewsPagerFragment.class.getSimpleName();

    /**
     * Values of selectMode. SELECT_NONE means the list is hidden, and showSelectList compares
     * against these to close the list on a repeated tap.
     */
    private static final int SELECT_NONE = 0;
    private static final int SELECT_PAPER = 1;
    private static final int SELECT_DATE = 2;
    private static final int SELECT_ARTICLE = 3;
    private static final int SELECT_PAGE = 4;

    @ViewInject(R.id.tv_paper_name)
    private TextView paperNameTV;
    @ViewInject(R.id.tv_paper_date)
    private TextView paperDateTV;
    @ViewInject(R.id.tv_page_name)
    private TextView pageNameTV;
    @ViewInject(R.id.paper_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.paper_select_list)
    private ListView selectList;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.btn_reload)
    private TextView reload;

    /**
     * Data behind the pickers and the pager. pageAdapter reads pages directly, so pages is changed
     * only through showPages, which notifies the adapter.
     */
    private List<Paper> papers = new ArrayList<>();
    private List<String> dates = new ArrayList<>();
    private List<Page> pages = new ArrayList<>();
    private PageAdapter pageAdapter = new PageAdapter();

    /**
     * Null until its step has been chosen. onClickReload checks which one is null to pick the
     * request to repeat, and replies are checked against both.
     */
    private Paper currentPaper;
    private String currentDate;
    /**
     * What the selection list shows now: nothing, the papers, the dates, the current page's articles or the pages.
     */
    private int selectMode = SELECT_NONE;
    /**
     * Counts started requests; only the latest one may change the loading overlay or reload button.
     */
    private int requestSeq;

    /**
     * Wires up the pager and the list, then starts the chain with requestPapers; nothing else
     * loads data until the paper reply arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(pageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageName(position);
                // The article list belongs to the page it was opened on.
                if (selectMode == SELECT_ARTICLE) {
                    hideSelectList();
                }
            }
        });
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onSelectItem(position);
            }
        });
        requestPapers();
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        // Starts again from the step that failed.
        if (currentPaper == null) {
            requestPapers();
        } else if (currentDate == null) {
            // Papers are loaded but no date is chosen, for example because the dates request
            // failed after selectPaper cleared currentDate; only that paper's dates are fetched
            // again.
            requestDates(currentPaper);
        } else {
            requestPages(currentPaper, currentDate);
        }
    }

    /**
     * 切换报纸
     */
    @Event(R.id.tv_paper_name)
    private void onClickPaperName(View view) {
        if (papers.isEmpty()) {
            return;
        }
        // Names keep the order of papers, so a list position maps straight to a papers index in
        // onSelectItem.
        List<String> names = new ArrayList<>();
        for (Paper paper : papers) {
            names.add(paper.name);
        }
        showSelectList(SELECT_PAPER, names);
    }

    /**
     * 选择往期
     */
    @Event(R.id.tv_paper_date)
    private void onClickPaperDate(View view) {
        if (dates.isEmpty()) {
            return;
        }
        showSelectList(SELECT_DATE, dates);
    }

    /**
     * 选择版面
     */
    @Event(R.id.tv_page_name)
    private void onClickPageName(View view) {
        List<String> names = new ArrayList<>();
        for (Page page : pages) {
            // Page 3 named 要闻 is listed as 第3版：要闻. The list index equals the pager position, so
            // SELECT_PAGE can pass it straight to setCurrentItem.
            names.add("第" + page.pageNo + "版：" + page.pageName);
        }
        if (!names.isEmpty()) {
            showSelectList(SELECT_PAGE, names);
        }
    }

    /**
     * 本版文章
     */
    private void onClickPage(int position) {
        // position is the pager page whose image was tapped. Titles keep the page's article order,
        // so onSelectItem can index the same list with the tapped row.
        List<String> titles = new ArrayList<>();
        for (Content article : pages.get(position).articles) {
            titles.add(article.getTitle());
        }
        if (titles.isEmpty()) {
            showToast("本版暂无文章");
            return;
        }
        showSelectList(SELECT_ARTICLE, titles);
    }

    private void showSelectList(int mode, List<String> items) {
        // A second tap on the same label closes the list.
        if (selectMode == mode) {
            hideSelectList();
            return;
        }
        // A different mode while another list is open just replaces its rows.
        selectMode = mode;
        // The adapter gets a copy, so clearing papers, dates or pages later does not change the
        // rows on screen; onSelectItem therefore checks positions against the live lists.
        selectList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(items)));
        selectList.setVisibility(View.VISIBLE);
    }

    private void hideSelectList() {
        // Resetting the mode makes the next tap on any label open its list rather than close it.
        selectMode = SELECT_NONE;
        selectList.setVisibility(View.GONE);
    }

    private void onSelectItem(int position) {
        // The mode is read before hideSelectList resets it to SELECT_NONE, and the item is then
        // acted on with the list already closed.
        int mode = selectMode;
        hideSelectList();
        if (mode == SELECT_PAPER && position < papers.size()) {
            Paper paper = papers.get(position);
            // Picking the current paper or date again sends no request.
            if (paper != currentPaper) {
                selectPaper(paper);
            }
        } else if (mode == SELECT_DATE && position < dates.size()) {
            String date = dates.get(position);
            if (!date.equals(currentDate)) {
                selectDate(date);
            }
        } else if (mode == SELECT_PAGE && position < pages.size()) {
            viewPager.setCurrentItem(position);
        } else if (mode == SELECT_ARTICLE && viewPager.getCurrentItem() < pages.size()) {
            List<Content> articles = pages.get(viewPager.getCurrentItem()).articles;
            if (position < articles.size()) {
                OpenHandler.openContent(context, articles.get(position));
            }
        }
    }

    private void selectPaper(Paper paper) {
        // Clears the date and pages before asking for dates, so the old issue is not shown under
        // the new paper's name while the reply is pending. A null currentDate also makes reload
        // fetch the dates.
        currentPaper = paper;
        currentDate = null;
        paperNameTV.setText(paper.name);
        paperDateTV.setText("");
        dates.clear();
        showPages(new ArrayList<Page>());
        requestDates(paper);
    }

    private void selectDate(String date) {
        currentDate = date;
        paperDateTV.setText(date);
        requestPages(currentPaper, date);
    }

    /**
     * 返回键：选择列表打开时先关闭列表
     */
    @Override
    public boolean onClickBackKey() {
        // Returns true only when it closed an open list.
        if (selectList != null && selectList.getVisibility() == View.VISIBLE) {
            hideSelectList();
            return true;
        }
        return false;
    }

    // ---------------- 请求 ----------------

    private void requestPapers() {
        startLoading();
        // Replaces the paper list and selects the first paper, which starts the dates request. An
        // empty list leaves currentPaper null and shows 暂无报纸 in the name label, and no further
        // request follows.
        Api.requestPagerNameData(new PaperCallback() {
            @Override
            void onData(JSONArray list) throws JSONException {
                papers.clear();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject obj = list.getJSONObject(i);
                    papers.add(new Paper(obj.getString("id"), obj.getString("name")));
                }
                if (papers.isEmpty()) {
                    paperNameTV.setText("暂无报纸");
                    return;
                }
                selectPaper(papers.get(0));
            }
        });
    }

    private void requestDates(final Paper paper) {
        startLoading();
        Api.requestPagerDateData(paper.id, new PaperCallback() {
            @Override
            void onData(JSONArray list) throws JSONException {
                // A reply for a paper that is no longer selected is dropped.
                if (paper != currentPaper) {
                    return;
                }
                // Dates arrive newest first, so dates.get(0) opens the latest issue. With no dates
                // the date label shows 暂无报纸 and the pages stay as selectPaper emptied them.
                dates.clear();
                for (int i = 0; i < list.length(); i++) {
                    dates.add(list.getJSONObject(i).getString("date"));
                }
                if (dates.isEmpty()) {
                    paperDateTV.setText("暂无报纸");
                    return;
                }
                selectDate(dates.get(0));
            }
        });
    }

    private void requestPages(final Paper paper, final String date) {
        startLoading();
        // The screen width and the display's pixel height are sent with the request as strings.
        String width = String.valueOf(DeviceUtils.getScreenWidth(context));
        String height = String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
        Api.requestPagerDataFromDate(date, paper.id, width, height, new PaperCallback() {
            @Override
            void onData(JSONArray list) throws JSONException {
                if (paper != currentPaper || !date.equals(currentDate)) {
                    return;
                }
                List<Page> result = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject obj = list.getJSONObject(i);
                    // Every field except articleList and contentId is read with a throwing getter.
                    // One missing field fails the whole reply into the reload path, and the pages
                    // shown before stay.
                    Page page = new Page(obj.getInt("pageNo"), obj.getString("pageName"), obj.getString("imgUrl"));
                    JSONArray articles = obj.optJSONArray("articleList");
                    // A page without articleList gets no articles, and tapping its image shows the
                    // 本版暂无文章 toast.
                    for (int j = 0; articles != null && j < articles.length(); j++) {
                        JSONObject a = articles.getJSONObject(j);
                        Content article = new Content();
                        article.setId(a.getInt("id"));
                        // contentId falls back to id: an article with id 57 and no contentId gets
                        // contentId 57. The fallback getInt runs even when contentId is present.
                        article.setContentId(a.optInt("contentId", a.getInt("id")));
                        article.setContentType(a.getInt("contentType"));
                        article.setTitle(a.getString("title"));
                        page.articles.add(article);
                    }
                    result.add(page);
                }
                showPages(result);
            }
        });
    }

    private void showPages(List<Page> result) {
        // The list is refilled in place. POSITION_NONE from getItemPosition makes the pager drop
        // and rebuild every page view.
        pages.clear();
        pages.addAll(result);
        pageAdapter.notifyDataSetChanged();
        // Jumps to the first page without animation. showPageName is called directly because the
        // pager reports no page change when it was already on page 0.
        viewPager.setCurrentItem(0, false);
        showPageName(0);
    }

    private void showPageName(int position) {
        // With 8 pages, position 2 holding page 3 named 要闻 reads 第3版：要闻（3/8）; an empty list clears
        // the label.
        if (position >= 0 && position < pages.size()) {
            Page page = pages.get(position);
            pageNameTV.setText("第" + page.pageNo + "版：" + page.pageName + "（" + (position + 1) + "/" + pages.size() + "）");
        } else {
            pageNameTV.setText("");
        }
    }

    private void startLoading() {
        // The increment must come before the callback is built, because PaperCallback copies
        // requestSeq into its seq field when it is constructed.
        requestSeq++;
        reload.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shared reply handling for the three e-paper calls: a reply whose suc is not 1, an unreadable
     * reply or a network error shows the reload button; a good one hands data.list on.
     */
    private abstract class PaperCallback implements Callback.CommonCallback<String> {

        /**
         * Captured when the anonymous callback is created inside a request method, right after
         * startLoading raised the counter. Any later request makes seq differ from requestSeq.
         */
        private final int seq = requestSeq;

        abstract void onData(JSONArray list) throws JSONException;

        @Override
        public void onSuccess(String result) {
            // Drops replies that arrive after the fragment lost its view or after a newer request
            // started, so stale data never overwrites the lists.
            if (!isAdded() || getView() == null || seq != requestSeq) {
                return;
            }
            try {
                if (!JsonParser.isSuccess(result)) {
                    reload.setVisibility(View.VISIBLE);
                    return;
                }
                // A JSONException thrown inside onData also lands in the catch, so a malformed
                // entry shows reload just as a malformed envelope does.
                onData(JsonParser.filterData(result).getJSONArray("list"));
            } catch (JSONException e) {
                L.w(TAG, "epaper reply: " + e);
                reload.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            L.w(TAG, "epaper request failed: " + ex);
            // Errors from superseded requests are logged but change nothing on screen.
            if (reload != null && seq == requestSeq) {
                reload.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Only the newest request hides the overlay, so an older request that finishes late
            // does not hide the spinner of one still running.
            if (loadingLayout != null && seq == requestSeq) {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 版面图片，一页一张，按宽度铺满。
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new ImageView is made for each position. The captured position routes a tap to
            // that page's article list.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPage(position);
                }
            });
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            GlideUtils.loaderImage(context, pages.get(position).imgUrl, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are replaced as a whole when the date changes.
            return POSITION_NONE;
        }
    }

    /**
     * Compared by reference, not by id, in onSelectItem and in the date and page reply checks.
     */
    private static class Paper {
        final String id;
        final String name;

        Paper(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * articles is filled after construction, while articleList is parsed.
     */
    private static class Page {
        final int pageNo;
        final String pageName;
        final String imgUrl;
        final List<Content> articles = new ArrayList<>();

        Page(int pageNo, String pageName, String imgUrl) {
            this.pageNo = pageNo;
            this.pageName = pageName;
            this.imgUrl = imgUrl;
        }
    }
}
