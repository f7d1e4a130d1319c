/*
 * ViewPager page-change listener whose three methods are all empty, so subclasses override only
 * the events they need.
 */
package com.daltator.shishiyaowen.listener;

import androidx.viewpager.widget.ViewPager;

public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrollStateChanged(int arg0) {


	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {


	}

	@Override
	public void onPageSelected(int arg0) {

	}
}
