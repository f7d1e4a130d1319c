/*
 * Feeds the first-launch guide pager one Fragment per page, in the order of the given list.
 */
package com.daltator.shishiyaowen.ui.splash;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首次启动引导页的页面适配器，每页一个 fragment，顺序与传入的列表相同
 */
public class SplashViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public SplashViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself, so each position maps to one fragment object.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return fragments != null ? fragments.size() : 0;
    }
}
