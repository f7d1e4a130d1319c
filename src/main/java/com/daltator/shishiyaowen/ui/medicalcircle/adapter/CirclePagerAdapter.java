/*
 * Supplies one fragment per tab column to a ViewPager and chooses the fragment class from the
 * column id. Each getItem call builds a new fragment, gives most of them a "columnId" argument,
 * and records the fragment's tag under its position. getFragmentByPosition looks that tag up in
 * the FragmentManager passed to the constructor. notifyFragmentByPosition drops a stored tag
 * before refreshing. Because getItemPosition reports every page as gone, each refresh rebuilds the
 * pages the pager holds.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.ui.basic.EmptyFragment;
import com.daltator.shishiyaowen.ui.medicalcircle.fragment.CircleContentListFragment;
import com.daltator.shishiyaowen.ui.medicalcircle.fragment.CircleExchangeListFragment;
import com.daltator.shishiyaowen.ui.medicalcircle.fragment.PopularListFragment;
import com.daltator.shishiyaowen.ui.medicalcircle.fragment.PunchCardFragment;

import java.util.List;

public class CirclePagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = CirclePagerAdapter.class.getSimpleName();
    private Context context;
    private List<Column> tabColumns;
    /**
     * Maps a page position to the tag read from the fragment when getItem created it. The entry is
     * overwritten each time getItem runs for that position.
     */
    protected SparseArray<String> tags = new SparseArray<>();
    private FragmentManager mFragmentManager;
    public CirclePagerAdapter(FragmentManager fm, Context context, List<Column> tabColumns) {
        super(fm);
        this.context = context;
        this.tabColumns = tabColumns;
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Uses the column's id, not its position. A column with id 3 gets the punch card page
        // wherever it sits in the list.
        int id = tabColumns.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", id);
        if (id == 1) {
            fragment = new CircleContentListFragment();
            fragment.setArguments(bundle);
            String fragmentTag = fragment.getTag();
            tags.put(position, fragmentTag);
        } else if (id == 2) {
            fragment = new CircleExchangeListFragment();
            fragment.setArguments(bundle);
            String fragmentTag = fragment.getTag();
            tags.put(position, fragmentTag);
        } else if (id == 3) {
            // Unlike the branches for ids 1, 2 and 4, this fragment gets no arguments, so the
            // bundle built above goes unused.
            fragment = new PunchCardFragment();
            String fragmentTag = fragment.getTag();
            tags.put(position, fragmentTag);
        } else if (id == 4) {
            fragment = new PopularListFragment();
            fragment.setArguments(bundle);
            String fragmentTag = fragment.getTag();
            tags.put(position, fragmentTag);
        } else {
            // Any id outside 1 to 4 falls back to an empty page, which also gets no arguments.
            fragment = new EmptyFragment();
            String fragmentTag = fragment.getTag();
            tags.put(position, fragmentTag);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        if (tabColumns != null) {
            return tabColumns.size();
        }
        return 0;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles are the column names, taken in list order.
        return tabColumns.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        //在notifyDataSetChanged时重新生成Fragment  需重写
        return POSITION_NONE;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public Fragment getFragmentByPosition(int position) {
        // Looks up the tag stored for this position. A position that was never created, or was
        // cleared by notifyFragmentByPosition, has no stored entry.
        return mFragmentManager.findFragmentByTag(tags.get(position));
    }

    public List<Fragment> getFragments() {
        // Returns every fragment this manager holds, which is not limited to this pager's pages.
        return mFragmentManager.getFragments();
    }

    public void notifyFragmentByPosition(int position) {
        // Drops the tag before refreshing so the old entry is not reused. getItem stores a new tag
        // when the page is created again.
        tags.remove(position);
        notifyDataSetChanged();
    }

}
