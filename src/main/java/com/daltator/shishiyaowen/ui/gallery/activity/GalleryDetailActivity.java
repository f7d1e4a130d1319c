/*
 * Loads one gallery with Api.getAtlasContentById and pages through its images in a ViewPager. The
 * response fills the shared images list, which the pager adapter, showPage and openImages all
 * read. requestData shows the loading layout and hides the reload button; a parsed result hides
 * the loading layout, sets the title, refills the list and shows the index and description for the
 * current page. A null result, an error callback or an exception while making the request shows
 * the reload button, which runs requestData again. A page change calls showPage, and tapping an
 * image opens ImagesActivity at that image.
 */
package com.daltator.shishiyaowen.ui.gallery.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集详情页：按 contentId 取图集（Api.getAtlasContentById），左右翻看每张图片，下方显示第几张和图片说明，
 * 点图片用 ImagesActivity 看大图。
 * Opened by OpenHandler for GALLERY content. Extras: contentId, countID, from_flag.
 */
public class GalleryDetailActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title) private TextView titleTV;
    @ViewInject(R.id.view_pager) private ViewPager viewPager;
    @ViewInject(R.id.tv_index) private TextView indexTV; // 第几张
    @ViewInject(R.id.tv_desc) private TextView descTV; // 图片说明
    @ViewInject(R.id.loading_layout) private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.btn_reload) private TextView reload;

    /**
     * The three ids come from int extras and default to 0 when an extra is missing; they are
     * passed unchanged to every request.
     */
    private int contentId;
    private int countID;
    private int fromFlag;
    private Content content;
    /**
     * Cleared and refilled on each successful load, and never replaced, so every reader holds the
     * same list.
     */
    private final List<Image> images = new ArrayList<>();
    private GalleryPagerAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery_detail;
    }

    @Override
    protected void initEventAndData() {
        contentId = getIntent().getIntExtra("contentId", 0);
        countID = getIntent().getIntExtra("countID", 0);
        fromFlag = getIntent().getIntExtra("from_flag", 0);
        adapter = new GalleryPagerAdapter();
        viewPager.setAdapter(adapter);
        // A selection listener does not run for the page that is current when data first arrives,
        // which is why onSuccess also calls showPage.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        requestData();
    }

    @Event(R.id.ll_top_back)
    private void onClickBack(View v) {
        finish();
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View v) {
        requestData();
    }

    private void requestData() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        // Catches anything thrown while the request is being made, so a failure before any
        // callback still shows the reload button.
        try {
            Api.getAtlasContentById(contentId, countID, fromFlag, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    content = JsonParser.getAtlasContentById(result);
                    // A null parse result shows the reload button and leaves the current title and
                    // images as they are.
                    if (content == null) {
                        reload.setVisibility(View.VISIBLE);
                        return;
                    }
                    progressBarMiddle.setVisibility(View.GONE);
                    titleTV.setText(content.getTitle());
                    images.clear();
                    // A gallery without an image list loads as an empty pager; showPage then
                    // returns without changing the index or description.
                    if (content.getImages() != null) {
                        images.addAll(content.getImages());
                    }
                    adapter.notifyDataSetChanged();
                    // Usually page 0 after the first load; for example, with 5 images it shows 1/5
                    // and the first description.
                    showPage(viewPager.getCurrentItem());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    reload.setVisibility(View.VISIBLE);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            reload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示第 position 张的序号和说明
     */
    private void showPage(int position) {
        // Covers an empty list and any position past the end, for example position 0 before data
        // arrives.
        if (position >= images.size()) {
            return;
        }
        // One-based for display: position 2 of 5 images shows 3/5.
        indexTV.setText((position + 1) + "/" + images.size());
        descTV.setText(images.get(position).getDesc());
    }

    /**
     * 看大图，从点的那张开始
     */
    private void openImages(int position) {
        // Urls are added in list order so that position points at the same image in the viewer.
        ArrayList<String> urls = new ArrayList<>();
        for (Image image : images) {
            urls.add(image.getImgUrl());
        }
        OpenHandler.openImagesActivity(this, urls, position);
    }

    class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // context is the activity field from the base class.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.loaderImage(context, images.get(position).getImgUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the page is created, so it stays correct
                    // because every page is recreated when the data changes.
                    openImages(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so a reload never leaves old images on screen.
            return POSITION_NONE;
        }
    }
}
