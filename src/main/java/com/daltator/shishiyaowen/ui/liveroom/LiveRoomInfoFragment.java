/*
 * Shows an HTML string from the arguments in a WebView created in code, with no layout file.
 */
package com.daltator.shishiyaowen.ui.liveroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The live room's 详情 tab: the room's introduction, which the server sends as HTML.
 */
public class LiveRoomInfoFragment extends Fragment {

    /**
     * These keys tie the values written in newInstance to the ones read back in onCreateView.
     */
    private static final String KEY_INFO = "info";
    private static final String KEY_STYLE = "styleType";

    public static LiveRoomInfoFragment newInstance(String info, int styleType) {
        LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
        Bundle args = new Bundle();
        args.putString(KEY_INFO, info);
        args.putInt(KEY_STYLE, styleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        String info = getArguments() != null ? getArguments().getString(KEY_INFO) : null;
        // A missing info string or missing arguments load an empty page instead of passing null.
        webView.loadDataWithBaseURL(null, info != null ? info : "", "text/html", "utf-8", null);
        return webView;
    }
}
