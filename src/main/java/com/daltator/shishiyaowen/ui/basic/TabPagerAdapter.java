/*
 * Feeds a pager from two lists the caller pairs by index. The fragment list alone decides the page
 * count, and titles are only read for labels, so a null or shorter title list gives blank titles
 * instead of an error.
 */
package com.daltator.shishiyaowen.ui.basic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fixed fragments; titles and fragments are paired by index.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> titles;
    private final ArrayList<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, getCount reports 3 and position 2 gets "".
        if (titles == null || position >= titles.size()) {
            return "";
        }
        return titles.get(position);
    }
}
