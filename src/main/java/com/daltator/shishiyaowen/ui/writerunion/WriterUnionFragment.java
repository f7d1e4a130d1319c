/*
 * Builds a tab strip and pager whose tabs come from one network request for this fragment's
 * column. newInstance puts the column id in the arguments bundle and initInjector reads it back.
 * initViews attaches an empty TabPagerAdapter to the ViewPager and TabLayout, then starts the
 * request. A non-null response replaces the adapter's whole tab list. Each tab's page is a
 * WUnionContentListFragment built from that tab's id.
 */
package com.daltator.shishiyaowen.ui.writerunion;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.writerunion.bean.WriteUnionTabColunm;
import com.google.android.material.tabs.TabLayout;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WriterUnionFragment extends MvpBaseFragment {
    private static final String INTENT_KEY_COLUMNID = "columnId";
    @BindView(R.id.column_tab_layout_union)
    TabLayout tabLayout;
    @BindView(R.id.column_view_pager_union)
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private int columnId;

    /**
     * The arguments bundle is the only place initInjector reads the column id from, so a fragment
     * made with the plain constructor has null arguments and fails there.
     */
    public static WriterUnionFragment newInstance(int columnId) {
        WriterUnionFragment fragmet = new WriterUnionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMNID, columnId);
        fragmet.setArguments(bundle);
        return fragmet;
    }

    @Override
    protected void initInjector() {
        // The id comes from the arguments bundle, which the framework keeps when it recreates the
        // fragment, rather than from a field set by the caller.
        columnId = getArguments().getInt(INTENT_KEY_COLUMNID);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_writer_union;
    }

    @Override
    protected void initViews() {
        // The pages are fragments nested in this one, hence the child fragment manager. The
        // adapter starts with an empty list, so no pages or tabs appear until the request fills
        // it.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        getAuthorLeagueContentsByChannelId();
    }

    @Override
    protected void updateViews(boolean b) {

    }

    public void getAuthorLeagueContentsByChannelId() {
        // Asks for the tab list of columnId; the first argument is a fixed string passed as it is.
        RetrofitHelper.getBaseApi().getAuthorLeagueContentsByChannelId("ecdc5307-888e-4322-8817-f04bd81a7e82",columnId)
                .compose(RxHelper.io_main())
                .compose(bindToLife())
                .subscribe(new io.reactivex.Observer<WriteUnionTabColunm>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WriteUnionTabColunm writeUnionTabColunm) {
                        // A null response leaves the current tabs unchanged. Otherwise the list is
                        // replaced, not appended, and notifyDataSetChanged makes the pager recount
                        // its pages and the TabLayout rebuild its titles.
                        if (writeUnionTabColunm != null) {
                            List<WriteUnionTabColunm.ListBean> tabList = writeUnionTabColunm.getList();
                            pagerAdapter.setTabList(tabList);
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the pager keeps whatever tabs it had, none
                        // on a first load.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Supplies one page per tab entry, with the entry's name as the title and a fragment built
     * from the entry's id as the page.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private List<WriteUnionTabColunm.ListBean> tabList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps the caller's list by reference. notifyDataSetChanged must follow, as it does in
         * onNext, or the pager keeps its old count.
         */
        public void setTabList(List<WriteUnionTabColunm.ListBean> tabList) {
            this.tabList = tabList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose fragment the fragment
            // manager does not already hold.
            return WUnionContentListFragment.newInstance(tabList.get(position).getId());
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

}
