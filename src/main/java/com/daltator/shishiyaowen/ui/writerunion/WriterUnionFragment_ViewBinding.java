/*
 * Binds WriterUnionFragment's tab layout and pager fields to views in the inflated layout by id,
 * and unbind clears them again before the base binding clears its own.
 */
package com.daltator.shishiyaowen.ui.writerunion;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class WriterUnionFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
    private WriterUnionFragment target;

    @UiThread
    public WriterUnionFragment_ViewBinding(WriterUnionFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.column_tab_layout_union, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.column_view_pager_union, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        WriterUnionFragment target = this.target;
        // target is nulled on the first call, so any second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
