/*
 * Shows a paged list of comments for the Content passed in the intent, in a RecyclerView inside a
 * pull-to-refresh layout. Every load goes through requestData, which asks loadComments for the
 * current page. A first-page result replaces the shared comments list, and any other page is
 * appended to it; the adapter and the view holders read that same list. The initial load, a
 * refresh and a successful publish (CommentEvent) call setFirstPage before requesting, while
 * load-more calls nextPage. The data source and the actions can be swapped through loadComments,
 * publish, reply, showsReplies and readContent, as HtmlCommentReplyActivity does.
 */
package com.daltator.shishiyaowen.ui.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.event.CommentEvent;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.ZanCallbackInterface;
import com.daltator.shishiyaowen.ui.handler.CallbackHandle;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.TopCommentHandler;
import com.daltator.shishiyaowen.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 文字评论列表：内容的评论，新的在前，下拉刷新、滑到底加载下一页。每条可以点赞、回复，点开看它的
 * 回复；底部发表评论。发表成功（CommentEvent）后从第一页重新加载。
 * Opened by OpenHandler.openCommentActivity.
 * Extras: content.
 */
public class HtmlCommentActivity extends BaseActivityByDust {

    /**
     * Protected so a subclass can change the header text after the base setup has run.
     */
    @ViewInject(R.id.userHeaderText)
    protected TextView userHeaderText;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    /**
     * Set once at the start of initEventAndData; loadComments, publish and reply all dereference
     * it, so it must never be null when a request is made.
     */
    protected Content content;
    /**
     * Shared by the adapter, the row click listener and the success callback; it is cleared only
     * when a first-page result arrives.
     */
    private List<Comment> comments = new ArrayList<>();
    private CommentAdapter adapter = new CommentAdapter();
    /**
     * Shared paging state, changed by refresh, load-more and CommentEvent before each request and
     * passed to the API call and to CallbackHandle.
     */
    protected Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initEventAndData() {
        // Must run before the requestData at the end of this method, because loadComments reads
        // content's id and type.
        content = readContent();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page.setFirstPage();
                requestData();
            }
        });
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request, so the success callback sees a page that
                // is not the first one and appends instead of clearing.
                page.nextPage();
                requestData();
            }
        });
        // When showsReplies is false no item click listener is registered, so tapping a row does
        // nothing.
        if (showsReplies()) {
            recyclerView.setOnItemClickListener(new LoadMoreRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes comments directly, which matches the adapter because
                    // the adapter also reads comments by position.
                    openReplies(comments.get(position));
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registered here and unregistered in onDestroy, so CommentEvents reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        page.setFirstPage();
        requestData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Expects a Serializable Content under the key content; an overriding subclass can supply it
     * another way.
     */
    protected Content readContent() {
        return (Content) getIntent().getSerializableExtra("content");
    }

    /**
     * Asks for the current page of comments.
     */
    protected void loadComments(CallbackHandle callback) {
        // Queries by the content's real id and content type for the page currently held in page.
        Api.listCommentByContentIdAndType(content.getRealId(), content.getContentType(), page, callback);
    }

    /**
     * Example: after the first load and one load-more, comments holds pages 1 and 2. A refresh
     * then calls setFirstPage, and on its success the list is cleared and refilled with page 1
     * only.
     */
    private void requestData() {
        loadComments(new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                List<Comment> list = JsonParser.listCommentByContentIdAndType(result);
                // Clearing happens inside the success callback, not when the refresh starts, so
                // the old rows stay visible until the new page arrives.
                if (page.isFirstPage()) {
                    comments.clear();
                }
                // A null parse result adds nothing; on the first page this leaves the list empty,
                // because it was cleared just above.
                if (list != null) {
                    comments.addAll(list);
                }
                adapter.notifyDataSetChanged();
                recyclerView.notifyMoreFinish(list);
            }
        });
    }

    /**
     * 评论发表成功，重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommentThread(CommentEvent event) {
        // Only events whose i is positive trigger a reload from the first page; zero or negative
        // values are ignored.
        if (event.i > 0) {
            page.setFirstPage();
            requestData();
        }
    }

    /**
     * Bound by xUtils to clicks on btn_comment_publish.
     */
    @Event(R.id.btn_comment_publish)
    private void onClickPublish(View v) {
        publish();
    }

    @Event(R.id.back)
    private void onClickBack(View v) {
        finish();
    }

    /**
     * 发表评论
     */
    protected void publish() {
        // Opens the publish screen for the whole content; HtmlCommentReplyActivity overrides this
        // to reply to its parent comment instead.
        OpenHandler.openCommentPublish(this, content, false);
    }

    /**
     * 回复一条评论
     */
    protected void reply(Comment comment) {
        // Replies are addressed by the tapped comment's id.
        OpenHandler.openCommentToReply(this, content, comment.getId(), false);
    }

    /**
     * 查看一条评论的回复
     */
    private void openReplies(Comment comment) {
        OpenHandler.openHtmlCommentReplyActivity(this, content, comment.getId());
    }

    /**
     * Whether a row opens its comment's replies (a row tap and 查看回复).
     */
    protected boolean showsReplies() {
        // HtmlCommentReplyActivity returns false, which skips the row click listener and hides the
        // more view in every view holder.
        return true;
    }

    /**
     * Reads comments directly, so every change to that list must be followed by a notify call, as
     * requestData and the top callback do.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_html_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            holder.setComment(comments.get(position));
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }

    /**
     * The click listeners are created once per holder, but they act on the comment field, which
     * setComment replaces on every bind, so each tap applies to the row as currently bound.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView name, text, time, zan, more, reply;
        private Comment comment;

        CommentViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            text = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            zan = (TextView) itemView.findViewById(R.id.tv_zan);
            more = (TextView) itemView.findViewById(R.id.tv_more);
            reply = (TextView) itemView.findViewById(R.id.tv_reply);
            // showsReplies is read once, when the holder is built, not on each bind.
            more.setVisibility(showsReplies() ? View.VISIBLE : View.GONE);
            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handles the bound comment; on success the whole list is rebound, so
                    // setComment reads getTopCount again for every visible row.
                    TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                        @Override
                        public void onComplete(boolean success, int topCount) {
                            if (success) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReplies(comment);
                }
            });
            reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reply(comment);
                }
            });
        }

        void setComment(Comment comment) {
            this.comment = comment;
            name.setText(comment.getMemberName());
            text.setText(comment.getText());
            time.setText(comment.getCreateTime());
            // The label string, one space and the count; for example, a count of 12 shows the
            // label followed by " 12".
            zan.setText(getString(R.string.txt_tv_zan_2) + " " + comment.getTopCount());
        }
    }
}
