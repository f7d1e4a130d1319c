/*
 * Shows one live room: reads the room id, count id, title and theme style from the launching
 * intent, fetches the room from Api, and fills the video player, header, tab pager, reservation
 * button, like icon and flower/reward buttons from the parsed Content. The `content` field is the
 * shared state nearly every handler reads; it stays null until getLiveroomInfo succeeds. Flower
 * and reward purchases run from a dialog through addFlowersLog or addDonationLog, then on to
 * PayHandler.parserData, while free flowers end in addFlowerShow. Reservation pairs an
 * AlarmManager alarm with a SharedPreferences flag keyed by content id. Video playback is tied to
 * onPause, onResume, onDestroy and onBackPressed through GSYVideoManager.
 */
package com.daltator.shishiyaowen.ui.liveroom;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.receiver.AlarmReceiver;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.ShakeChanceHandler;
import com.daltator.shishiyaowen.ui.handler.TopHandler;
import com.daltator.shishiyaowen.ui.liveroom.bean.Flower;
import com.daltator.shishiyaowen.ui.liveroom.bean.LiveRoomTabBean;
import com.daltator.shishiyaowen.ui.liveroom.bean.Reward;
import com.daltator.shishiyaowen.ui.liveroom.bullet.BulletInfo;
import com.daltator.shishiyaowen.ui.liveroom.dialog.BulletPublishActivity;
import com.daltator.shishiyaowen.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.daltator.shishiyaowen.ui.liveroom.dialog.FlowerDialog;
import com.daltator.shishiyaowen.ui.liveroom.dialog.RewardDialog;
import com.daltator.shishiyaowen.ui.liveroom.dialog.RewardPayDialog;
import com.daltator.shishiyaowen.ui.liveroom.handler.PayHandler;
import com.daltator.shishiyaowen.ui.liveroom.interfaces.CommentListener;
import com.daltator.shishiyaowen.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.daltator.shishiyaowen.ui.liveroom.interfaces.OnClickImage;
import com.daltator.shishiyaowen.utils.AudioRecorder;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.daltator.shishiyaowen.view.bezier.PeriscopeLayout;
import com.daltator.shishiyaowen.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as the CommentListener through commentListener and as DialogFragmentDataImp through
 * showMessage; the injected views below are bound from getLayout's layout before initEventAndData
 * runs.
 */
