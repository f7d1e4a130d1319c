/*
 * Application subclass that sets up the app's third-party SDKs and shared state once per process
 * and exposes the instance, the database config and the location service. onCreate records the
 * instance, registers the activity lifecycle helper, starts a worker thread for xUtils, ConfigKeep
 * and one SDK group, and runs a second SDK group on the main thread. Both groups run only when the
 * SP_PRIVACYY preference is true, and initSDKPrivacy runs both on the calling thread for a later
 * call. Until the groups run, daoConfig, versionNumber, myLocationService and the user info stay
 * unset.
 */
package com.daltator.shishiyaowen.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.hepler.JPushHelper;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.rentbike.service.MyLocationService;
import com.daltator.shishiyaowen.utils.RudenessScreenHelper;
import com.daltator.shishiyaowen.view.MyClassicsFooter;
import com.luck.picture.lib.tools.SPUtils;
import com.mvp.library.helper.RxHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shinyv.lib.swipeback.ActivityLifecycleHelper;
import com.shinyv.lib.swipeback.SwipeWindowHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 全局类
 * 提供Application context 管理
 */
public class App extends Application implements SwipeWindowHelper.OnGetActivityLifecycleHelper {

    /**
     * Holds versionCode as text, so 12 becomes "12"; null until getPackageCode succeeds.
     */
    public static String versionNumber;
    private static App instance;// 程序上下文
    private SharedUser shareUser; // 用户信息

    /**
     * Null until initDaoConfig runs inside the worker thread's privacy-gated group.
     */
    private static DbManager.DaoConfig daoConfig;
    private static final String TAG = App.class.getSimpleName();
    public static boolean NO_LOGIN_APP = false;
    private ActivityLifecycleHelper mActivityLifecycleHelper;

    @Override//防止方法数超过65535  加入多dex机制
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the worker thread starts, because ThreeWorkThread reads instance.
        instance = this;
        mActivityLifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);
        // The worker runs alongside initSDKPrivacyonCreate below, so the two groups have no fixed
        // order between them.
        new ThreeWorkThread().start();
        initSDKPrivacyonCreate(this);

    }

    private void initBulgy() {
        CrashReport.setIsDevelopmentDevice(this, false);
        CrashReport.setAppVersion(this, "1.2.0");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
    }


    public static App getInstance() {
        return instance;
    }


    public static DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    /**
     * xUtils and ConfigKeep are set up before the privacy check, so they run even when the gated
     * SDK group is skipped.
     */
    private class ThreeWorkThread extends Thread {
        @Override
        public void run() {
            initXUtils();
            ConfigKeep.init(instance);
            initPrivacyThreeWork(instance);
        }
    }

    private void getPackageCode() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionCode is the integer build number; appending "" turns it into its decimal
            // string.
            if (packageInfo != null)
                versionNumber = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化极光推送
     */
    private void initJPush(App app) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(app);
        JPushHelper.setAlias();
    }

    private void initUMeng() {
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * 加载X5内核
     */
    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {
                if (!b) {
                    new Exception("x5内核加载失败");
                }
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 初始化消息通知渠道
     */
    private void initNotificationChannel() {
        // Notification channels exist from API 26; on older versions this creates nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "普通消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("push", "重要消息", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @Override
    public ActivityLifecycleHelper getActivityLifecycleHelper() {
        return mActivityLifecycleHelper;
    }

    /**
     * Any change of schema version, such as an installed version 2 opened with version 3, drops
     * the whole database, so locally stored rows are lost rather than migrated.
     */
    private void initDaoConfig() {
        daoConfig = new DbManager.DaoConfig();
        daoConfig.setDbName("healthmedia_ssyw_db");
        daoConfig.setDbVersion(3);
        daoConfig.setAllowTransaction(true);
        daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                try {
                    db.dropDb();
                } catch (DbException e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        });
    }

    public void initXUtils() {
        x.Ext.init(this);
        x.Ext.setDebug(true); // 是否输出debug日志, 开启debug会影响性能.
    }


    private void initUserInfo(App app) {
        shareUser = new SharedUser(app);
        shareUser.readUserInfo();
    }


    private void initImageLoader(App app) {
        // Thread priority is NORM_PRIORITY - 2, that is 5 - 2 = 3; five loader threads take tasks
        // first in, first out, the memory cache holds 10 × 1024 × 1024 = 10,485,760 bytes, and
        // only one size of each image is kept in memory.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(app)
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .threadPoolSize(5)
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCacheSize(10 * 1024 * 1024) // 内存缓存10m
                        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        .tasksProcessingOrder(QueueProcessingType.FIFO)
                        .build();
        ImageLoader.getInstance().init(config);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 配置全局默认刷新头和底部
     */
    private void initDefultRefreshLayoutHeadFoot() {

        //设置全局默认 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);//全局设置（优先级最低）
                layout.setHeaderHeight(50);
                return new ClassicsHeaderByDust(context);
            }
        });
        //设置全局默认 Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new MyClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    //App 配置信息加载
    private void loadAppConfiguration() {
        // Style 0 is stored first, so a failed or empty response leaves that default; onNext
        // replaces it with styleControl from the filtered data.
        ConfigKeep.setConfigThemeStyle(0);
        RetrofitHelper.getBaseApi()
                .appStyleControl()
                .compose(RxHelper.io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject data = JsonParser.filterData(s);
                                // A response without styleControl throws JSONException, which is
                                // caught and leaves style 0 in place.
                                ConfigKeep.setConfigThemeStyle(data.getInt("styleControl"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initSDKPrivacyonCreate(App app) {
        // This is the group run on the main thread during onCreate; it does nothing unless
        // SP_PRIVACYY is true.
        if (SPUtils.getInstance().getBoolean("SP_PRIVACYY"))
        {
            initUMeng();
            initX5();
            initBulgy();
            initImageLoader(app);
            getPackageCode();
            loadAppConfiguration();
        }
    }

    private void initPrivacyThreeWork(App app) {
        // This is the group run on the worker thread during onCreate, also gated on SP_PRIVACYY,
        // and the only place where daoConfig, myLocationService and the user info are set.
        if (SPUtils.getInstance().getBoolean("SP_PRIVACYY")) {
            initDefultRefreshLayoutHeadFoot();
            initJPush(app);
            initDaoConfig();
            myLocationService = new MyLocationService(getApplicationContext());
            initUserInfo(app);
            new RudenessScreenHelper(app, 640).activate();
            initNotificationChannel();
        }
    }

    /**
     * Both groups run in sequence on the caller's thread and keep their own SP_PRIVACYY checks, so
     * the preference must already be true for anything to run.
     */
    public void initSDKPrivacy(App app) {
        initSDKPrivacyonCreate(app);
        initPrivacyThreeWork(app);
    }

    /**
     * Null until initPrivacyThreeWork runs with the preference set.
     */
    public MyLocationService myLocationService;

}
