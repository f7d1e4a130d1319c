/*
 * Shows one special topic. It reads a specialId from the launching intent, fetches that special's
 * data, then shows its title, an optional header image and one tab per column, each tab holding a
 * SpecialListFragment. The columns field is shared between the network callback and the pager
 * adapter: the adapter reports no pages until the callback stores a non-empty list and notifies
 * it. Sharing works only once a response has been parsed, because it needs the loaded special.
 */
package com.daltator.shishiyaowen.ui.special;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Special;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialTabActivity extends BaseActivityByDust {


    @ViewInject(R.id.top_image)
    private ImageView imageView;

    @ViewInject(R.id.column_tab_layout)
    private TabLayout tabLayout;

    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    private TextView title;
    /**
     * Created once in init; it reads columns on demand, so its pages follow whatever list the last
     * successful response stored.
     */
    private ColumnPagerAdapter columnPagerAdapter;

    /**
     * Defaults to 0 when the intent has no "specialId" extra, and the request is still sent with
     * that value.
     */
    private int specialId;
    /**
     * Stays null until requestData parses a response; shareClick checks it.
     */
    private Special special;
    /**
     * Read by ColumnPagerAdapter for page count, titles and fragments; index i here is pager
     * position i.
     */
    private List<Column> columns;

    @Override
    protected int getLayout() {
        return R.layout.activity_special_tab;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        specialId = getIntent().getIntExtra("specialId", 0);
        columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(columnPagerAdapter);
        // The tab layout follows the pager's adapter, so tabs are rebuilt from getPageTitle each
        // time the adapter is notified; before data arrives there are none.
        tabLayout.setupWithViewPager(viewPager);
        // Placeholder title, replaced by the special's own title after a successful load.
        title.setText("专题");
        requestData();
    }


    @Event(value = R.id.share)
    private void shareClick(View view) {
        // Taps before a successful load, or after the parser returned null, do nothing.
        if (special == null) return;
        OpenHandler.openShareDialog(this, special, 0, getOnShareResultListener());
    }

    @Event(value = R.id.back)
    private void onClickBack(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    public void requestData() {
        Api.listContentClassifyBySpecialId(specialId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // When the parser returns null, the screen keeps its placeholder title and empty
                // pager.
                special = JsonParser.listContentClassifyBySpecialId(data);
                if (special != null) {
                    title.setText(special.getTitle());
                    // The header is shown only when the special has an image URL; otherwise GONE
                    // removes it from the layout so it takes no space.
                    if (!TextUtils.isEmpty(special.getImgUrl())) {
                        imageView.setVisibility(View.VISIBLE);
                        ViewUtils.setViewRate(imageView, 16, 9);
                        ImageLoaderInterface.imageLoader.displayImage(special.getImgUrl(), imageView, ImageLoaderInterface.options);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    columns = special.getColumns();
                    // A null or empty list is still stored, but without a notify the pager keeps
                    // showing zero pages.
                    if (columns != null && columns.size() > 0) {
                        columnPagerAdapter.notifyDataSetChanged();
                    }
                }

            }

            // Errors and cancellations are ignored, so the screen stays as init left it.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    class ColumnPagerAdapter extends FragmentStatePagerAdapter {
        public ColumnPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Pages are created on demand from the column at the same index, passing that column's
            // id together with the specialId.
            return SpecialListFragment.newInstance(columns.get(position).getId(), specialId);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return columns.get(position).getName();
        }

        @Override
        public int getCount() {
            // Keeps the pager empty until columns has been set.
            if (columns != null) {
                return columns.size();
            }
            return 0;
        }
    }
}
