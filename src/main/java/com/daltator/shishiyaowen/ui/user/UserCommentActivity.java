/*
 * Shows the member's comments in two tabs: a ViewPager holds SendCommentFragment and
 * ReplyCommentFragment, and a TabLayout's tabs follow the pager.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.basic.TabPagerAdapter;
import com.daltator.shishiyaowen.ui.user.fragment.ReplyCommentFragment;
import com.daltator.shishiyaowen.ui.user.fragment.SendCommentFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的评论: the comments the member posted and the replies to them, as two tabs.
 */
public class UserCommentActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.comment_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.comment_view_pager)
    private ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_comment;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("我的评论");
        // Titles and fragments are built in matching order, so 我发表的 goes with SendCommentFragment
        // and 回复我的 with ReplyCommentFragment; keep both lists the same length and order when
        // adding a tab.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("我发表的");
        titles.add("回复我的");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SendCommentFragment());
        fragments.add(new ReplyCommentFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // Called after the adapter is set, so the tab layout builds its tabs from the pager's
        // pages and keeps the selected tab and page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }
}