public class LiveRoomDetialActivity extends BaseActivityByDust implements CommentListener,DialogFragmentDataImp {
    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;
    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.tv_part_num)
    private TextView tv_join_num;
    @ViewInject(R.id.tv_live_title)
    private TextView tv_live_title;
    @ViewInject(R.id.img_zan)
    private ImageView zanIV;
    @ViewInject(R.id.tv_yu_yue)
    private TextView yuYueTV;
    @ViewInject(R.id.tv_zan)
    private TextView zanTV;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;
    @ViewInject(R.id.time_text)
    private TextView time_text;
    @ViewInject(R.id.video_player)
    private SampleCoverVideo videoPlayer;
    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;
    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;
    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    @ViewInject(R.id.love_layout)
    public PeriscopeLayout mLoveLayout;

    /**
     * Created disabled in initVieoPlay, enabled once the player reports onPrepared, and released
     * in onDestroy.
     */
    private OrientationUtils orientationUtils;
    private String title = "";
    /**
     * Stays 0 when the intent lacks "roomId"; loadDate and getRewardLogByliveroomId then return
     * before any request.
     */
    private int liveroomId = 0;
    private int countId = 0;
    /**
     * initView appends the room id once, e.g. room 15 gives "live_15"; onNewIntent does not run
     * initView, so a later room keeps the first suffix.
     */
    private String topic = "live_";
    private ImageView ivVoid;
    private AudioRecorder recorder;
    /**
     * Null until the room request parses; showRewardDialog, showFlowerDialog, the live-info branch
     * and the share button check for null before use.
     */
    private Content content;
    private String filePath;
    //判断是否处于全屏或小窗口模式
    private boolean isFullScreen;
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";
    private static final String TAG = LiveRoomDetialActivity.class.getSimpleName();
    private static final int VOICE_CODE = 24;
    /**
     * Request code for BulletPublishActivity, matched again in onActivityResult.
     */
    public static final int BULLET_INTENT = 100;
    public static final String EXTRA_COUNTID = "countID";
    private RewardDialog rewardDialog;
    private FlowerDialog flowerDialog;
    private RewardPayDialog rewardPayDialog;
    /**
     * Turns a successful flower or reward response into a payment call; parserData gets mode 1 for
     * WXPAY and 2 for ZFBPAY.
     */
    private PayHandler payHandler;
    /**
     * Last item picked in the flower or reward dialog; showRewardPayDialog reads its price, so the
     * matching field must be set before that dialog opens.
     */
    private Flower addFlower;
    private Reward addReward;
    /**
     * Handed to WXPayEntryActivity.setPayType before payment so the payment result can tell a
     * flower order from a reward order.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";
    public static final String WXPAY_TYPE_REWARD = "reward";
    /**
     * These four counters are filled by getRewardLogByliveroomId; only topTimes reaches the
     * screen, in zanTV.
     */
    private int flowerTimes;//累计送花数量
    private int viewTimes;//累计总浏览量
    private int topTimes;//累计点赞数量
    private int donationTimes;//累计总打赏数量
    private TabLivePagerAdapter mTabLiveAddapter;
    /**
     * The adapter keeps this same list object, so loadDate refreshes tabs by clearing and
     * refilling it and then notifying the adapter, never by replacing the reference.
     */
    private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();
    /**
     * Copied from the loaded Content in setFloatButton and later used by openShake to build the
     * lottery target.
     */
    int bindRaffleId;
    int bindRaffleForm;
    /**
     * Theme value from the intent's "theme_style" extra, passed unchanged to every dialog and tab
     * fragment.
     */
    private int styleType;


    /**
     * Always passes false to the base class, whatever the caller asks for.
     */
    @Override
    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        super.setNeedStatusBarColor(false);
    }

    /**
     * Order matters: the intent is read first because initView builds the topic from liveroomId,
     * and the view pager and video player must exist before loadDate's callback fills them.
     */
    @Override
    protected void initEventAndData() {
        setIsupportSlideBack(false);
        initInetnt(getIntent());
        initView();
        initVieoPlay();
        am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        loadDate();
        getRewardLogByliveroomId();
    }

    // 正在启动时进入的未退出 执行该方法
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initInetnt(intent);
        loadDate();
        getRewardLogByliveroomId();
    }

    /**
     * Missing extras become 0 for the numbers and null for the title.
     */
    public void initInetnt(Intent intent) {
        liveroomId = intent.getIntExtra("roomId", 0);//传过来的id
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);//传过来的id
        title = intent.getStringExtra("title");
        styleType = intent.getIntExtra("theme_style", 0);
    }

    /**
     * Set in initEventAndData; setNoticeClick needs it, which holds because that handler does
     * nothing until content has loaded.
     */
    private AlarmManager am ;//系统提供的定时服务管理器。
    /**
     * Toggles a reminder for this room. The SharedPreferences flag "liveId"+id records whether a
     * reminder is set; e.g. for content id 42 a first tap stores true under "liveId42" and
     * schedules the alarm, and a second tap stores false and cancels it.
     */
    @Event(value = R.id.tv_yu_yue)
    private void setNoticeClick(View v) {
        if (null != content) {
            String startTime = content.getStartTime();
            long time = getStartTimeFormatMS(startTime);

            int id = content.getId();
            // Same key that showYuyueStateByLiveID reads, so the button state survives reopening
            // the screen.
            Boolean isYuyueSuccess = SharedPreferencedUtils.getBoolean(LiveRoomDetialActivity.this,"liveId"+id,false);


            long currentTime = SystemClock.elapsedRealtime();//开机时间

            Intent alarmIntent = new Intent(LiveRoomDetialActivity.this, AlarmReceiver.class);//系统唤醒，不需要激活app，即可执行接受广播
            alarmIntent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");//设置intent的动作，和配置文件的action值相同

            Bundle mBundle = new Bundle();//
            mBundle.putString("title","测试");
            mBundle.putSerializable("content",content);
            alarmIntent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION",mBundle);//把bundle对象传递给意图

            //先定位广播接受者 在定位 意图  以便接受广播
           // 使用PendingInent 使用系统通知服务
            int uniqueID = id;//唯一标识
            // The content id is the request code, so the cancel call rebuilds a PendingIntent that
            // matches the one scheduled; FLAG_UPDATE_CURRENT refreshes the bundled extras if one
            // already exists.
            PendingIntent pIntent = PendingIntent.getBroadcast(LiveRoomDetialActivity.this, uniqueID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);//获得PendingInten对象
            if(isYuyueSuccess) {//取消预约
                SharedPreferencedUtils.setBoolean(LiveRoomDetialActivity.this,"liveId"+id,false);
                am.cancel(pIntent);//取消定时任务
                showYueYueState(false,startTime+"预约");

                ToastUtils.showToast("已取消预约");
            }else {//开始预约
                SharedPreferencedUtils.setBoolean(LiveRoomDetialActivity.this,"liveId"+id,true);
                // RTC_WAKEUP takes wall-clock milliseconds, matching getStartTimeFormatMS; a start
                // time that fails to parse yields 0, a time already past.
                am.setExact(AlarmManager.RTC_WAKEUP, time, pIntent);//参数2毫秒

                ToastUtils.showToast("已预约");
                showYueYueState(true,"已预约");
            }
        }
    }

    /**
     * 改变预约状态
     * @param isCheck
     * @param yuyueTip
     */
    private void showYueYueState(boolean isCheck,String yuyueTip){
        if (isCheck){
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_yellow);
            yuYueTV.setText(yuyueTip);
            yuYueTV.setTextColor(Color.WHITE);
        }else {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_gray);
            yuYueTV.setText(yuyueTip);
            yuYueTV.setTextColor(Color.GRAY);
        }
    }

    /**
     * Parses the full "yyyy-MM-dd HH:mm:ss" start time in the device's default time zone and
     * returns epoch milliseconds, or 0 when parsing fails.
     */
    public long getStartTimeFormatMS(String startTime){
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        String dateStr = dft.format(new Date());
        SimpleDateFormat dft1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try{
            return dft1.parse(startTime).getTime();
        }catch (ParseException e) {
            e.printStackTrace();

        }
        return 0;
    }

    /**
     * 初始化内容
     * */
    private void initView() {
        payHandler = new PayHandler(LiveRoomDetialActivity.this);
        topic = topic + liveroomId;
        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(),mLiveTableList);
        viewPager.setAdapter(mTabLiveAddapter);
        tabLayoutLiveRoom.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current one alive, so neighbouring tabs are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Audio focus and a fresh AudioRecorder are set up before the id check, so they happen on
     * every call, including for id 0 and on each onNewIntent.
     */
    private void loadDate() {
        mAudioManager = (AudioManager) (getSystemService(AUDIO_SERVICE));
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        recorder = new AudioRecorder(this, time_text);
        if (liveroomId <= 0) {
            return;
        }
        Api.getLiveroomInfo(liveroomId,countId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null parse result returns at once and leaves the player, title and tabs
                // untouched.
                content = JsonParser.getLiveroomInfo(result);
                Content mlist = content;
                if(content!=null){
                    btnVisiableStyle();
                    setFloatButton(content);
                    // 状态 1：未开始，显示预约按钮
                    yuYueTV.setVisibility(content.getStatus() == 1 ? View.VISIBLE : View.GONE);
                    if (content.getStatus() == 1) showYuyueStateByLiveID();
                    // The flower and reward buttons are looked up by id here instead of through
                    // injected fields.
                    btnIsVisiable(findViewById(R.id.btn_flower), findViewById(R.id.btn_reward));
                }else{
                    return;
                }
                String url = content.getRelatedVideoPlayUrl();
                videoPlayer.setUp(url, false, title);
                // An empty or null play URL still goes to setUp, but the start button is hidden so
                // playback cannot begin.
                if (TextUtils.isEmpty(url)) {
                    //隐藏播放按钮
                    videoPlayer.getStartButton().setVisibility(View.GONE);
                }
                String imgUrl = content.getImgUrl();
                ImageView imageView = (ImageView) videoPlayer.getThumbImageView();
                GlideUtils.loaderImage(getContext(),imgUrl,imageView);
                videoPlayer.getTitleTextView().setText(title);
                tv_live_title.setText(title);
                tv_join_num.setText(content.getPartCount()+"人");

                List<LiveRoomTabBean> liveroomTabInfo = JsonParser.getLiveTable(result);
                // A null or empty tab list keeps the previous tabs; only a non-empty list replaces
                // them.
                if (liveroomTabInfo != null && liveroomTabInfo.size() > 0) {
                    mLiveTableList.clear();
                    mLiveTableList.addAll(liveroomTabInfo);
                }
                // Because getItemPosition returns POSITION_NONE, this rebuilds every page, so
                // fragments made while content was still null are recreated with the loaded room.
                mTabLiveAddapter.notifyDataSetChanged();

                initZanState(content);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * 展示预约状态
     * */
    private void showYuyueStateByLiveID(){//liveroomId
        int id = content.getId();
        String startTime = content.getStartTime();
        Boolean isYuyueSuccess = SharedPreferencedUtils.getBoolean(LiveRoomDetialActivity.this,"liveId"+id,false);
        if(isYuyueSuccess){//已预约
            showYueYueState(true,"已预约");
        }else{
            showYueYueState(false,startTime+"预约");

        }
    }
    /**
     * 展示竞猜投票图标
     * */
    private void setFloatButton(Content content) {
        if(content==null){
            return;
        }
        bindRaffleId = content.getBindRaffleId();
        bindRaffleForm = content.getBindRaffleForm();
        if(bindRaffleId>0){
            bind_lottery.setVisibility(View.VISIBLE);
        }else{
            bind_lottery.setVisibility(View.GONE);
        }
        if(content.getRelatedVoteId()!=0){
            bind_vote.setVisibility(View.VISIBLE);
        }else{
            bind_vote.setVisibility(View.GONE);
        }
    }
    /**
     * 初始赞状态
     * */
    private void initZanState(Content content){
        boolean isExist = false;
        try {
            isExist = TopHandler.exist(content);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(isExist){
            zanIV.setImageResource(R.mipmap.news_zan_check);
        }else{
            zanIV.setImageResource(R.mipmap.news_zan_no_check);
        }
    }

    /**
     * 获取累计浏览量,打赏量
     * */
    private void getRewardLogByliveroomId(){

        if(liveroomId<=0){
            return;
        }
        Api.getRewardLogByliveroomId(liveroomId, new CallBack<String>(){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    if(!TextUtils.isEmpty(result)){
                        JSONObject itemObj = JsonParser.filterData(result);
                        flowerTimes = itemObj.getInt("flowerTimes");
                        donationTimes = itemObj.getInt("donationTimes");
                        topTimes = itemObj.getInt("topTimes");
                        int partCount = itemObj.getInt("partCount");
                        viewTimes = itemObj.getInt("viewTimes");
                        // The like counter shows the server's topTimes, not Content's topCount.
                        zanTV.setText(""+topTimes);


                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void bulletClick(){
        showbulletPubDialog();
    }

    /**
     * Requires a logged-in user, loaded content and donation support, in that order. On confirm,
     * an empty pay type shows a toast; isAlipay is checked first and only shows a toast;
     * WeChat-only or both types send the donation with WXPAY; any other pay type does nothing.
     */
    private void showRewardDialog(){
        if(!User.isAlreadyLogined()){
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if(null != content){
            if(!content.isSupportDonation()){
                showToast("不支持打赏！");
                return;
            }
            rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
                @Override
                public void onClick(View v, Reward item) {
                    switch (v.getId()) {
                        case R.id.reward_sure:
                            addReward = item;
                            if(!TextUtils.isEmpty(content.getPayType())){//不为空，则有支付方式
                                    if(content.isAlipay()){//仅支持支付宝支付
                                        showToast("尚未配置打赏支付方式!");
                                    }else if(content.isWeChatPay()){//支持微信支付
                                        addDonationLog(item,WXPAY);
                                    }else if(content.isBothPay()){//支持微信支付
                                        addDonationLog(item,WXPAY);
                                    }
                            }else{
                                showToast("尚未配置打赏支付方式");
                            }
                            break;
                    }

                }
            });
            // setDialogSize is also what shows the dialog.
            setDialogSize(rewardDialog);
        }
    }

    /**
     * 打赏支付
     *
     */
    private void showRewardPayDialog(final String sendType) {
        String payPrice = "";
        if(sendType.equals(WXPAY_TYPE_FLOWER)){
            payPrice = addFlower.getTotal();
        }else if(sendType.equals(WXPAY_TYPE_REWARD)){
            payPrice = addReward.getAmount();
        }
        rewardPayDialog = new RewardPayDialog(this, styleType, payPrice, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View v, int payMode) {
                switch (v.getId()) {
                    case R.id.reward_pay_sure:
                            if (payMode == 1) {
                            //微信支付
                            if(sendType.equals(WXPAY_TYPE_FLOWER)){
                                addFlowersLog(addFlower,WXPAY);
                            }else if(sendType.equals(WXPAY_TYPE_REWARD)){
                                addDonationLog(addReward,WXPAY);
                            }
                        }else{
                            showToast("尚未配置打赏支付方式");
                        }
                        rewardPayDialog.dismiss();
                        break;
                }
            }
        });
        Window window = rewardPayDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog closes only through its own buttons, not by tapping outside.
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }


    /**
     * 显示鲜花打赏
     *
     */
    private void showFlowerDialog() {
        if(!User.isAlreadyLogined()){
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if(null != content){
            if(!content.isSupportFlowers()){
                showToast("不支持送花！");
                return;
            }
            flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {
                @Override
                public void onClick(View v, Flower item) {
                    switch (v.getId()) {
                        case R.id.flower_sure:
                            addFlower = item;
                            try {
                                if(item.isMoney()){
                                    if(!TextUtils.isEmpty(content.getPayType())){//不为空，则有支付方式
                                        if(content.isAlipay()){//仅支持支付宝支付
                                            showToast("尚未配置打赏支付方式!");
                                        }else if(content.isWeChatPay()){//支持微信支付
                                            addFlowersLog(item,WXPAY);
                                        }else if(content.isBothPay()){//支持微信支付
                                            addFlowersLog(item,WXPAY);
                                        }
                                    }else{
                                        showToast("尚未配置打赏支付方式");
                                    }
                                }else{
                                    addFlowersLog(item,"");//免费直接请求结果
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            });
            setDialogSize(flowerDialog);
        }
    }

    /**
     * Shows the dialog before reading its window attributes, then resizes it; on a 1080 px wide
     * display the width is (int)(1080*0.56)=604 in full-screen mode and (int)(1080*0.85)=918
     * otherwise, and the height stays as the dialog sets it.
     */
    private void setDialogSize(Dialog mDialog) {
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        WindowManager m = getWindowManager();
        Window dialogWindow = mDialog.getWindow();
        //得到屏幕宽度
        Display d = m.getDefaultDisplay();
        //得到窗口信息
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        //设置宽度
        if(isFullScreen){
            p.width = (int) (d.getWidth() * 0.56);
        }else{
            p.width = (int) (d.getWidth() * 0.85);
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    /**
     * 发送鲜花请求
     *
     * @param payType 支付类型
     */
    private void addFlowersLog(Flower flower, final String payType) {
        Api.addFlowersLog(liveroomId, BulletInfo.getFlowerJson(flower),flower.getChargeType(),flower.getNumber(), payType, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析json
                if (JsonParser.getResult(result).isSuccess()) {
                    if(payType.equals(WXPAY)){//微信支付
                        WXPayEntryActivity.setPayType(WXPAY_TYPE_FLOWER);
                        payHandler.parserData(result,1);
                    }else if(payType.equals(ZFBPAY)){//支付宝支付
                        WXPayEntryActivity.setPayType(WXPAY);
                        payHandler.parserData(result,2);
                    }else{
                        addFlowerShow();
                    }
                } else {
                    showToast("送花失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("送花失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 鲜花打赏成功之后执行
     */
    public void addFlowerShow() {
        showToast("送花成功");
        if (flowerDialog != null && flowerDialog.isShowing()) {
            flowerDialog.dismiss();
        }
    }

    /**
     * 发送打赏请求
     *
     * @param payType 支付类型
     */
    private void addDonationLog(Reward addRew, final String payType) {
        Api.addDonationLog(liveroomId,  addRew.getName(), addRew.getAmount(), payType, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if(JsonParser.getResult(result).isSuccess()){
                    if(payType.equals(WXPAY)){//微信支付
                        WXPayEntryActivity.setPayType(WXPAY_TYPE_REWARD);
                        payHandler.parserData(result,1);
                    }else if(payType.equals(ZFBPAY)){//支付宝支付
                        payHandler.parserData(result,2);
                    }else{
                        addRewardShow();
                    }
                }else{
                    showToast("打赏失败");
                }
            }
        });
    }

    /**
     * Counterpart of addFlowerShow for the reward dialog.
     */
    public void addRewardShow() {
        showToast("打赏成功");
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }


    /**
     * Logged-out users are sent to login instead; the published bullet text comes back through
     * onActivityResult under BULLET_INTENT.
     */
    private void showbulletPubDialog(){
        if(!User.isAlreadyLogined()){
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        Intent intent = new Intent(context,BulletPublishActivity.class);
        startActivityForResult(intent,BULLET_INTENT);
    }

    private AudioManager mAudioManager;

    /**
     * Gives up focus only on a permanent loss; transient losses are ignored, and onDestroy
     * abandons focus as well.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                mAudioManager.abandonAudioFocus(this);
            }
        }
    };
    private Animation myAnimationIn;

    /**
     * The heart animation plays on every tap, even when the like does not change.
     */
    @Event(value = R.id.img_zan)
    private void zanClick(View v) {
        mLoveLayout.addHeart();
        zanClick();

    }

    /**
     * The local topCount goes up only when TopHandler reports a change; the icon is refreshed from
     * the database either way.
     */
    private void zanClick() {
        TopHandler.handleTopNoToast(this.content, new CallbackInterface() {
            @Override
            public void onComplete(boolean isTopHasChange) {
                if (isTopHasChange) {
                    content.setTopCount(content.getTopCount() + 1);
                }

                initZanState(content);
            }
        });
    }




    /**
     * The handler compares against the injected views and ids: vote, comment, lottery, flowers,
     * rewards, bullet and room info get a branch. Clicks on other bound ids do nothing.
     */
    @Event(type = View.OnClickListener.class, value = {2131296504, 2131296517, 2131296476, 2131296548, 2131296473,
            R.id.btn_flower, R.id.btn_reward, R.id.btn_bullet, R.id.btn_live_info})
    private void onClick(View v) {
        if (v == bind_vote) {
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(),content.getRelatedVoteRaffleId());
        }else if (v == btn_comment_publish) {
            OpenHandler.openCommentPublish(this,content,false);
        }else if (v == bind_lottery) {
            if(!OpenHandler.openUserVoteZan(context)){//登录避免浪费网络
                return;
            }
            // Reached only when openUserVoteZan returns true; otherwise the tap ends before any
            // request.
            openShake();

        }else if (v.getId() == R.id.btn_flower) {
            showFlowerDialog();
        }else if (v.getId() == R.id.btn_reward) {
            showRewardDialog();
        }else if (v.getId() == R.id.btn_bullet) {
            bulletClick();
        }else if (v.getId() == R.id.btn_live_info && content != null) {
            showLiveInfoDialog();
        }
    }




    /**
     * Builds a stand-alone LOTTERY Content from the raffle id and form saved by setFloatButton,
     * with lottery type 3, and opens it like any other content item.
     */
    private void openShake(){
        Content data = new Content();
        data.setType(Type.LOTTERY);
        data.setId(bindRaffleId);
        data.setRaffleForm(bindRaffleForm);
        data.setLottery_type(3);
        OpenHandler.openContent(context, data);
    }


    /**
     * Uploads the file as resource type 2 under the current node code, reads "streamId" from the
     * filtered response and posts a comment that references it; a JSON error is only logged.
     */
    private void upVoice(File mFile) {

        Api.uploadResourceVideoFile(mFile,2,ConfigKeep.getNode().getNodeCode(), new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject mfileObject = JsonParser.filterData(result);
                    int streamId = mfileObject.getInt("streamId");
                    commentSubmit(streamId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    /**
     * Logged-out users go to login. The comment carries the uploaded stream id as vidFId and a
     * single space as text; on suc == 1 the server message is shown, and a positive related raffle
     * id also requests a draw chance with source 6.
     */
    public void commentSubmit(int vidFId) {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        Api.addCommentData(content.getContentType(),content.getRealId(),content.getContentId(), " ",content.getTitle(), "", content.getCode(), "", "0",1,0,vidFId,"","",content.getChannelId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    final JSONObject obj = new JSONObject(result);
                    int suc = obj.getInt("suc");
                    String message = obj.getString("message");
                    if (suc == 1) {
                        JSONObject itemObj = JsonParser.filterData(result);
                        ToastUtils.showToast(message);
                        if (LiveRoomDetialActivity.this.content.getRelatedRaffleId() > 0) {
                            // 有抽奖
                            ShakeChanceHandler.getDrawRaffleChance(LiveRoomDetialActivity.this,LiveRoomDetialActivity.this.content.getRelatedRaffleId(), LiveRoomDetialActivity.this.content.getRealId(), 6, null);
                        }
                        }else{
                            ToastUtils.showToast("" + message);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is reported as a comment failure.
                    ToastUtils.showToast("评论失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("评论失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 按钮动态 及颜色
     */
    private void btnVisiableStyle() {
            tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_tab_bg_jy);
            viewPager.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            live_room_bottom_layout.setBackgroundColor(getContext().getResources().getColor(R.color.divider));
            btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);

    }
    /**
     * 按钮状态及颜色
     */
    private void btnIsVisiable(View viewFlower,View viewRew) {
        if(content!=null){
            int isSupportFlowers = content.isSupportFlowers() == true ? View.VISIBLE : View.GONE;
            viewFlower.setVisibility(isSupportFlowers);
            int isSupportDonation = !content.isSupportDonation() == true ? View.GONE : View.VISIBLE ;
            viewRew.setVisibility(isSupportDonation);
        }

    }

    /**
     * 评论页面跳转
     * @param position
     */
    @Override
    public void commentListener(int position) {
        OpenHandler.openCommentPublish(context,content,"0",2,position);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == BULLET_INTENT && data != null){
            String message = data.getStringExtra("message");
        }
    }

    /**
     * Passes the room's description, while the info tab uses its introduction.
     */
    private void showLiveInfoDialog(){
        Intent intent = new Intent(context, DialogLiveInfoActivity.class);
        intent.putExtra("info",content.getDescription());
        startActivity(intent);
    }

    /**
     * Expects the clicked view to be an ImageView tagged with a Comment; it remembers the view in
     * ivVoid and plays that comment's video URL.
     */
    class OnClickGrVoid implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ivVoid = (ImageView) v;
            Comment comment =(Comment) v.getTag();
            //点击播放视频
            OpenHandler.openVideoPlayer(context,"",comment.getVideoUrl());
        }
    }
//查看大图
    private  class OnImageClick implements OnClickImage {
        @Override
        public void onClick(View v, ArrayList<String> ListObj, int position) {
            OpenHandler.openImagesActivity(LiveRoomDetialActivity.this,ListObj,position);
        }
    }


    /**
     * Each holds the most recently built fragment of its kind; getItem overwrites them whenever
     * pages are rebuilt.
     */
    LiveRoomTabTemplateFragment liveRoomTabFragment;
    LiveRoomCommentFragment commentFragment=null;
    /**
     * The tab type decides each page: 1 is a template fragment, 2 a comment fragment, and anything
     * else an info fragment.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {
        List<LiveRoomTabBean> liveTableList;

        public TabLivePagerAdapter(FragmentManager fm, List<LiveRoomTabBean> tableList) {
            super(fm);
            this.liveTableList = tableList;
        }

        @Override
        public int getCount() {
            return liveTableList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return liveTableList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {

            int type = liveTableList.get(position).getTabType();
            if(type==1){//模板
                // Template pages get the room id and style as arguments plus the video and
                // big-image click handlers of this activity.
                liveRoomTabFragment = new LiveRoomTabTemplateFragment();
                liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
                Bundle b = new Bundle();
                b.putInt("roomId",liveroomId);
                b.putInt("styleType",styleType);
                liveRoomTabFragment.setArguments(b);
                return liveRoomTabFragment;
            }else  if(type==2){//评论
                commentFragment = LiveRoomCommentFragment.newInstance(content,styleType);
                return commentFragment;

            }
            else {//详情
                // An info page built before content loads gets an empty introduction; the rebuild
                // after loading replaces it.
                String info = content!=null?content.getIntroduction():"";
                return LiveRoomInfoFragment.newInstance(info,styleType);
            }
        }
        public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object object) {
            super.destroyItem(paramViewGroup, paramInt, object);
        }

        /**
         * Marks every page as changed, so notifyDataSetChanged destroys and recreates them all.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void showMessage(String message) {

    }
    /**
     * Rotation stays disabled until the video is prepared; the fullscreen button rotates through
     * showFull, and the player's back button runs the activity's back handling.
     */
    private void initVieoPlay(){
        ImageView imageView = new ImageView(this);
        //外部辅助的旋转，帮助全屏
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This is the view loadDate later fetches with getThumbImageView to load the cover
            // image.
            videoPlayer.setThumbImageView(imageView);
            videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
            //设置返回键
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            videoPlayer.getSoundBtn().setVisibility(View.GONE);
            videoPlayer.getShareBtn().setVisibility(View.VISIBLE);
            videoPlayer.getShareBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (content == null) {
                        ToastUtils.showToast("异常");
                        return;
                    }
                    OpenHandler.openShareDialog(LiveRoomDetialActivity.this.getContext(), content, 0,getOnShareResultListener());
                }
            });
            //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
            orientationUtils = new OrientationUtils(this, videoPlayer);
            orientationUtils.setEnable(false);
            videoPlayer.setEnlargeImageRes(R.drawable.btn_player_fullscreen);
            videoPlayer.setShrinkImageRes(R.drawable.btn_player_exit_fullscreen);
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    //开始播放了才能旋转和全屏
                    orientationUtils.setEnable(true);
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    //先返回正常状态
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                    }
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                }
            });
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    showFull();
                }
            });
            videoPlayer.setIsTouchWiget(true);
            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the player together with the activity's lifecycle.
        videoPlayer.onVideoPause();
    }
@Override
protected int getLayout() {
    return R.layout.activity_live_room_detial;
}

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the orientation listener and audio focus, clears the player callback and
        // releases all players.
        super.onDestroy();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Rotates to landscape first unless getIsLand already reports 1, then enters window
     * fullscreen.
     */
    public void showFull() {
        //此时自动再进入全屏那还要设置是否为景观，否则你点进去可能就是竖屏
        if(orientationUtils.getIsLand()!=1){
            orientationUtils.resolveByClick();
        }
        videoPlayer.startWindowFullscreen(getContext(), true, true);
    }

    /**
     * A back press that only leaves window fullscreen stops here; otherwise the players are
     * released before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        super.onBackPressed();

    }


    /**
     * Both modes paint the status bar black; dark mode uses dark icons without fitting system
     * windows, while light mode uses light icons and fits them.
     */
    protected void initStatusBar(boolean dark) {
        if (dark) {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.black)
                //深色
                .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.black)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(true)
                    .init();
        }
    }
}
