/*
 * Supplies one pager page per Column in the list and picks the fragment class for each page from
 * that column's league type and id. getItem checks the league type first, then a few specific ids,
 * and otherwise builds a NewsListFragment whose callbacks are relayed to whatever
 * ColumnNoExitListener is set at the moment they fire. Because getItemPosition returns
 * POSITION_NONE, each notifyDataSetChanged makes the pager throw away and rebuild its fragments,
 * so changes to the column list kept here show up. The list is stored as given, so the caller's
 * later edits to it are what the pager sees.
 */
package com.daltator.shishiyaowen.ui.composite.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.ui.home.VideoHearFragment;
import com.daltator.shishiyaowen.ui.news.NewsListFragment;
import com.daltator.shishiyaowen.ui.news.SuperNewsListFragment;
import com.daltator.shishiyaowen.ui.news.hotnews.HotNewsListFragment;
import com.daltator.shishiyaowen.ui.subcribe_horn.fragments.MediaHomeFragment;
import com.daltator.shishiyaowen.ui.writerunion.WriterUnionFragment;
import com.daltator.shishiyaowen.utils.L;

import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    public static final String TAG = ColumnPagerAdapter.class.getSimpleName();
    private Context context;
    private List<Column> tabColumns;
    private boolean isHompePage;

    /**
     * Outer listener that NewsListFragment pages report to; it may be null, in which case their
     * events are dropped.
     */
    ColumnNoExitListener mColumnNoExitListener;
    public ColumnPagerAdapter(FragmentManager fm, Context context,
                              List<Column> tabColumns) {
        super(fm);
        this.context = context;
        this.tabColumns=tabColumns;
    }
    public void setisHompePage(boolean ishomepage){
        this.isHompePage = ishomepage;
    }
    @Override
    public Fragment getItem(int position) {
        // Precondition: tabColumns is non-null and position is within 0 to size-1, or get throws.
        Column column=tabColumns.get(position);
        int id=column.getId();
        // Only the plain NewsListFragment branch uses this value.
        int iscirclrmsgopen = column.getIsLocation();
        // A league type of 1 takes priority over every id check below, so such a column gets a
        // WriterUnionFragment whatever its id.
        if(column.getLeagueType()==1){
            WriterUnionFragment writerUnionFragment = WriterUnionFragment.newInstance(column.getId());
            return writerUnionFragment;
        }
        if(id==2){
            SuperNewsListFragment superNewsListFragment = SuperNewsListFragment.newInstance(column.getId());
            return superNewsListFragment;
        }else if (id==34){
            VideoHearFragment videoHearFragment = new VideoHearFragment();
            return videoHearFragment;
        }
        else if (id==0){
            MediaHomeFragment mediaHomeFragment = new MediaHomeFragment();
            return mediaHomeFragment;
        } else if (id == -1) {
            // This page is built with the constant 2, not with this column's id of -1.
            HotNewsListFragment hotNewsListFragment = HotNewsListFragment.newInstance(2);
            return hotNewsListFragment;
        }else {
            NewsListFragment newsListFragment = NewsListFragment.newInstance(column.getId(),iscirclrmsgopen);
            // The anonymous listener reads mColumnNoExitListener only when a callback fires, so a
            // listener set after the page was created still receives events.
            newsListFragment.setmColumnNoExitListener(new NewsListFragment.ColumnNoExitListener() {
                @Override
                public void noColumnException() {
                    if (mColumnNoExitListener != null) {
                        mColumnNoExitListener.noColumnException();
                    }
                }

                @Override
                public void updateColumn(String name, int id) {
                    if (mColumnNoExitListener != null) {
                        mColumnNoExitListener.updateColumn(name, id);
                    }
                }
            });
            return newsListFragment;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of throwing.
        return tabColumns != null ? tabColumns.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getCount, this has no null guard and relies on the pager asking only for
        // positions that getCount allowed.
        L.i(TAG, "getPageTitle " + tabColumns.get(position).getName());
        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        L.i(TAG, "notifyDataSetChanged");
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        L.i(TAG, "getItemPosition " + object);
        // Returning POSITION_NONE for every object tells the pager that no existing fragment keeps
        // its place, so notifyDataSetChanged rebuilds all pages through getItem.
        return POSITION_NONE;
    }
    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    public ColumnNoExitListener getmColumnNoExitListener() {
        return mColumnNoExitListener;
    }
    /**
     * Callback contract that NewsListFragment pages use, through this adapter, to report a missing
     * column or a column's new name and id.
     */
    public interface ColumnNoExitListener {
        public void noColumnException();

        public void updateColumn(String columnName, int columnId);
    }
}
