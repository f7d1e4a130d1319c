package com.daltator.shishiyaowen.ui.liveroom;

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
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.listener.CallBack;

import java.util.List;

/**
 * 直播间评论页：按直播间内容分页加载用户评论。content 可能为空（页面先于直播间信息创建），此时不加载。
 */
public class LiveRoomCommentFragment extends Fragment {

    private Content content;
    private int styleType;

    private Page page = new Page();
    private LinearLayout listLayout;
    private TextView moreView;
    private int count;

    public static LiveRoomCommentFragment newInstance(Content content, int styleType) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        args.putInt("styleType", styleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            content = (Content) args.getSerializable("content");
            styleType = args.getInt("styleType", 0);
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

    //评论列表
    private void loadData() {
        if (content == null) {
            moreView.setText("暂无评论");
            return;
        }
        Api.listCommentByContentIdAndType(content.getRealId(), content.getContentType(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Comment> comments = JsonParser.listCommentByContentIdAndType(result);
                if (comments == null || comments.isEmpty()) {
                    page.rollBackPage();
                    moreView.setText(count == 0 ? "暂无评论" : "没有更多了");
                    return;
                }
                for (Comment comment : comments) {
                    listLayout.addView(createItem(comment), listLayout.getChildCount() - 1);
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

    private View createItem(Comment comment) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(30, 20, 30, 20);

        TextView name = new TextView(getContext());
        name.setText(comment.getMemberName());
        item.addView(name);

        TextView text = new TextView(getContext());
        text.setText(comment.getText());
        item.addView(text);
        return item;
    }
}
