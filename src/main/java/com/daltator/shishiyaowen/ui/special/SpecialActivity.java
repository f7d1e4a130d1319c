/*
 * Loads one special with Api.getSpecialContentById, asking for SECTION_SIZE items per category,
 * and fills the header views and a SpecialAdapter from the parsed Special. The result is kept in
 * special, which the share button needs, so sharing does nothing until a load has succeeded.
 */
package com.daltator.shishiyaowen.ui.special;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Special;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.adapter.SpecialAdapter;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 专题详情页：头图、导语，下面按类别分节（SpecialAdapter），每节列出前几条内容，"更多"打开该类别的全部内容
 * （SpecialMoreListActivity）。
 * Opened by OpenHandler for SPECIAL content. Extras: specialId.
 */
public class SpecialActivity extends BaseActivityByDust {

    /**
     * 每个类别在详情页上显示的条数
     */
    private static final int SECTION_SIZE = 3;

    @ViewInject(R.id.tv_title) private TextView titleTV;
    @ViewInject(R.id.iv_top) private ImageView topIV;
    @ViewInject(R.id.tv_summary) private TextView summaryTV;
    @ViewInject(R.id.recyclerView) private RecyclerView recyclerView;

    private int specialId;
    /**
     * Set from each reply, including to null when parsing fails.
     */
    private Special special;
    private SpecialAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected void initEventAndData() {
        specialId = getIntent().getIntExtra("specialId", 0);
        // The adapter is created and attached before requestData, so the callback always finds it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpecialAdapter(this);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    @Event(R.id.ll_top_back)
    private void onClickBack(View v) {
        finish();
    }

    @Event(R.id.btn_share)
    private void onClickShare(View v) {
        // No share happens before data arrives, since the dialog is built from the loaded special.
        if (special == null) return;
        OpenHandler.openShareDialog(this, special, 0, getOnShareResultListener());
    }

    private void requestData() {
        try {
            Api.getSpecialContentById(specialId, SECTION_SIZE, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    special = JsonParser.getSpecialContentById(result);
                    if (special == null) {
                        return;
                    }
                    titleTV.setText(special.getTitle());
                    summaryTV.setText(special.getSummary());
                    // With no image URL, the image view is left as laid out and is not resized.
                    if (!TextUtils.isEmpty(special.getImgUrl())) {
                        ViewUtils.setViewRate(topIV, 16, 9);
                        GlideUtils.loaderImage(context, special.getImgUrl(), topIV);
                    }
                    // 类别里的内容以专题 id 计数，"更多"页也带上它
                    adapter.setCountId(special.getId());
                    // Columns are passed only when present, but the adapter is notified either
                    // way, so the count id set above takes effect.
                    if (special.getColumns() != null) {
                        adapter.setColumns(special.getColumns());
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Throwable e) {
            // A failure while sending the request is only logged; the page stays empty.
            e.printStackTrace();
        }
    }
}
