/*
 * Supplies one MediaContentListFragment per MediaTabBean, built from the bean's getFreChannelId
 * value and its id, and uses the bean's name as the tab title. setSelectIndex marks which title
 * getPageTitle enlarges, so callers set it and refresh the titles when the page changes.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaTabBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.fragments.MediaContentListFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts at -1, so no title is enlarged until setSelectIndex is called.
     */
    private int M_SELECTED_INDEX=-1;
    List<MediaTabBean> mList = new ArrayList<>();
    public MediaTabPagerAdapter(FragmentManager fm,List<MediaTabBean> list) {
        super(fm);
        mList=list;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate its pages on
        // notifyDataSetChanged, so a changed tab list rebuilds the fragments.
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {

        int id=mList.get(position).getId();
        MediaContentListFragment fragment= MediaContentListFragment.newInstance(mList.get(position).getFreChannelId(),id);
        return fragment;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title=mList.get(position).getName();
        if(position==M_SELECTED_INDEX){
            SpannableString spannable = new SpannableString(title);
            // Scales the whole title to 1.5 times the tab text size; for example, a 14sp label
            // renders at 21sp.
            spannable.setSpan(new RelativeSizeSpan(1.5f),  0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        return title;
    }
    public void setSelectIndex(int index){
        M_SELECTED_INDEX=index;
    }
}
