package com.daltator.shishiyaowen.ui.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.PagedListFragment;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

/**
 * 专题里一个类别的内容列表：按类别 id 分页加载，显示标题，点一行打开该内容。
 */
public class SpecialListFragment extends PagedListFragment<Content> {

    private int contentClassifyId;
    private int specialId;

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
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //根据类别ID查内容
    @Override
    protected void loadData() {
        Api.listSpecialContentsByContentClassifyId(contentClassifyId, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                showPage(JsonParser.listSpecialContentsByContentClassifyId(result, contentClassifyId));
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                pageFailed();
            }
        });
    }

    @Override
    protected View createItem(final Content content, int position) {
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
