/*
 * Asks Api.findAllAtlasPictureList for the covers and parses the whole response with Gson. If suc
 * is not 1, or the data or its arrJson is missing, the pager is left without an adapter. Otherwise
 * it collects each cover's image URL in cover order and gives the pager both lists, so image i
 * belongs to cover i. Errors and cancellation are ignored.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.LookCoverBean;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.user.adapter.ViewPagerAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 看一看: the covers (Api.findAllAtlasPictureList) as pages; a cover opens its content, or its link
 * when it has no content.
 */
public class LookCoverActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.look_view_pager)
    private ViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_look_cover;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("看一看");
        Api.findAllAtlasPictureList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LookCoverBean bean = new Gson().fromJson(result, LookCoverBean.class);
                // Any of these three conditions ends the callback before an adapter is set, so the
                // pager stays empty.
                if (bean.getSuc() != 1 || bean.getData() == null || bean.getData().getArrJson() == null) {
                    return;
                }
                ArrayList<String> images = new ArrayList<>();
                // The covers are copied into a new ArrayList, which is the list handed to the
                // adapter.
                ArrayList<LookCoverBean.DataBean.ArrJsonBean> covers = new ArrayList<>(bean.getData().getArrJson());
                // Iterating in cover order keeps images and covers parallel: images.get(i) is
                // covers.get(i)'s picture.
                for (LookCoverBean.DataBean.ArrJsonBean cover : covers) {
                    images.add(cover.getImgUrl());
                }
                // The adapter is set only on a valid success, and only once per response.
                viewPager.setAdapter(new ViewPagerAdapter(LookCoverActivity.this, images, covers));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }
}
