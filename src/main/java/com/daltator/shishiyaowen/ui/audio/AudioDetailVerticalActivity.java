/*
 * Fetches one audio item by the intent's id, countID and special flag, then fills the title, date
 * and summary. It builds the GSY player on the first stream of the first segment and shows related
 * items below. The player's own state drives the play button and status text. showState runs after
 * each tap and from the start-prepared, prepared and error callbacks. content stays null until a
 * fetch returns a nonzero id, and taps on play are ignored until then. The shared GSYVideoManager
 * is paused with the activity and released when it is destroyed.
 */
package com.daltator.shishiyaowen.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Segment;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.adapter.NewsListAdapter;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频详情页：封面上的播放器播放音频的第一段（Api.getAudionContentById），"播放"按钮播放/暂停并显示播放状态，
 * 下面是简介和相关音频。
 * Opened by OpenHandler.openAudioDetailActivity for AUDIO content. Extras: id, countID, is_special_content.
 */
public class AudioDetailVerticalActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title) private TextView titleTV;
    @ViewInject(R.id.video_player) private StandardGSYVideoPlayer player;
    @ViewInject(R.id.tv_play) private TextView playTV;
    @ViewInject(R.id.tv_state) private TextView stateTV;
    @ViewInject(R.id.tv_time) private TextView timeTV;
    @ViewInject(R.id.tv_summary) private TextView summaryTV;
    @ViewInject(R.id.recyclerView) private RecyclerView recyclerView;

    /**
     * Request keys read from the intent in initEventAndData; each is 0 when its extra is missing.
     */
    private int id;
    private int countID;
    private int isSpecialContent;
    /**
     * Set only by a successful fetch with a nonzero id; onClickPlay and initPlayer rely on it
     * being set.
     */
    private Content content;
    /**
     * Cleared and refilled in place on each successful fetch rather than replaced, then the
     * adapter is notified.
     */
    private List<Content> relatedContents = new ArrayList<>();
    private NewsListAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_audio_detail;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as 0 and is sent to the server unchanged.
        id = getIntent().getIntExtra("id", 0);
        countID = getIntent().getIntExtra("countID", 0);
        isSpecialContent = getIntent().getIntExtra("is_special_content", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsListAdapter(this, relatedContents);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes relatedContents, the list given to the adapter.
                OpenHandler.openContent(context, relatedContents.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Event(R.id.ll_top_back)
    private void onClickBack(View v) {
        finish();
    }

    /**
     * 播放中点一下暂停，暂停时继续，其余从头播放
     */
    @Event(R.id.tv_play)
    private void onClickPlay(View v) {
        // The player is built in initPlayer only after content is set, so before that a tap does
        // nothing.
        if (content == null) return;
        int state = player.getCurrentState();
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            player.onVideoPause();
        } else if (state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
            player.onVideoResume();
        } else {
            // Any other state, including error, calls startPlayLogic, so a tap after a failure
            // tries again.
            player.startPlayLogic();
        }
        // The state is read right after the call; a prepare that ends later updates the text
        // through the callbacks registered in initPlayer.
        showState();
    }

    private void requestData() {
        try {
            // Anything thrown while issuing the request is only printed, leaving the page empty.
            Api.getAudionContentById(id, countID, isSpecialContent, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Content audio = JsonParser.getAudionContentById(result);
                    // A parse that yields id 0 counts as no data: content and all views keep their
                    // previous values.
                    if (audio.getId() == 0) {
                        return;
                    }
                    content = audio;
                    titleTV.setText(content.getTitle());
                    timeTV.setText(Utils.cutDate(content.getPublishTime()));
                    summaryTV.setText(content.getSummary());
                    // initPlayer runs after content is assigned because it reads the segments,
                    // image and title from it.
                    initPlayer();
                    // A null related list from the server leaves the list empty instead of failing
                    // in addAll.
                    relatedContents.clear();
                    if (content.getRelatedContents() != null) {
                        relatedContents.addAll(content.getRelatedContents());
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放第一段的第一路流，封面用音频的图片
     */
    private void initPlayer() {
        // Stays empty when there is no segment or the first segment has no stream, so the player
        // is built with an empty URL.
        String url = "";
        List<Segment> segments = content.getSegments();
        if (segments != null && !segments.isEmpty() && segments.get(0).getStreamList() != null
                && !segments.get(0).getStreamList().isEmpty()) {
            url = segments.get(0).getStreamList().get(0).getPlayUrl();
        }
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderImage(context, content.getImgUrl(), cover);
        // build(player) applies these options to the injected player. The three callbacks only
        // refresh the button and the status text.
        new GSYVideoOptionBuilder()
                .setThumbImageView(cover)
                .setUrl(url)
                .setVideoTitle(content.getTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        showState();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        showState();
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        showState();
                    }
                })
                .build(player);
        // Shows the state as it is right after build, before any playback has begun.
        showState();
    }

    /**
     * 按播放器的状态显示按钮文字和状态
     */
    private void showState() {
        int state = player.getCurrentState();
        // The button reads 暂停 only while playing, matching onClickPlay, where a tap in that state
        // pauses; every other state shows 播放.
        playTV.setText(state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING ? "暂停" : "播放");
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING) {
            stateTV.setText("正在加载…");
        } else if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            stateTV.setText("正在播放");
        } else if (state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
            stateTV.setText("已暂停");
        } else if (state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
            stateTV.setText("播放失败");
        } else {
            // States not listed above, such as normal or auto-complete, clear the status text.
            stateTV.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player manager when the page leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases every player held by GSYVideoManager before the activity goes, which stops the
        // audio.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
