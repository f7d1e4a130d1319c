/*
 * Wraps Glide loads into an ImageView with preset option sets: centre-cropped images with
 * placeholders, circles, rounded corners, a polygon shape, video frames, and size hints appended
 * to the URL. Every loader except the video-frame one returns at once when context is null. Most
 * then hand the view straight to into, so the image arrives asynchronously and a new call on the
 * same view replaces the pending request. Several loaders add an imageView2 query built from the
 * view's current width and height, so they depend on layout having run. loaderGifORImage shares
 * latestGifOrImageUrls across calls to drop a downloaded result once its view has been given
 * another URL.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.view.GlidePolygonTransform;
import com.daltator.shishiyaowen.view.GlideRoundTransform;

import java.io.File;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;

public class GlideUtils {

    static int imageHeightPixels = 768;

    static int imageWidthPixels = 1024;

    /**
     * Corner radius in pixels, used by the three-argument loaderHanldeRoundImage through
     * RoundedCorners.
     */
    private static int CONOR = 6;

    // 记录每个 ImageView 最近一次 loaderGifORImage 请求的 url
    private static final Map<ImageView, String> latestGifOrImageUrls = new WeakHashMap<>();

    //---------------------------------------公用----------------------------------------------------------

    /**
     * 根据实际的宽、高按指定大小展示图片: 此方式没有设置默认显示
     *
     */
    public static void loaderImageWith_W_H_NO_PlaceHoder(final Context context, String url,
                                                         final ImageView iv_image) {

        if (context == null) {
            return;
        }
        // ALL keeps both the downloaded source and the cropped result in the disk cache. No
        // placeholder is set, so the view shows nothing while loading.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        // getWidth and getHeight return 0 before layout, giving ?imageView2/0/w/0/h/0. A laid-out
        // 300x200 view gives url?imageView2/0/w/300/h/200.
        int width = iv_image.getWidth();
        int height = iv_image.getHeight();

        Glide.with(context)
                .load(url + "?imageView2/0/w/" + width+ "/h/" + height)
                .apply(requestOptions)
                .into(iv_image);

    }

    /**
     * 根据实际的宽、高按指定大小展示图片
     * url 网络资源
     */
    public static void loaderImageWith_W_H(final Context context, String url,
                                           final ImageView iv_image) {
        if (context == null) {
            return;
        }
        // Same request as the no-placeholder variant, plus common_default_bg while loading.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        int width = iv_image.getWidth();
        int height = iv_image.getHeight();

        Glide.with(context)
                .load(url + "?imageView2/0/w/" + width+ "/h/" + height)
                .apply(requestOptions)
                .into(iv_image);
    }


    /**
     * 展示 普通图片 或者gif
     * url 网络资源
     */
    public static void loaderGifORImage(final Context context, final String url,
                                        final ImageView iv) {
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);
        // Stored before any request starts so the callback below can compare against it. A later
        // call for the same view overwrites the entry.
        latestGifOrImageUrls.put(iv, url);
        if (TextUtils.isEmpty(url)) {
            // An empty or null url skips the type check but still goes through Glide, so the
            // placeholder shows and any earlier request on this view is cleared.
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.common_default_bg)
                    .thumbnail(0.1f)
                    .into(iv);
            return;
        }
        // 先下载文件判断图片类型
        Glide.with(context)
                .asFile()
                .load(url)
                .thumbnail(0.1f)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // iv 已被用于更新的请求时，不再加载此 url
                        if (!TextUtils.equals(url, latestGifOrImageUrls.get(iv))) {
                            return;
                        }
                        // Only a return value equal to gif picks the animated path. Any other
                        // value, null included, falls to the static path.
                        String imgType = BitmapUtils.getImageType(resource);
                        if ("gif".equals(imgType)) {//gif

                            // The same url is requested again, this time decoded by asGif as an
                            // animated drawable into iv.
                            Glide.with(context)
                                    .asGif()
                                    .load(url)
                                    .placeholder(R.mipmap.common_default_bg)
                                    .into(iv);
                        } else {//不是gif

                            // Sizes are read when the download finishes, not when loaderGifORImage
                            // was called.
                            int height = iv.getHeight();
                            int width = iv.getWidth();
                            Glide.with(context)
                                    .load(url + "?imageView2/0/w/" + width+ "/h/" + height)
                                    .placeholder(R.mipmap.common_default_bg)
                                    .thumbnail(0.1f)
                                    .into(iv);
                        }
                    }
                });

    }


    /**
     * 图片居中裁剪 放大处理
     * url 网络资源
     */
    public static void loaderImageWithBaoliao(final Context context, String url,
                                              final ImageView iv_image) {
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        // Display width in pixels. The query asks for twice that, so a 1080-pixel-wide display
        // gives url?imageView2/4/w/2160.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        Glide.with(context)
                .load(url + "?imageView2/4/w/" + (width * 2))
                .apply(requestOptions)
                .into(iv_image);
    }


    /**
     * 居中裁剪显示图片
     *
     * @param context
     * @param url     网络资源
     * @param iv_image
     */
    public static void loaderImage(final Context context, String url, final ImageView iv_image) {
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);

        // url is passed unchanged, unlike the sized variants above.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);

    }

    /**
     * 居中裁剪显示图片，加载中和失败时显示默认图
     */
    public static void loaderImageDefaultScaleType(final Context context, String url,
                                                   final ImageView iv_image) {
        if (context == null) {
            return;
        }
        // No disk strategy is set, so Glide's default applies. default_bg covers both loading and
        // failure.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_bg)
                .error(R.drawable.default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);
    }


    /**
     * 加载图片并指定圆角(会缓存,因此下次如果访问同一张图片时，图片会很快显示. )
     */
    public static void loaderImageWithRoundDegree(final Context context, String url,
                                                  final ImageView iv_image) {
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_round_bg)
                .error(R.mipmap.common_default_round_bg)
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCorners(50))// 圆角 参数：圆角半径
                .priority(Priority.NORMAL);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);
    }


    //------------------------------------圆形图片 ------------------------------------------------

    /**
     * 图片展示方式：圆形，加载网络图片
     */
    public static void loaderGlideCircleImageIC(final Context context, String url,
                                                final ImageView iv_image) {
        if (context == null) {
            return;
        }
        // Options are chained directly on the builder. The memory cache stays on here, unlike in
        // the tagged overload below.
        RequestBuilder builder = Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg) // 失败的时候回显图片
                .dontAnimate()
                .transform(new GlideCircleTransform(context));

        builder.into(iv_image);

    }

    /**
     * 图片展示方式：圆形，网络图片，不使用内存缓存
     *
     * @param url 网络图片
     */
    public static void loaderGlideCircleImageIC(final Context context, String url,
                                                final ImageView iv_image, String tag) {
        if (context == null) {
            return;
        }
        // skipMemoryCache makes every call decode again from the disk cache or the network. The
        // tag is forwarded to GlideCircleTransform.
        RequestBuilder builder = Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.common_default_bg)
                .error(R.mipmap.common_default_bg) // 失败的时候回显图片
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(context, tag));
        builder.into(iv_image);
    }

    /**
     * 展示个人头像 不缓存  url 网络资源
     *
     * @param context
     * @param url
     * @param iv_image
     */
    public static void loaderCircleHead(final Context context, String url,
                                        final ImageView iv_image) {
        if (context == null) {
            return;
        }
        // No placeholder is set, so the view is empty while loading, and defaultavatar appears
        // only when the load fails.
        RequestBuilder builder = Glide.with(context)
                .load(url)
                .centerCrop()
                .error(R.mipmap.defaultavatar)
                .skipMemoryCache(true)
                .transform( new GlideCircleTransform(context));
        builder.into(iv_image);
    }

    //--------------------------------  圆角 图片--------------------------------------------------------

    /**
     *  url： 网络资源
     */
    public static void loaderHanldeRoundImage(final Context context, String url,
                                              final ImageView iv_image, int radius) {
        if (context == null) {
            return;
        }
        // The caller's radius goes to GlideRoundTransform after CenterCrop, so rounding applies to
        // the cropped bitmap.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_round_bg)
                .error(R.mipmap.common_default_round_bg)
                .transforms(new CenterCrop(), new GlideRoundTransform(context, radius))
                .priority(Priority.NORMAL);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);

    }

    public static void loaderHanldeRoundImage(final Context context, String url,
                                              final ImageView iv_image) {
        if (context == null) {
            return;
        }

        // Unlike the overload above, this uses Glide's RoundedCorners with the fixed CONOR radius
        // and bypasses the memory cache.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_round_bg)
                .error(R.mipmap.common_default_round_bg)
                .skipMemoryCache(true)
                .transform(new CenterCrop(), new RoundedCorners(CONOR))
                .priority(Priority.NORMAL);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);

    }

    /**
     * 指定位置圆角（类型 5）
     */
    public static void loaderRoundImageLeftTB(final Context context, String url,
                                              final ImageView iv_image, int radius) {
        if (context == null) {
            return;
        }
        GlideRoundTransform roundTransform = new GlideRoundTransform(context, radius, 5);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_round_bg)
                .error(R.mipmap.common_default_round_bg)
                .dontAnimate()
                .transforms(new CenterCrop(), roundTransform)
                .priority(Priority.NORMAL);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);

    }

    /**
     * 图片显示为六边形
     */
    public static void loadHexagonImage(Context context, String url, final ImageView iv_image) {
        if (context == null) {
            return;
        }

        int strokeColor = context.getResources().getColor(R.color.blue);
        GlidePolygonTransform polygonTransform = new GlidePolygonTransform(context, 2, strokeColor, 6);

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()

                .placeholder(R.drawable.mine_avatar_defult)
                .error(R.drawable.mine_avatar_defult)
                .dontAnimate()
                .optionalTransform(polygonTransform)
                .priority(Priority.NORMAL);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);

    }


    /**
     * 圆角 左上和右上角
     */
    public static void loaderRoundImageLeftRightT(final Context context, String url,
                                                  final ImageView iv_image, int radius) {
        if (context == null) {
            return;
        }
        // Differs from loaderRoundImageLeftTB only by passing 3 instead of 5 as the third
        // constructor argument.
        GlideRoundTransform roundTransform = new GlideRoundTransform(context, radius, 3);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_round_bg)
                .error(R.mipmap.common_default_round_bg)
                .dontAnimate()
                .transforms(new CenterCrop(), roundTransform)
                .priority(Priority.NORMAL);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);

    }


    /**
     * 获取 视频 指定时间的帧
     */
    public static void loadVideoFirsrFarme(final Context context, String videoUrl, ImageView iv_vidoe, long time) {


        // frameOf takes microseconds, so a time of 1_000_000 targets the one-second mark.
        // OPTION_CLOSEST picks the frame nearest that time rather than the nearest sync frame.
        RequestOptions requestOptions = RequestOptions.frameOf(time);
        requestOptions.set(VideoDecoder.FRAME_OPTION,
                MediaMetadataRetriever.OPTION_CLOSEST);

        // This transformation returns the frame unchanged and only adds a fixed, package-based
        // string to the cache key.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // getBytes with a charset name declares UnsupportedEncodingException, hence
                    // the catch.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // 原样返回，不做变换
                return toTransform;
            }
        });

        Glide.with(context)
                .load(videoUrl)
                .apply(requestOptions)
                .into(iv_vidoe);

    }

    /**
     * 加载照片，圆形裁剪
     */
    public static void loaderCircleCropImagePhoto(Context context, String url, ImageView iv_image) {

        if (context == null) {
            return;
        }

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.circle_list_photo)
                .error(R.mipmap.circle_list_photo)
                .dontAnimate()
                .transform(new CenterCrop(), new CircleCrop())
                .skipMemoryCache(true)
                .priority(Priority.NORMAL);

        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(iv_image);
    }

    /**
     * 圆形
     */
    public static void loaderCircleCropImage(Context context, String url, ImageView iv_image) {
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.circle_list_item_default_img)
                .error(R.mipmap.circle_list_item_default_img)
                .skipMemoryCache(true)
                .priority(Priority.NORMAL);

        // Calls after apply act on top of the options, so CircleCrop here is the transform used;
        // skipMemoryCache repeats the options' setting.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .skipMemoryCache(true)
                .transform(new CircleCrop())
                .into(iv_image);

    }


    /**
     * 联盟资料 展示个人头像 不缓存
     * url 网络资源    本地资源用drawble,mipmap
     */
    public static void loaderUnionCropImagePhoto(Context context, String url,
                                                  ImageView iv_image, String tag) {
        if (context == null) {
            return;
        }
        // Same as the tagged loaderGlideCircleImageIC, except for the circle_list_item_default_img
        // images and centerCrop set before the circle transform.
        RequestBuilder builder = Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.circle_list_item_default_img)
                .error(R.mipmap.circle_list_item_default_img)
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(context, tag));
        builder.into(iv_image);

    }

}
