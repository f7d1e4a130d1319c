/*
 * Home screen with two tabs in a ViewPager: a MediaContentListFragment for media 0 and category 0,
 * and a SubcriceHornFragment. The TabLayout follows the pager, and updateViews does nothing.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment;
import com.daltator.shishiyaowen.ui.basic.TabPagerAdapter;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MediaHomeFragment extends MvpBaseFragment {
    @BindView(R.id.column_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.column_view_pager)
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    public static MediaHomeFragment newInstance() {
        MediaHomeFragment fragment = new MediaHomeFragment();
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home_media;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViews() {
        ViewUtils.setTabLayoutColors(tabLayout, getActivity());
        // Both ids are 0, so this tab's presenter is asked for "0" and "0".
        Fragment mFragment = MediaContentListFragment.
                newInstance(0,0);
        SubcriceHornFragment subcriceHornFragment = new SubcriceHornFragment();
        // Titles are added in the same order as fragmentList, so the first title goes with the
        // content list and the second with the subscription fragment.
        tabList.add("最新");
        tabList.add("关注");
        fragmentList.add(mFragment);
        fragmentList.add(subcriceHornFragment);


        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
