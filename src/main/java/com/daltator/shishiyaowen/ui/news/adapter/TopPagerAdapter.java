/*
 * Shows a list of Content items as full-screen image pages in a ViewPager. Each page is a new
 * ImageView that fills the page, is cropped to fit and opens its content when tapped. The image is
 * loaded through the imageLoader and options from ImageLoaderInterface. The ImageView itself is
 * the page key, which is how isViewFromObject and destroyItem find it.
 */
package com.daltator.shishiyaowen.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;

import java.util.List;

public class TopPagerAdapter extends PagerAdapter implements ImageLoaderInterface {
    private Context context;
    private List<Content> topContents;

    public TopPagerAdapter(Context context, List<Content> topContents) {
        this.context = context;
        this.topContents = topContents;
    }

    @Override
    public int getCount() {
        // Throws if the list passed in was null. An empty list gives no pages.
        return topContents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page matches its key only when they are the same object, because instantiateItem
        // returns the ImageView it added.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Content content = this.topContents.get(position);
        // The tap handler reads the Content from this tag, not from the local variable.
        imageView.setTag(content);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Content content = (Content) view.getTag();
                OpenHandler.openContent(context, content);
            }
        });
        imageLoader.displayImage(content.getImgUrl(), imageView, options);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }


}
