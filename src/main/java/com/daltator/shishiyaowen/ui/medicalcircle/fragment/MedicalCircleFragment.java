/*
 * Builds the four tabs of the circle home page as Column objects with ids 1 to 4 in tab order. It
 * hands them to CirclePagerAdapter on a ViewPager and then ties the TabLayout to that pager.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CirclePagerAdapter;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 医圈首页：医视界、交流、打卡、热榜四个页签，CirclePagerAdapter 按栏目 id 1 到 4 取页面。
 */
@ContentView(R.layout.fragment_medical_circle)
public class MedicalCircleFragment extends BaseFragment {
    @ViewInject(R.id.circle_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.circle_view_pager)
    private ViewPager viewPager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] names = {"医视界", "交流", "打卡", "热榜"};
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Column column = new Column();
            // Ids count from 1, not from the array index, so "医视界" at index 0 gets id 1 and "热榜"
            // at index 3 gets id 4.
            column.setId(i + 1);
            column.setName(names[i]);
            columns.add(column);
        }
        ViewUtils.setTabLayoutColors(tabLayout, getActivity());
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        viewPager.setAdapter(new CirclePagerAdapter(getChildFragmentManager(), context, columns));
        // This runs after setAdapter, so TabLayout builds one tab per page and takes each tab's
        // title from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
