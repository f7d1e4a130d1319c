/*
 * Shows each image path from the "img_urls_array" extra in a scrolling column loaded with Glide.
 * Tapping 确定 returns the same list as "photos" with RESULT_OK. No cropping or editing of the
 * images happens in this screen.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the pictures chosen for a post (img_urls_array) before they are added; 确定 hands the
 * list back as "photos", the result PublishExchangeActivity reads for IMAGE_CORP_PHOTOS.
 */
public class ImagesCropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("img_urls_array");
        // A missing extra becomes an empty list, so the screen shows only the button and returns
        // an empty list.
        final ArrayList<String> photos = images != null ? images : new ArrayList<String>();

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        for (String path : photos) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            // Glide.with(this) ties each load to this activity's lifecycle, so loads stop when the
            // activity is destroyed.
            Glide.with(this).load(path).into(imageView);
            column.addView(imageView);
        }
        Button sure = new Button(this);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The list goes back in the order it arrived, with no entries added or removed.
                data.putStringArrayListExtra("photos", photos);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        column.addView(sure);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(column);
        setContentView(scrollView);
    }
}
