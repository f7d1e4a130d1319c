/*
 * Screen whose layout and title view are bound through xUtils annotations. onCreate runs the base
 * setup and then init, and tapping the back icon closes the screen.
 */
package com.daltator.shishiyaowen.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_child_list)
public class VideoChildListActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    Intent intent;
    private boolean existSubcolumn;
    private int columnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {

    }



    /**
     * xUtils binds this private method to the back icon's click by its resource id, so no listener
     * has to be set by hand.
     */
    @Event(R.id.iv_back)
    private void onClickBack(View v){
        finish();
    }

}
