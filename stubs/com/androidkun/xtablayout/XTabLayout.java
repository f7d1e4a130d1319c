// Stand-in for XTabLayout (not served): the material TabLayout does the same job (tabs that follow
// a ViewPager through setupWithViewPager, setTabMode with MODE_SCROLLABLE / MODE_FIXED,
// setTabTextColors), so this is that TabLayout under the name the app uses.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
