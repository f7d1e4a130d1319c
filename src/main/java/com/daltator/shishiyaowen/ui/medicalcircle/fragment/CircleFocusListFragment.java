/*
 * Inflates fragment_circlefouse_list through the xUtils @ContentView annotation and forwards
 * onViewCreated to BaseFragment; it has no data loading, listeners or state of its own.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.fragment;

import android.os.Bundle;
import android.view.View;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.base.BaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_circlefouse_list)
public class CircleFocusListFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
