/*
 * Shows a video's description in a single TextView and renders it as HTML. A fixed placeholder is
 * shown when the description is null or empty. The text is read once during onViewCreated, so
 * setContent_info must be called before the view is created. Calling it afterwards does not change
 * what is already displayed.
 */
package com.daltator.shishiyaowen.ui.video.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;

public class VideoInfoFragment extends BaseFragment {
    @ViewInject(R.id.video_detail_info)
    private TextView detail_info;
    /**
     * This is raw HTML source. It is converted with Html.fromHtml at display time, not when it is
     * stored.
     */
    private String content_info;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videodet_info,null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init(){
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the placeholder.
        if(TextUtils.isEmpty(content_info)){
            detail_info.setText("暂无视频简介");
        }else {
            detail_info.setText(Html.fromHtml(content_info));
        }
    }

    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }
}
