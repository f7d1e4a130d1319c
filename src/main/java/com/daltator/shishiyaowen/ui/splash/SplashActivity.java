/*
 * Runs the launch screen: once the privacy dialog has been accepted, a first launch shows
 * swipeable guide pages and later launches show a timed ad carousel before opening MainActivity.
 * Ads are shown first from the cached list. If the server then returns a non-empty list, it
 * replaces them, and the raw reply is cached for the next launch. Two RxJava timers share the
 * work: mDisposable counts the summed durations down and opens the main screen at zero, while
 * mIndexDisposable and the Handler move the banner one page at a time. Skipping, tapping an ad
 * with no content or link, returning from an ad web page, or resuming after ad content was opened
 * all end in openMainActivity, and cancleAll stops both timers and any pending page move.
 */
package com.daltator.shishiyaowen.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.utils.CacheUtils;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.HttpUtils;
import com.daltator.shishiyaowen.utils.SpUtils;
import com.daltator.shishiyaowen.view.SplashLayout;
import com.daltator.shishiyaowen.view.dialog.BaseDialog;
import com.daltator.shishiyaowen.view.dialog.JDialog;
import com.daltator.shishiyaowen.view.dialog.ViewHandlerListener;
import com.daltator.shishiyaowen.view.dialog.ViewHolder;
import com.luck.picture.lib.tools.SPUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivityByDust {

    private static final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.daojishi_ll)
    LinearLayout daojishiLl;
    @BindView(R.id.tv_gomain)
    TextView tv_gomain;
    @BindView(R.id.daojishi_miaoshu)
    TextView daojishiMiaoshu;
    @BindView(R.id.splash_layout)
    SplashLayout splashLayout;
    @BindView(R.id.dynamic_convenientBanner)
    ConvenientBanner dynamicConvenientBanner;
    @BindView(R.id.ll_cover_layout)
    LinearLayout llCoverLayout;

    /**
     * Ads shown by the banner. It is handed to setPages once, and the two parse methods then
     * refill it in place rather than reassigning it, each followed by notifyDataSetChanged.
     */
    private List<Image> mImageList = new ArrayList<Image>();
    /**
     * Whole-ad countdown; when it completes it opens the main screen.
     */
    private Disposable mDisposable;
    /**
     * Per-page timer started by chancePage; each completion schedules the next page.
     */
    private Disposable mIndexDisposable;
    /**
     * Set when a tapped ad opened something, and either flag makes the click handler stop both
     * timers. Only isIntoInner is read, by onResume, so returning from content opens the main
     * screen, while a web link relies on onActivityResult instead.
     */
    private boolean isIntoWeb = false;
    private boolean isIntoInner = false;
    private SplashViewPagerAdapter adapter;
    /**
     * Guide pages; stays null unless this launch is the first one.
     */
    private List<Fragment> fragments;
    /**
     * Stores the labels chosen on the first LoveContentFragment among the guide pages under
     * "splash_label"; it does nothing while fragments is null or empty and stops at the first
     * match.
     */
    public void saveSplashCityAndLabel() {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof LoveContentFragment) {
                    String labels = ((LoveContentFragment) fragments.get(i)).getSelectLabels();
                    SharedPreferencedUtils.setString(context, "splash_label", labels);
                    break;
                }
            }
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }


    /**
     * Base-class setup hook; all content waits on the privacy check, which either shows the dialog
     * or goes on to initEventData.
     */
    @Override
    protected void initEventAndData() {
        //授权弹框
        initPrivacy();
    }

    /**
     * Chooses between the guide pages and the ad screen. isFirstStart also clears the first-start
     * flag, so the guide shows only on the first launch that reaches this point, even if that
     * launch is left early.
     */
    private void initEventData() {
        if (this.isFirstStart()) {
            llCoverLayout.setVisibility(View.GONE);
            splashLayout.setVisibility(View.VISIBLE);
            fragments = new ArrayList<>();
            fragments.add(SplashFirstFragment.getInstance());
            fragments.add(SplashSecondFragment.getInstance());
            fragments.add(SplashThirdFragment.getInstance());
            fragments.add(SplashVideoFragment.getInstance());
            adapter = new SplashViewPagerAdapter(getSupportFragmentManager(), fragments);
            splashLayout.showSplash(adapter, fragments.size());
        } else {
            llCoverLayout.setVisibility(View.VISIBLE);
            splashLayout.setVisibility(View.GONE);
            // With no network the main screen opens at once, and nothing below runs.
            if (!HttpUtils.isNetworkConnected(this)) {
                showToast("当前网络不可用");
                openMainActivity();
                return;
            } else {
                // A non-empty reply cancels whatever the cached list started and shows the new
                // list instead.
                getStartAd();
            }
            dynamicConvenientBanner.setShowBottomShade(false);
            // Pages advance only through chancePage, which moves one step at a time and stops
            // after the last index.
            dynamicConvenientBanner.setCanLoop(false);
            // mImageList is still empty here; the banner fills once a parse method adds items and
            // calls notifyDataSetChanged.
            dynamicConvenientBanner.setPages(
                    netcbViewHolder, mImageList);
            dynamicConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes mImageList, the same list the banner pages were built from.
                    Image image = mImageList.get(position);
                    if (image == null) {
                        return;
                    }
                    // Content takes precedence over a link, and an ad with neither just opens the
                    // main screen.
                    if (image.getContent() != null) {
                        isIntoWeb = true;
                        isIntoInner = true;
                        OpenHandler.openContent(context, image.getContent());
                    } else if (!TextUtils.isEmpty(image.getLinkUrl())) {
                        // isIntoWeb takes openWeb's boolean result, so a false result leaves the
                        // timers running. The request code 1 is the one onActivityResult checks.
                        isIntoWeb = OpenHandler.openWeb(SplashActivity.this, image.getLinkUrl(), 1);
                    } else {
                        openMainActivity();
                    }
                    // Stops both timers so the countdown cannot open the main screen while the
                    // ad's target is open.
                    if (isIntoInner || isIntoWeb) {
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        if (mIndexDisposable != null) {
                            mIndexDisposable.dispose();
                        }
                    }
                }
            });
            // The list cached from an earlier reply is shown at once. If it parses to no items,
            // ParseCacheToShow opens the main screen immediately, and a later reply is then only
            // cached.
            String result = CacheUtils.readSplashList(context);
            ParseCacheToShow(result);
        }
        // Runs on both branches, so the skip view and tv_gomain are set up for the guide pages
        // too.
        daojishiLl.setOnClickListener(tiaoGuoClick);
        // tv_gomain is shown only when App.NO_LOGIN_APP is false, the same case in which
        // tiaoGuoClick skips ahead.
        tv_gomain.setVisibility(!App.NO_LOGIN_APP ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedStatusBarColor(false);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(SplashActivity.this);
    }

    /**
     * Posts the one-second gap between pages; cancleAll clears every message on it.
     */
    private Handler handler = new Handler();

    /**
     * Shows page index for its duration, then moves to index + 1; past the last index it disposes
     * the page timer and stops. Example with duration 3: intervalRange emits at 0, 1 and 2 seconds
     * and completes at 2, and the one-second post makes the next page appear at 3 seconds, so each
     * page lasts its own duration. Each call overwrites mIndexDisposable with the new timer.
     */
    private void chancePage(final int index) {
        if (index > mImageList.size() - 1) {
            if (mIndexDisposable != null) {
                mIndexDisposable.dispose();
            }
            return;
        }
        int interDuration = mImageList.get(index).getDuration();
        mIndexDisposable = Flowable.intervalRange(1, interDuration, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mImageList.size();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // chancePage runs before the banner moves, so index + 1 past the
                                // end still disposes the page timer.
                                chancePage(index + 1);
                                dynamicConvenientBanner.setcurrentitem(index + 1);
                            }
                        }, 1000);
                    }
                }).subscribe();
    }

    /**
     * Fixed node id. A non-empty response cancels the timers of the cached ad and restarts with
     * the new list; once the splash is finishing, it is only cached. An empty or failed response
     * leaves the cached ad running. The progress bar hides either way.
     */
    private void getStartAd() {
        String nodeId = "ecdc5307-888e-4322-8817-f04bd81a7e82";
        Api.getStartAdForNode(nodeId, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (!TextUtils.isEmpty(result)) {
                    //防止广告倒计时还有时间,结束页面跳转主页
                    //广告不能请求到内容时正常进主页
                    cancleAll();
                    ParseResultToShow(result);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Hides the progress bar that initPrivacy or the privacy OK button showed.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns cached ad JSON into the banner list and starts both timers, or opens the main screen
     * when it yields no items. Example: durations 3 and 2 give daoJiShiTime 5. Ticks 1 to 5 arrive
     * at 0 to 4 seconds and show 4, 3, 2, 1, 0, so the main screen opens at about 4 seconds, while
     * the second page's timer would finish at 5.
     */
    private void ParseCacheToShow(String result) {
        List<Image> imageList = JsonParser.getStartAd(result);
        if (imageList != null && imageList.size() > 0) {
            mImageList.clear();
            mImageList.addAll(imageList);
            dynamicConvenientBanner.notifyDataSetChanged();
            int daoJiShiTime = getDaoJiShiTime(mImageList);
            daojishiLl.setVisibility(View.VISIBLE);
            // The full total shows only until the first tick, at time zero, replaces it with
            // daoJiShiTime - 1.
            daojishiMiaoshu.setText(daoJiShiTime + "");
            mDisposable = Flowable.intervalRange(1, daoJiShiTime, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            int time = (int) (daoJiShiTime - tick);
                            daojishiMiaoshu.setText(time + "");
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            daojishiMiaoshu.setText(0 + "");
                            mDisposable.dispose();
                            openMainActivity();
                        }
                    }).subscribe();
            // Page timers run alongside the countdown, starting from the first page.
            chancePage(0);
        } else {
            openMainActivity();
        }
    }

    /**
     * Same as ParseCacheToShow, but first writes the raw response to the cache, even if it parses
     * to nothing. A splash that already opened the main screen shows nothing more.
     */
    private void ParseResultToShow(String result) {
        // Written before the isFinishing check so that the next launch can show this reply even
        // after this screen has already left.
        CacheUtils.writeSplashList(context, result);
        if (isFinishing()) {
            return;
        }
        List<Image> imageList = JsonParser.getStartAd(result);
        if (imageList != null && imageList.size() > 0) {
            mImageList.clear();
            mImageList.addAll(imageList);
            dynamicConvenientBanner.notifyDataSetChanged();
            int daoJiShiTime = getDaoJiShiTime(mImageList);
            daojishiLl.setVisibility(View.VISIBLE);
            daojishiMiaoshu.setText(daoJiShiTime + "");
            mDisposable = Flowable.intervalRange(1, daoJiShiTime, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            int time = (int) (daoJiShiTime - tick);
                            daojishiMiaoshu.setText(time + "");
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            daojishiMiaoshu.setText(0 + "");
                            mDisposable.dispose();
                            openMainActivity();
                        }
                    }).subscribe();
            chancePage(0);
        } else {
            openMainActivity();
        }
    }

    /**
     * Banner page holder. createView must run before UpdateUI, because UpdateUI loads into the
     * ImageView that createView stored in the field.
     */
    public class NetworkImageHolderView implements Holder<Image> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            dynamicConvenientBanner.getMeasuredWidth();
            dynamicConvenientBanner.getMeasuredHeight();
            imageView = new ImageView(context);
            //拉伸铺满控件
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Placeholder shown until the ad image is loaded into the view.
            imageView.setImageResource(R.drawable.icon_no_net);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Image data) {
            String imgUrl = data.getImgUrl();
            imageView.setTag(R.id.indexTagS, imgUrl);
            GlideUtils.loaderImageWith_W_H_NO_PlaceHoder(context, imgUrl, imageView);
        }
    }

    /**
     * 创建网络图片的Holder
     */
    private CBViewHolderCreator<NetworkImageHolderView> netcbViewHolder = new CBViewHolderCreator<NetworkImageHolderView>() {
        @Override
        public NetworkImageHolderView createHolder() {
            return new NetworkImageHolderView();
        }
    };

    /**
     * Total countdown length in seconds, the sum of every ad's duration (for example 3 + 2 = 5).
     * An empty list gives 0, though both callers pass a non-empty one.
     */
    private int getDaoJiShiTime(List<Image> imageList) {
        int time = 0;
        for (Image image : imageList) {
            time += image.getDuration();
        }
        return time;
    }

    /**
     * Skip handler on the countdown view; it does nothing when App.NO_LOGIN_APP is true, the case
     * in which tv_gomain is hidden.
     */
    View.OnClickListener tiaoGuoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (App.NO_LOGIN_APP) {
                return;
            }
            openMainActivity();
        }
    };

    /**
     * Every way out of the splash ends here. The finish() call is what makes the isFinishing check
     * in ParseResultToShow stop a late reply from restarting the ads.
     */
    private void openMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isIntoInner is set only when a tapped ad opened content, so coming back from that
        // content goes straight to the main screen.
        if (isIntoInner) {
            openMainActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 广告页的跳转
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode为1表示从广告网页返回
        super.onActivityResult(requestCode, resultCode, data);
        // The value 1 matches the request code passed to OpenHandler.openWeb in the banner click
        // handler, so leaving that page with any result code opens the main screen.
        if (requestCode == 1) {
            openMainActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed for the whole splash, including the guide pages; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监控/拦截/屏蔽返回按钮
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Before the privacy flag is set, initEventData has not run, so there is no timer or page
        // move to cancel.
        boolean isPrivacy = SPUtils.getInstance().getBoolean("SP_PRIVACYY");
        if (isPrivacy) {
            cancleAll();
        }
        super.onDestroy();
    }

    /**
     * Stops the page advance in both its forms, pending Handler posts and the page timer, as well
     * as the countdown. Disposing an already finished RxJava timer has no effect.
     */
    private void cancleAll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        if (mIndexDisposable != null) {
            mIndexDisposable.dispose();
        }
    }


    /**
     * 判断是否第一次开启应用
     */
    public boolean isFirstStart() {
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        boolean isFirstStart = SpUtils.getBoolean(context, "FIRST_START", true);

        // Reading also writes: the first call returns true and stores false, so every later call
        // returns false.
        if (isFirstStart) {
            // 如果是第一次启动，则先把这个值改为false
            SpUtils.putBoolean(context, "FIRST_START", false);
            return true;
        }
        return false;
    }


    /**
     * 判断当前手机是否有光线传感器
     */
    public static boolean hasLightSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        return lightSensor == null;//true 是null 不支持
    }

    /**
     * Gate for all splash content: the stored "SP_PRIVACYY" flag decides between asking first and
     * going straight on to initEventData. The progress bar is shown only when the flag is already
     * set.
     */
    private void initPrivacy() {
        boolean isPrivacy = SPUtils.getInstance().getBoolean("SP_PRIVACYY");
        progressBar.setVisibility(isPrivacy ? View.VISIBLE : View.GONE);
        if (!isPrivacy) {
            showPrivacyDialog();
        } else {
            initEventData();
        }
    }

    /**
     * 隐私政策
     */
    private void showPrivacyDialog() {
        ((JDialog) JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_privacy)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.9f)
                .setBackgroundDrawableRes(0)// 背景需要控制圆角的话，一定要去背景
                .setCancelableAll(false))
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        TextView tvTips = (TextView) holder.getView(R.id.tv_tips);
                        final TextView tvOk = (TextView) holder.getView(R.id.tv_ok);
                        final TextView tvCancle = (TextView) holder.getView(R.id.tv_cancel);
                        final String strTips = getResources().getString(R.string.privacy_tips);
                        final String strKey1 = getResources().getString(R.string.privacy_tips_key1);
                        final String strKey2 = getResources().getString(R.string.privacy_tips_key2);
                        // indexOf finds the first occurrence of each key in privacy_tips. Both
                        // keys must occur there, since a start of -1 makes setSpan throw
                        // IndexOutOfBoundsException.
                        int start1 = strTips.indexOf(strKey1);
                        int start2 = strTips.indexOf(strKey2);
                        SpannableString spannableString = new SpannableString(strTips);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), start1, start1 + strKey1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), start2, start2 + strKey2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The true argument makes 14 a dp size.
                        spannableString.setSpan(new AbsoluteSizeSpan(14, true), start1, start1 + strKey1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(14, true), start2, start2 + strKey2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Each key opens its own policy page, and the clickable ranges match the
                        // colored ones.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                OpenHandler.openWeb(SplashActivity.this, "http://privacy.example/private/private.html");
                            }

                            // Overriding without calling super also skips the default link color,
                            // which leaves the ForegroundColorSpan color in place.
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);    //去除超链接的下划线
                            }
                        }, start1, start1 + strKey1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                OpenHandler.openWeb(SplashActivity.this, "http://privacy.example/private/privacyAgreement.html");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);    //去除超链接的下划线
                            }
                        }, start2, start2 + strKey2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvTips.setHighlightColor(Color.TRANSPARENT);//去除点击后的高亮背景颜色
                        tvTips.setMovementMethod(LinkMovementMethod.getInstance());//点击有效 需设置这个方法
                        tvTips.setText(spannableString);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores the flag that initPrivacy reads on later launches and
                                // onDestroy reads here, initialises the SDKs through App, and only
                                // then starts the splash content and closes the dialog.
                                progressBar.setVisibility(View.VISIBLE);
                                SPUtils.getInstance().put("SP_PRIVACYY", true);
                                App.getInstance().initSDKPrivacy(App.getInstance());
                                initEventData();
                                dialog.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining closes the splash without storing the flag, so the
                                // dialog appears again on the next launch.
                                finish();
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

}
