/*
 * Shares one Universal-Image-Loader instance and four display presets through interface constants.
 * Implementing classes use them without qualification. The default and empty presets decode to
 * RGB_565, and the avatar and rounded presets keep the library's default bitmap config. The
 * rounded preset draws corners with radius 10.
 */
package com.daltator.shishiyaowen.utils;

import android.graphics.Bitmap;

import com.daltator.shishiyaowen.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Universal-Image-Loader 的加载器和显示配置, 实现本接口即可直接使用
 */
public interface ImageLoaderInterface {

    /**
     * Interface fields are implicitly public static final, so every implementer sees this same
     * singleton; it must be configured before it is first used to display images.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 普通图片: 加载中、为空、失败时显示默认图
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.common_default_bg)
            .showImageForEmptyUri(R.mipmap.common_default_bg)
            .showImageOnFail(R.mipmap.common_default_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 不显示默认图
     */
    DisplayImageOptions optionsEmpty = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 头像: 默认图为默认头像
     */
    DisplayImageOptions optionsPhoto = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.defaultavatar)
            .showImageForEmptyUri(R.mipmap.defaultavatar)
            .showImageOnFail(R.mipmap.defaultavatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * 圆角图片
     */
    DisplayImageOptions optionsXCRex = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.common_default_round_bg)
            .showImageForEmptyUri(R.mipmap.common_default_round_bg)
            .showImageOnFail(R.mipmap.common_default_round_bg)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(10))
            .build();
}
