/*
 * Shows one tab per video column over a ViewPager, each page a VideoListFragment for that column's
 * id. The adapter is built empty in onViewCreated and tied to the tabs. getVideoChannel then fills
 * columns from the reply and notifies the adapter, and the tabs are rebuilt from getPageTitle.
 */
package com.daltator.shishiyaowen.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.video.fragment.VideoListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 资讯里的视听栏目（栏目 id 34）：视频频道做成标签，每个频道一页视频列表。
 */
@ContentView(R.layout.fragment_video_hear)
public class VideoHearFragment extends BaseFragment {

    @ViewInject(R.id.video_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.video_view_pager)
    private ViewPager viewPager;

    /**
     * Read by all three adapter methods; it is changed only together with notifyDataSetChanged.
     */
    private List<Column> columns = new ArrayList<Column>();
    private FragmentStatePagerAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter reads columns itself, so a new channel list only needs notifyDataSetChanged.
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Builds a new list fragment when the pager asks for one; the state adapter may
                // destroy it and create it again as the user pages away and back.
                return VideoListFragment.newInstance(columns.get(position).getId());
            }

            @Override
            public int getCount() {
                return columns.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return columns.get(position).getName();
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        getVideoChannel();
    }

    /**
     * 视频频道。A failed request keeps the channels already shown.
     */
    private void getVideoChannel() {
        Api.getHomeVideoListenerList(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Column> list = JsonParser.getVideoHeatColumnList(result);
                // An empty reply is treated like a failure and keeps the current tabs. The update
                // is also skipped when tabLayout is null.
                if (list.isEmpty() || tabLayout == null) {
                    return;
                }
                columns.clear();
                columns.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
