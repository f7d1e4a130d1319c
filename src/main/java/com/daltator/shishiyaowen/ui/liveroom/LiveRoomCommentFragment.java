/*
 * Plugs into PagedListFragment: this class supplies the request for one page, the empty text and a
 * row view, and hands each answer back through showPage or pageFailed. Content and styleType
 * arrive through the arguments Bundle that newInstance fills.
 */
package com.daltator.shishiyaowen.ui.liveroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.PagedListFragment;

/**
 * 直播间评论页：按直播间内容分页加载用户评论。content 可能为空（页面先于直播间信息创建），此时不加载。
 */
public class LiveRoomCommentFragment extends PagedListFragment<Comment> {

    /**
     * Stays null when the arguments carry none, which sends loadData straight to showEmpty.
     */
    private Content content;
    private int styleType;

    /**
     * putSerializable takes a Serializable, so Content must implement it. A null content can be
     * passed and is read back as null.
     */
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
        // The arguments are read before super.onCreateView, so the fields are already set whatever
        // the base class does from there.
        Bundle args = getArguments();
        if (args != null) {
            content = (Content) args.getSerializable("content");
            styleType = args.getInt("styleType", 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String emptyText() {
        return "暂无评论";
    }

    //评论列表
    @Override
    protected void loadData() {
        if (content == null) {
            showEmpty();
            return;
        }
        // Comments are keyed by the content's realId and contentType. page is the base class's
        // paging state.
        Api.listCommentByContentIdAndType(content.getRealId(), content.getContentType(), page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                showPage(JsonParser.listCommentByContentIdAndType(result));
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                pageFailed();
            }
        });
    }

    @Override
    protected View createItem(Comment comment, int position) {
        // Rows are built in code without a layout. setPadding takes pixels, so 30 and 20 give the
        // same pixel gap on every screen density.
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
