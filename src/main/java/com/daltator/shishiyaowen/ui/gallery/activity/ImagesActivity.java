/*
 * Shows a list of image urls full screen in a ViewPager built in code and set as the whole content
 * view. The urls come from the img_urls_array extra, and a missing list becomes an empty one; the
 * start page comes from current_img_position. Each page is an ImageView loaded by Glide, and
 * tapping any image finishes the activity.
 */
package com.daltator.shishiyaowen.ui.gallery.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen image viewer (OpenHandler.openImagesActivity): pages through the image urls in
 * img_urls_array, starting at current_img_position. Tapping an image closes the viewer.
 */
public class ImagesActivity extends AppCompatActivity {

    private ArrayList<String> images;
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra("img_urls_array");
        if (images == null) {
            images = new ArrayList<String>();
        }
        currentPosition = getIntent().getIntExtra("current_img_position", 0);

        ViewPager viewPager = new ViewPager(this);
        // Views save and restore state only when they have an id, and this pager is not inflated
        // from a layout, so it gets a generated one.
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new ImagesAdapter());
        setContentView(viewPager);
        // A start position outside the list is ignored; for example, position 3 with two urls
        // leaves the pager on page 0.
        if (currentPosition < images.size()) {
            viewPager.setCurrentItem(currentPosition);
        }
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide is bound to this activity, so the load follows the activity's lifecycle.
            Glide.with(ImagesActivity.this).load(images.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
