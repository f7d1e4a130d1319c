/*
 * Binds MediaHomeFragment's tab layout and view pager to its fields and clears them on unbind.
 * After the first unbind, calling unbind again throws IllegalStateException.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MediaHomeFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    private MediaHomeFragment target;

    public MediaHomeFragment_ViewBinding(MediaHomeFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if either id is missing from the inflated layout, naming the field in the
        // message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.column_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.column_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MediaHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        super.unbind();
    }
}
