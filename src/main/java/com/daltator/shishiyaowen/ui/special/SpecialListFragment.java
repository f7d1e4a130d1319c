package com.daltator.shishiyaowen.ui.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

import java.util.List;

/**
 * 专题里一个类别的内容列表：按类别 id 分页加载，显示标题，点一行打开该内容。
 */
public class SpecialListFragment extends Fragment {

    private int contentClassifyId;
    private int specialId;

    private Page page = new Page();
    private LinearLayout listLayout;
    private TextView moreView;
    private int count;

    public static SpecialListFragment newInstance(int contentClassifyId, int specialId) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putInt("contentClassifyId", contentClassifyId);
        args.putInt("specialId", specialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            contentClassifyId = args.getInt("contentClassifyId", 0);
            specialId = args.getInt("specialId", 0);
        }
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

    //根据类别ID查内容
    private void loadData() {
        Api.listSpecialContentsByContentClassifyId(contentClassifyId, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> contents = JsonParser.listSpecialContentsByContentClassifyId(result, contentClassifyId);
                if (contents == null || contents.isEmpty()) {
                    page.rollBackPage();
                    moreView.setText(count == 0 ? "暂无内容" : "没有更多了");
                    return;
                }
                for (Content content : contents) {
                    listLayout.addView(createItem(content), listLayout.getChildCount() - 1);
                    count++;
                }
                moreView.setText("加载更多");
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                page.rollBackPage();
            }
        });
    }

    private View createItem(final Content content) {
        TextView title = new TextView(getContext());
        title.setPadding(30, 30, 30, 30);
        title.setText(content.getTitle());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(getContext(), content);
            }
        });
        return title;
    }
}
