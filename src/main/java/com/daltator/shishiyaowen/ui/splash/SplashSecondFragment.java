/*
 * Supplies the second guide page shown on a first launch, a fragment that only inflates
 * fragment_splash_second.
 */
package com.daltator.shishiyaowen.ui.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daltator.shishiyaowen.R;

public class SplashSecondFragment extends Fragment {

    /**
     * Each call makes a new instance with no arguments.
     */
    public static SplashSecondFragment getInstance() {
        SplashSecondFragment fragment = new SplashSecondFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        return inflater.inflate(R.layout.fragment_splash_second, container, false);
    }

}
