/*
 * Plugs into PagedListFragment: it requests guest speeches for one room page by page and builds
 * each row in code from a Comment. The two setters store listeners in fields that createItem reads
 * while building rows. roomId and styleType come from the arguments Bundle.
 */
package com.daltator.shishiyaowen.ui.liveroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.PagedListFragment;
import com.daltator.shishiyaowen.ui.liveroom.interfaces.CommentListener;
import com.daltator.shishiyaowen.ui.liveroom.interfaces.OnClickImage;


/**
 * 直播间模板页：嘉宾发言列表。参数 roomId、styleType 由 setArguments 传入；
 * 点视频图标交给 setOnClickListenerItemVoid 的监听（view 的 tag 是该条 Comment），
 * 点“评论”交给宿主 Activity 的 CommentListener（传入行号）。
 */
public class LiveRoomTabTemplateFragment extends PagedListFragment<Comment> {

    /**
     * Stays 0 when the arguments lack roomId, and the request is then sent for room 0.
     */
    private int roomId;
    private int styleType;
    /**
     * Read in createItem as each row is built, so it must be set before rows are made. Rows
     * already built keep the listener that was in the field at that time.
     */
    private View.OnClickListener onClickListenerItemVoid;
    private OnClickImage onClickListenerBigImage;

    public void setOnClickListenerItemVoid(View.OnClickListener listener) {
        this.onClickListenerItemVoid = listener;
    }

    public void setOnClickListenerBigImage(OnClickImage listener) {
        this.onClickListenerBigImage = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The defaults of 0 apply when a key is absent from the Bundle.
            roomId = args.getInt("roomId", 0);
            styleType = args.getInt("styleType", 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //分页获取嘉宾发言（speechId 为空即全部发言）
    @Override
    protected void loadData() {
        // page is the base class's paging state. Each answer is parsed and handed to showPage, and
        // a failure goes to pageFailed.
        Api.listGuestReviewByLiveroomidAndSpeechId(roomId, "", page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                showPage(JsonParser.listGuestReviewByLiveroomid(result));
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                pageFailed();
            }
        });
    }

    @Override
    protected View createItem(final Comment comment, final int position) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(30, 20, 30, 20);

        TextView name = new TextView(getContext());
        name.setText(comment.getMemberName());
        item.addView(name);

        TextView text = new TextView(getContext());
        text.setText(comment.getText());
        item.addView(text);

        // Only comments with a video URL get a play icon. Its tag carries the comment, so one
        // shared listener can tell which row was tapped.
        if (!TextUtils.isEmpty(comment.getVideoUrl())) {
            ImageView play = new ImageView(getContext());
            play.setImageResource(android.R.drawable.ic_media_play);
            play.setTag(comment);
            play.setOnClickListener(onClickListenerItemVoid);
            item.addView(play);
        }

        TextView commentView = new TextView(getContext());
        // The count is shown in brackets, so 5 gives 评论(5).
        commentView.setText("评论(" + comment.getCommentCount() + ")");
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is false for a null activity. A tap after the fragment is detached,
                // or in a host without CommentListener, therefore does nothing.
                if (getActivity() instanceof CommentListener) {
                    ((CommentListener) getActivity()).commentListener(position);
                }
            }
        });
        item.addView(commentView);
        return item;
    }
}
