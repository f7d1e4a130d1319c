package com.daltator.shishiyaowen.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltator.shishiyaowen.bean.Page;

import java.util.List;

/**
 * A list built in code that loads page by page. A "加载更多" row at the end asks for the next page;
 * it reads the empty text when the first page brings nothing and "没有更多了" after the last one.
 * A page that brings nothing or fails is stepped back, so the next tap asks for it again.
 */
public abstract class PagedListFragment<T> extends Fragment {

    protected Page page = new Page();
    private LinearLayout listLayout;
    private TextView moreView;
    private int count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        listLayout = new LinearLayout(getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);

        moreView = new TextView(getContext());
        moreView.setPadding(30, 30, 30, 30);
        moreView.setText("加载更多");
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.nextPage();
                loadData();
            }
        });
        listLayout.addView(moreView);

        page.setFirstPage();
        count = 0;
        loadData();
        return scrollView;
    }

    /**
     * Requests the current page; the reply goes to showPage, a failure to pageFailed.
     */
    protected abstract void loadData();

    /**
     * The row of one item; position counts the rows already shown.
     */
    protected abstract View createItem(T item, int position);

    protected String emptyText() {
        return "暂无内容";
    }

    /**
     * Shows that there is nothing to load at all.
     */
    protected void showEmpty() {
        moreView.setText(emptyText());
    }

    protected void showPage(List<T> items) {
        if (items == null || items.isEmpty()) {
            page.rollBackPage();
            moreView.setText(count == 0 ? emptyText() : "没有更多了");
            return;
        }
        for (T item : items) {
            listLayout.addView(createItem(item, count), listLayout.getChildCount() - 1);
            count++;
        }
        moreView.setText("加载更多");
    }

    protected void pageFailed() {
        page.rollBackPage();
    }
}
