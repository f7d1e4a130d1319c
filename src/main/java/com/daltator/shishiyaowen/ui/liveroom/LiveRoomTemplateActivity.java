/*
 * Runs a live-room screen. It reads the room id, count id, title and theme style from the
 * launching intent, asks the Api for the room's details, and uses the reply to set the reservation
 * button, the lottery and vote buttons, the player, the tab pager and the like icon. The `content`
 * field is filled only inside loadDate's success callback, and almost every click handler reads it
 * afterwards. Reward and flower purchases go from a dialog into addDonationLog or addFlowersLog,
 * which either pass the server reply to PayHandler or show the gift straight away. The last
 * confirmed gift is kept in addReward or addFlower so the later display and price lookups can read
 * it.
 */
package com.daltator.shishiyaowen.ui.liveroom;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.daltator.shishiyaowen.db.ReservationDao;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.receiver.AlarmReceiver;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.base.OnLifeCycleChangeListener;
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
import com.daltator.shishiyaowen.ui.player.FullScreenListener;
import com.daltator.shishiyaowen.ui.player.VideoPlayer;
import com.daltator.shishiyaowen.utils.AudioRecorder;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.view.bezier.PeriscopeLayout;
import com.daltator.shishiyaowen.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;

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
 * 直播间
 */

public class LiveRoomTemplateActivity extends BaseActivityByDust implements OnLifeCycleChangeListener,
		CommentListener, DialogFragmentDataImp {
	private static final String TAG = LiveRoomTemplateActivity.class.getSimpleName();
	/**
	 * Intent key for the count id that initInetnt reads and loadDate forwards to
	 * Api.getLiveroomInfo; a missing extra yields 0.
	 */
	public static final String EXTRA_COUNTID = "countID";
	private Resources res;
	private boolean mAutoPlay = false;// 是否自动播放
	private boolean autoPlay = false;// 自动播放
	private Content content;
	private String title = "";
	private int liveroomId;
	private int countId;
	/**
	 * Request code that showbulletPubDialog passes to startActivityForResult and that
	 * onActivityResult checks for.
	 */
	public static final int BULLET_INTENT = 100;
	private float y1 = 0; // 上滑初始值
	private float y2 = 0; // 上滑结束值
	private String topic = "live_";

	/** 语音录制常量 */
	private static final int VOICE_CODE = 0x18;
	private int REFRESH_TIME = 10000;
	private boolean isTrue = false;
	Handler zanOrFlowerHandler = new Handler();
	private Animation myAnimationIn;

	/** 录音文件 */
	private String filePath;

	@ViewInject(R.id.video_player)
	public VideoPlayer player;
	@ViewInject(R.id.love_layout)
	public PeriscopeLayout mLoveLayout;

	/** 评论数、点赞数 */
	@ViewInject(R.id.tv_yu_yue)
	private TextView yuYueTV;
	@ViewInject(R.id.img_zan)
	private ImageView zanIV;
	@ViewInject(R.id.tv_zan)
	private TextView zanTV;
	/**
	 * Counters from getRewardLogByliveroomId's reply; the flower, donation and like counts are
	 * forwarded to the player.
	 */
	private int flowerTimes;
	private int donationTimes;
	private int topTimes;
	private int viewTimes;
	/**
	 * Theme value from the "theme_style" extra (0 when absent), passed on to every dialog and tab
	 * fragment this activity creates.
	 */
	private int styleType;

	public static final String WXPAY_TYPE_FLOWER = "flower";
	public static final String WXPAY_TYPE_REWARD = "reward";
	/**
	 * The last item confirmed in the reward or flower dialog. It is stored before any Api call, so
	 * showRewardPayDialog, addRewardShow and addFlowerShow can read it later; reading it before
	 * any confirmation would find null.
	 */
	private Reward addReward;
	private Flower addFlower;

	/**
	 * Pay-type strings sent to the Api and compared in the log callbacks. Any other value, such as
	 * the empty string used for free flowers, takes the branch that shows the gift without
	 * payment.
	 */
	private static final String WXPAY = "WeChat";
	private static final String ZFBPAY = "Alipay";

	/** 主页面按钮组 */
	@ViewInject(R.id.live_room_bottom_layout)
	public LinearLayout live_room_bottom_layout;
	@ViewInject(R.id.bind_lottery)
	private ImageView bind_lottery;
	@ViewInject(R.id.bind_vote)
	private ImageView bind_vote;
	// 是否全屏
	private boolean isFullScreen;
	// 打赏-鲜花
	private RewardDialog rewardDialog;
	private RewardPayDialog rewardPayDialog;
	private FlowerDialog flowerDialog;

	@ViewInject(R.id.btn_comment_publish)
	private TextView btn_comment_publish;
	@ViewInject(R.id.btn_add_voice)
	private ImageView btn_add_voice;
	@ViewInject(R.id.time_text)
	private TextView time_text;

	/**
	 * 直播间内容设置
	 */
	@ViewInject(R.id.live_room_tab_layout)
	private TabLayout tabLayoutLiveRoom;
	@ViewInject(R.id.live_room_view_pager)
	private ViewPager viewPager;

	@Override
	public void setNeedStatusBarColor(boolean needStatusBarColor) {
		// The argument is overwritten, so super always receives false whatever the caller passes.
		needStatusBarColor = false;
		super.setNeedStatusBarColor(needStatusBarColor);
	}

	@Override
	protected int getLayout() {

		return R.layout.activity_live_room_template1;
	}

	/**
	 * Order matters here. initInetnt must run before initView because initView builds the topic
	 * from liveroomId. initPlayerView must run before loadDate because the load callback's
	 * btnVisiableStyle reads `res`, which is set in initPlayerView.
	 */
	@Override
	protected void initEventAndData() {
		/** 禁止右滑 */
		setIsupportSlideBack(false);
		setOnLifeCycleChangeListener(this);
		/** 获取传递过来的数据 */
		initInetnt(getIntent());

		initView();

		initPlayerView();
		// The alarm manager is created before any data loads, so it already exists by the time the
		// reservation button can be tapped.
		resertDao = new ReservationDao();
		am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// Both loaders return early when liveroomId is 0 or negative, which is what a missing
		// "roomId" extra produces.
		loadDate();
		getRewardLogByliveroomId();
	}

	/**
	 * Re-reads the extras and reloads the room details. It does not call initView or
	 * getRewardLogByliveroomId again, so the topic and the reward counters stay as they were set
	 * on creation.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initInetnt(intent);
		loadDate();
	}

	/**
	 * Missing int extras become 0 and a missing title becomes null.
	 */
	public void initInetnt(Intent intent) {
		liveroomId = intent.getIntExtra("roomId", 0);
		countId = intent.getIntExtra(EXTRA_COUNTID, 0);
		title = intent.getStringExtra("title");
		styleType = intent.getIntExtra("theme_style", 0);
	}

	/**
	 * Created in initEventAndData; am is used by setNoticeClick to schedule and cancel the
	 * start-time alarm.
	 */
	private ReservationDao resertDao;
	private AlarmManager am;

	/**
	 * Toggles a reservation for the loaded room and does nothing until content has loaded. The
	 * flag lives in shared preferences under "liveId" plus the content id; for id 7 the key is
	 * "liveId7", and showYuyueStateByLiveID reads the same key.
	 */
	@Event(value = R.id.tv_yu_yue)
	private void setNoticeClick(View view) {
		if (content !=null){
			String startTime = content.getStartTime();
			long startTimeInt = getStartTimeFormatMS(startTime);
			int id = content.getId();
			Boolean isYuyue = SharedPreferencedUtils.getBoolean(LiveRoomTemplateActivity.this, "liveId"+id, false);
			long currentTime = SystemClock.elapsedRealtime();
			Intent intent = new Intent(LiveRoomTemplateActivity.this,
					AlarmReceiver.class);
			intent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");
			Bundle bundle = new Bundle();
			bundle.putString("title", "测试");
			bundle.putSerializable("content", content);
			intent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION", bundle);
			// The content id is used as the request code, and the intent is rebuilt the same way
			// on both branches. This lets am.cancel match the PendingIntent that setExact
			// registered earlier for the same room.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(LiveRoomTemplateActivity.this,
					id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			//完成取消预约工作
			if (isYuyue){

				// Cancelling clears the flag, removes the alarm and puts the start time back on
				// the button followed by the word for "reserve".
				SharedPreferencedUtils.setBoolean(LiveRoomTemplateActivity.this, "liveId" + id, false);
				am.cancel(pendingIntent);
				showYueYueState(false, startTime + "预约");
				ToastUtils.showToast("已取消预约");
			}else {
				// Reserving sets the flag, then schedules an RTC_WAKEUP alarm at the epoch
				// milliseconds returned by getStartTimeFormatMS, so the alarm fires at the
				// wall-clock start time.
				SharedPreferencedUtils.setBoolean(LiveRoomTemplateActivity.this, "liveId"+id,true);
				// 启动定时器
				am.setExact(AlarmManager.RTC_WAKEUP, startTimeInt, pendingIntent);
				ToastUtils.showToast("已预约");
				showYueYueState(true, "已预约");
			}
		}

	}

	/**
	 * True gives the yellow background with white text, false the gray background with gray text;
	 * the label text is always msg.
	 */
	private void showYueYueState(boolean tag ,String msg){
		if (tag){
			yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_yellow);
			yuYueTV.setText(msg);
			yuYueTV.setTextColor(Color.WHITE);
		}else {
			yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_gray);
			yuYueTV.setText(msg);
			yuYueTV.setTextColor(Color.GRAY);
		}
	}

	/**
	 * Converts a "yyyy-MM-dd HH:mm:ss" start time into epoch milliseconds using the device's
	 * default time zone. It returns 0 when the text cannot be parsed.
	 */
	public long getStartTimeFormatMS(String startTime) {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
		String format = simpleDateFormat.format(date);

		SimpleDateFormat startSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			Date parse = startSimpleDateFormat.parse(startTime);
			long time = parse.getTime();
			return time;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 初始化基本数据
	 */
	private void initView() {
		/** 支付 */
		payHandler = new PayHandler(this);
		// With room id 42, for example, the topic becomes "live_42". This runs only from
		// initEventAndData, so the prefix is appended once.
		topic = topic + liveroomId;
		// The adapter keeps a reference to mLiveTableList, which starts empty. loadDate later
		// refills that same list in place, so the pager shows no tabs until the reply arrives.
		mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mLiveTableList);
		viewPager.setAdapter(mTabLiveAddapter);
		tabLayoutLiveRoom.setupWithViewPager(viewPager);
		// Keeps one page on each side of the current tab alive.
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

	private AudioRecorder recorder;

	/**
	 * 初始化加载数据
	 */
	private void loadDate() {
		// Audio focus is requested and the recorder rebuilt on every load, including loads from
		// onNewIntent. onDestroy releases the focus through the same listener.
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		/** 录音 */
		recorder = new AudioRecorder(this, time_text);
		// This guard comes after the focus request, so an invalid room id still holds audio focus
		// but makes no network call.
		if (liveroomId <= 0)
			return;
		Api.getLiveroomInfo(liveroomId, countId, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				content = JsonParser.getLiveroomInfo(result);
				// Only status 1 shows the reservation button, and its label then comes from the
				// stored flag; every other status hides it.
				if (content != null){
					// 状态 1：未开始，显示预约按钮
					if (content.getStatus() == 1){
						yuYueTV.setVisibility(View.VISIBLE);
						showYuyueStateByLiveID();
					}else {
						yuYueTV.setVisibility(View.GONE);
					}
				}

				if (content != null) {
					btnVisiableStyle();
					setFloatButton(content);// 绑定抽奖、投票
				}

				// The player is handed the parsed content even when parsing returned null.
				player.setLiveRoom(content, false);

				// 加载 Tab 下内容
				List<LiveRoomTabBean> liveTable = JsonParser.getLiveTable(result);
				// Tabs are replaced only when the reply holds at least one; a null or empty tab
				// list keeps the current tabs.
				if (liveTable != null && liveTable.size() > 0) {
					mLiveTableList.clear();
					mLiveTableList.addAll(liveTable);

				}
				mTabLiveAddapter.notifyDataSetChanged();
				tabLayoutLiveRoom.post(new Runnable() {
					@Override
					public void run() {

					}
				});
				// Refreshes the like icon from the local database record for this content.
				initZanState(content);
			}

			@Override
			public void onError(Throwable ex, boolean b) {

			}

			@Override
			public void onCancelled(Callback.CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	/**
	 * Reads the same "liveId"+id flag that setNoticeClick writes, so the button state survives
	 * leaving and reopening the room.
	 */
	private void showYuyueStateByLiveID(){
		int id = content.getId();
		String startTime = content.getStartTime();
		Boolean isYuyue = SharedPreferencedUtils.getBoolean(LiveRoomTemplateActivity.this, "liveId"+id, false);
		if (isYuyue){
			showYueYueState(true, "已预约");
		}else {
			showYueYueState(false, startTime + "预约");
		}
	}

	/**
	 * Copies the bound raffle id and form into fields for openShake. The lottery button is shown
	 * only for a positive raffle id, while the vote button is shown for any non-zero vote id.
	 */
	private void setFloatButton(Content content) {
		if (content == null) {
			return;
		}
		bindRaffleId = content.getBindRaffleId();
		bindRaffleForm = content.getBindRaffleForm();
		if (bindRaffleId > 0) {
			bind_lottery.setVisibility(View.VISIBLE);
		} else {
			bind_lottery.setVisibility(View.GONE);
		}
		int relatedVoteId = content.getRelatedVoteId();
		if (relatedVoteId != 0) {
			bind_vote.setVisibility(View.VISIBLE);
		} else {
			bind_vote.setVisibility(View.GONE);
		}
	}

	/**
	 * A database error while checking the like record is logged and treated as not liked.
	 */
	private void initZanState(Content content) {
		// 当前用户是否点赞
		boolean isZan = false;
		try {
			isZan = TopHandler.exist(content);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (isZan) {
			zanIV.setImageResource(R.mipmap.news_zan_check);
		} else {
			zanIV.setImageResource(R.mipmap.news_zan_no_check);
		}
	}

	/*************************************************
	 * 设置打赏bar
	 *************************/

	private void getRewardLogByliveroomId() {
		// Reward counters are loaded once per creation and only for a valid room id.
		if (liveroomId <= 0)
			return;
		Api.getRewardLogByliveroomId(liveroomId, new CallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// An empty reply is ignored. A missing key makes getInt throw, and the catch then
				// leaves any counter not yet assigned at its earlier value.
				try {
					if (!TextUtils.isEmpty(result)) {
						JSONObject jo = JsonParser.filterData(result);
						flowerTimes = jo.getInt("flowerTimes");
						donationTimes = jo.getInt("donationTimes");
						topTimes = jo.getInt("topTimes");
						int partCount = jo.getInt("partCount");// 参与抽奖数
						viewTimes = jo.getInt("viewTimes");// 浏览量
						// The like count label shows the server's topTimes, not the content's
						// local top count.
						zanTV.setText(topTimes + "");

						player.setLiveBtnNumber(flowerTimes, donationTimes, topTimes);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/*********************
	 * 打赏相关方法
	 ******************/
	private PayHandler payHandler;

	/**
	 * 点击发弹幕
	 */
	private void bulletClick() {
		/******************** 弹幕发布框 *********************/
		showbulletPubDialog();
	}

	/**
	 * Sends a user who is not logged in to login. Otherwise it opens the reward dialog only when
	 * content has loaded and supports donations.
	 */
	private void showRewardDialog() {
		if (!User.isAlreadyLogined()) {
			OpenHandler.openUserLoginActivity(this);
		} else {
			if (content != null) {
				if (!content.isSupportDonation()) {
					showToast("不支持打赏！");
					return;
				}
				rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
					@Override
					public void onClick(View view, Reward item) {
						switch (view.getId()) {
						// The pay choice depends only on the content's pay type. An empty type or
						// Alipay-only shows a not-configured toast, while WeChat-only and
						// both-types each log the donation with "WeChat".
						case R.id.reward_sure:
							addReward = item;

							if (TextUtils.isEmpty(content.getPayType())) {
								showToast("尚未配置打赏支付方式");
							} else {
								if (content.isAlipay()) {
									showToast("尚未配置打赏支付方式!");
								} else if (content.isWeChatPay()) {
									addDonationLog(item, "WeChat");
								} else if (content.isBothPay()) {
									addDonationLog(item, "WeChat");
								}
							}
							break;
						}
					}
				});
				setDialogSize(rewardDialog);
			}
		}
	}

	/**
	 * The price is taken from addFlower for the flower type and from addReward for the reward
	 * type, so the matching field must be set first; any other type leaves the price empty.
	 */
	private void showRewardPayDialog(final String sendType) {
		String price = "";
		if (sendType.equals(WXPAY_TYPE_FLOWER)) {
			price = addFlower.getTotal();
		} else if (sendType.equals(WXPAY_TYPE_REWARD)) {
			price = addReward.getAmount();
		}

		rewardPayDialog = new RewardPayDialog(this, styleType, price, new RewardPayDialog.RewardPayClickListener() {
			@Override
			public void onClick(View view, int item) {
				// Choice 1 logs the selected gift with WeChat; every other choice only shows a
				// toast. The dialog is dismissed in both cases.
				switch (view.getId()) {
				case R.id.reward_pay_sure:

					// 1：微信支付
					if (item == 1) {
						if (sendType.equals(WXPAY_TYPE_FLOWER)) {
							addFlowersLog(addFlower, WXPAY);
						} else if (sendType.equals(WXPAY_TYPE_REWARD)) {
							addDonationLog(addReward, WXPAY);
						}
					} else {
						showToast("尚未配置打赏支付方式");
					}
					rewardPayDialog.dismiss();
					break;
				}
			}
		});
		Window window = rewardPayDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		rewardPayDialog.setCanceledOnTouchOutside(false);
		rewardPayDialog.show();
	}
	
	/**
	 * Follows the same login and support checks as showRewardDialog, but gates on flower support.
	 */
	private void showFlowerDialog() {
		if (!User.isAlreadyLogined()) {
			OpenHandler.openUserLoginActivity(this);
		} else {
			if (content != null) {
				if (!content.isSupportFlowers()) {
					showToast("不支持送花！");
					return;
				}
				flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {
					@Override
					public void onClick(View view, Flower item) {
						switch (view.getId()) {
						case R.id.flower_sure:
							addFlower = item;
							try {
								// Paid flowers follow the same pay-type choice as rewards. Free
								// flowers are logged with an empty pay type, so addFlowersLog
								// shows them directly without payment.
								if (item.isMoney()) {
									if (TextUtils.isEmpty(content.getPayType())) {
										showToast("尚未配置打赏支付方式");
									} else {
										if (content.isAlipay()) {
											showToast("尚未配置打赏支付方式!");
										} else if (content.isWeChatPay()) {
											addFlowersLog(item, WXPAY);
										} else if (content.isBothPay()) {
											addFlowersLog(item, WXPAY);
										}
									}
								} else {
									addFlowersLog(item, "");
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
	}

	/**
	 * Runs on rotation. Portrait clears full screen and re-derives the lottery and vote buttons
	 * from content; landscape hides both buttons. The bullet view is then told the new mode.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		/** 横竖屏 样式改变 */
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// setFloatButton returns without changes while content is null, so the buttons keep
			// whatever visibility they had.
			isFullScreen = false;
			setFloatButton(content);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			isFullScreen = true;
			bind_lottery.setVisibility(View.GONE);
			bind_vote.setVisibility(View.GONE);
		}

		player.bullet_view.setFullScreen(isFullScreen);

		/** 沉浸式状态栏 变色 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, portrait gets a white status bar with full screen cleared, while
			// landscape sets FLAG_FULLSCREEN on both the attributes and the window flags.
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_PORTRAIT) == 0) {
				window.setStatusBarColor(Color.parseColor("#FFFFFF"));
				WindowManager.LayoutParams attr = window.getAttributes();
				attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				window.setAttributes(attr);
				window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_LANDSCAPE) == 0) {
				WindowManager.LayoutParams attr = window.getAttributes();
				attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				window.setAttributes(attr);
				window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}

	/**
	 * Shows the dialog first and then widens its window to a share of the display width. On a 1080
	 * px wide display this gives 604 px in full screen (1080 × 0.56) and 918 px otherwise (1080 ×
	 * 0.85).
	 */
	private void setDialogSize(Dialog dialog) {
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		WindowManager windowManager = getWindowManager();
		Window window = dialog.getWindow();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		if (isFullScreen) {
			lp.width = (int) (display.getWidth() * 0.56);
		} else {
			lp.width = (int) (display.getWidth() * 0.85);
		}
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
	}

	/**
	 * Set by setFloatButton from the loaded content and read by openShake when the lottery button
	 * is tapped.
	 */
	int bindRaffleId;
	int bindRaffleForm;

	/**
	 * 提交送花记录，按支付方式发起支付
	 */
	private void addFlowersLog(final Flower flower, final String payType) {
		// Posts the flower record to the Api. A success reply is routed by the pay type that was
		// sent; a failure reply or a network error shows a toast.
		Api.addFlowersLog(liveroomId, BulletInfo.getFlowerJson(flower), flower.getChargeType(), flower.getNumber(), payType,
				new Callback.CommonCallback<String>() {

					@Override
					public void onSuccess(String result) {
						if (JsonParser.getResult(result).isSuccess()) {
							// For WeChat, the pay entry screen is told this is a flower payment
							// and the reply is parsed in mode 1; the ZFBPAY branch parses in mode
							// 2.
							if (payType.equals(WXPAY)) {
								WXPayEntryActivity.setPayType("flower");
								payHandler.parserData(result, 1);
							} else if (payType.equals(ZFBPAY)) {
								WXPayEntryActivity.setPayType("WeChat");
								payHandler.parserData(result, 2);
							} else {
								addFlowerShow();
							}
						} else {
							showToast("送花失败");
						}
					}

					@Override
					public void onError(Throwable ex, boolean b) {
						showToast("送花失败");
					}

					@Override
					public void onCancelled(Callback.CancelledException e) {

					}

					@Override
					public void onFinished() {

					}
				});
	}

	/**
	 * Shows the flower stored in addFlower on the player and closes the flower dialog if it is
	 * still open.
	 */
	public void addFlowerShow() {
		showToast("送花成功");
		player.showFlowerOrReward(BulletInfo.getBulletFlowerJson(addFlower));
		if (flowerDialog != null && flowerDialog.isShowing()) {
			flowerDialog.dismiss();
		}
	}

	/**
	 * 提交打赏记录，按支付方式发起支付
	 */
	private void addDonationLog(final Reward item, final String payType) {
		// Same flow as addFlowersLog for rewards. The reward's name and amount are sent, and only
		// a WeChat success marks the pay entry type as "reward".
		Api.addDonationLog(liveroomId, item.getName(), item.getAmount(), payType, new CallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (JsonParser.getResult(result).isSuccess()) {
					if (payType.equals(WXPAY)) {
						WXPayEntryActivity.setPayType("reward");
						payHandler.parserData(result, 1);
					} else if (payType.equals(ZFBPAY)) {
						payHandler.parserData(result, 2);
					} else {
						addRewardShow();
					}
				} else {
					showToast("打赏失败");
				}
			}
		});
	}

	/**
	 * Shows the reward stored in addReward on the player and closes the reward dialog if it is
	 * open.
	 */
	public void addRewardShow() {
		showToast("打赏成功");
		player.showFlowerOrReward(BulletInfo.getBulletRewardJson(addReward));
		if (rewardDialog != null && rewardDialog.isShowing()) {
			rewardDialog.dismiss();
		}
	}

	/**************************** 弹幕 **************************************/

	private void showbulletPubDialog() {
		// Opens the bullet publisher for result with BULLET_INTENT, or opens login instead when
		// the user is not logged in.
		if (!User.isAlreadyLogined()) {
			OpenHandler.openUserLoginActivity(this);
		} else {
			Intent intent = new Intent(context, BulletPublishActivity.class);
			startActivityForResult(intent, BULLET_INTENT);
		}
	}

	/**
	 * The heart animation plays on every tap, before and regardless of the like request's outcome.
	 */
	@Event(R.id.img_zan)
	private void zanClick(View view) {
		mLoveLayout.addHeart();
		zanClick();
	}

	/**
	 * On success the local top count goes up by one. The icon is then re-read from the database
	 * whether or not the request succeeded.
	 */
	private void zanClick() {
		TopHandler.handleTopNoToast(content, new CallbackInterface() {
			@Override
			public void onComplete(boolean sucess) {
				if (sucess)
					content.setTopCount(content.getTopCount() + 1);
				initZanState(content);
			}
		});
	}

	/**
	 * Handles taps by comparing the view with the injected fields. Views that match none of the
	 * three fields do nothing.
	 */
	@Event(type = View.OnClickListener.class, value = {2131296504, 2131296517, 2131296476, 2131296546, 2131296473})
	private void onClick(View view) {
		if (view == bind_vote) {
			OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
		} else if (view == btn_comment_publish) {
			OpenHandler.openCommentPublish(this,content,false);
		} else if (view == bind_lottery) {
			// Continues to the lottery only when openUserVoteZan returns true.
			if (!OpenHandler.openUserVoteZan(context))
				return;
			openShake();
		}
	}

	/**
	 * Builds a separate Content holding only the lottery type, the bound raffle id and form, and
	 * lottery type 3, then lets OpenHandler open it; the activity's own content is not changed.
	 */
	private void openShake() {
		Content content = new Content();
		content.setType(Type.LOTTERY);
		content.setId(bindRaffleId);
		content.setRaffleForm(bindRaffleForm);
		content.setLottery_type(3);
		OpenHandler.openContent(context, content);
	}

	/**
	 * 上传语音文件，成功后以返回的 streamId 提交评论
	 */
	private void upVoice(File file) {
		// Uploads a recorded voice file. On success it reads "streamId" from the filtered reply
		// and submits a comment with it; a JSON error is logged and no comment is sent.
		Api.uploadResourceVideoFile(file, 2, ConfigKeep.getNode().getNodeCode(),
				new Callback.ProgressCallback<String>() {

					@Override
					public void onSuccess(String result) {
						try {
							int streamId = JsonParser.filterData(result).getInt("streamId");
							commentSubmit(streamId);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onCancelled(Callback.CancelledException e) {

					}

					@Override
					public void onError(Throwable ex, boolean b) {

					}

					@Override
					public void onFinished() {

					}

					@Override
					public void onLoading(long total, long current, boolean isDownloading) {

					}

					@Override
					public void onStarted() {

					}

					@Override
					public void onWaiting() {

					}
				});
	}

	/**
	 * Posts a comment on the loaded content carrying the given stream id, and sends the user to
	 * login first when not logged in.
	 */
	public void commentSubmit(int streamId) {
		if (!User.isAlreadyLogined()) {
			OpenHandler.openUserLoginActivity(this);
			return;
		}
		Api.addCommentData(content.getContentType(), content.getRealId(), content.getContentId(), " ",
				content.getTitle(), "", content.getCode(), "", "0", 1, 0, streamId, "", "", content.getChannelId(),
				new CallBack<String>() {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject jo = new JSONObject(result);
							int suc = jo.getInt("suc");
							String message = jo.getString("message");
							// A "suc" of 1 shows the server message and, when the content has a
							// related raffle id above 0, requests a raffle chance. Any other value
							// shows only the message.
							if (suc == 1) {
								JsonParser.filterData(result);
								ToastUtils.showToast(message);
								// 评论后获取抽奖机会
								if (content.getRelatedRaffleId() > 0) {
									ShakeChanceHandler.getDrawRaffleChance(LiveRoomTemplateActivity.this,
											content.getRelatedRaffleId(), content.getRealId(), 6, null);
								}
							} else {
								ToastUtils.showToast("" + message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.showToast("评论失败");
						}
					}

					@Override
					public void onError(Throwable ex, boolean b) {
						ToastUtils.showToast("评论失败");
					}

					@Override
					public void onCancelled(Callback.CancelledException e) {

					}

					@Override
					public void onFinished() {

					}
				});
	}

	/**
	 * Opens the comment publisher for the loaded content with the comment type supplied by the
	 * caller.
	 */
	@Override
	public void commentListener(int type) {

		OpenHandler.openCommentPublish(context,content,"0", 2,type);
	}

	/** 配置播放器 */
	private void initPlayerView() {
		// `res` is set here and later read by btnVisiableStyle from the load callback.
		res = this.getResources();
		// The player is registered for lifecycle and back-key events, then each player button
		// callback is wired to the matching activity method below.
		setOnLifeCycleChangeListener(player);
		setOnClickBackKeyListener(player);
		player.setType(VideoPlayer.TYPE.LIVE_ROOM);
		player.setFullScreenListener(new FullScreenListener() {

			@Override
			public void Horizontal() {
				live_room_bottom_layout.setVisibility(View.GONE);// 横屏隐藏底部栏
			}

			@Override
			public void vertical() {
				live_room_bottom_layout.setVisibility(View.VISIBLE);// 竖屏显示底部栏

			}

		});

		player.setOnPlayCompletionListener(new VideoPlayer.OnPlayCompletionListener() {
			@Override
			public void onPlayCompletion() {
			}
		});

		// 设置显示直播间信息
		player.setOnShowLiveInfoListener(new VideoPlayer.OnShowLiveInfoListener() {
			@Override
			public void onShowLiveInfo() {
				showLiveInfoDialog();
			}
		});

		player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
			@Override
			public void onShare() {
				if (content == null) {
					ToastUtils.showToast("分享数据异常！");
					return;
				}
				OpenHandler.openShareDialog(LiveRoomTemplateActivity.this, content, 0);
			}
		});

		player.setRewardListener(new VideoPlayer.OnPageVideoRewardListener() {
			@Override
			public void onReward() {
				showRewardDialog();
			}
		});

		player.setFlowerListener(new VideoPlayer.OnPageVideoFlowerListener() {
			@Override
			public void onFlower() {
				showFlowerDialog();
			}
		});

		player.setZanListener(new VideoPlayer.OnPageVideoZanListener() {
			@Override
			public void onZan() {
				zanClick();

			}
		});

		player.setBulletListener(new VideoPlayer.OnPageVideoBulletListener() {
			@Override
			public void writeBullet() {
				bulletClick();
			}
		});

	}

	/**
	 * Applies one fixed look to the tabs, pager and bottom bar, and hides the player's own bullet
	 * button and bullet comment view.
	 */
	private void btnVisiableStyle(){
		tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_tab_bg_jy);
		viewPager.setBackgroundColor(res.getColor(R.color.white));
		live_room_bottom_layout.setBackgroundColor(res.getColor(R.color.divider));
		btn_comment_publish.setBackgroundResource(R.drawable.live_buttom_bg_eidt_jy);
		player.bullet_btn.setVisibility(View.GONE);
		player.bullet_comment.setVisibility(View.GONE);
	}

	/**
	 * Shows the flower view only when content supports flowers and the donation view only when it
	 * supports donations; with no content loaded both keep their visibility.
	 */
	private void btnIsVisiable(View viewFlw,View viewPy){
		if (content!=null){
			viewFlw.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
			viewPy.setVisibility(!content.isSupportDonation() ? View.GONE : View.VISIBLE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == BULLET_INTENT) {
			if (data != null) {
				final String msg = data.getStringExtra("message");
			}
		}
	}

	/**
	 * 查看直播间信息弹窗
	 */
	private void showLiveInfoDialog() {
		// Passes the room description to the info screen under the "info" key.
		Intent intent = new Intent(context, DialogLiveInfoActivity.class);
		intent.putExtra("info", content.getDescription());
		startActivity(intent);
	}

	/**
	 * For a live stream the player is reloaded only if it is not already playing; for anything
	 * else it is always reloaded. Nothing happens before content loads.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (content != null) {
			if (content.iSLivePlay()){
				if (!player.isPlaying()){
					player.setLiveRoom(content, false);
				}
			}else {
				player.setLiveRoom(content, false);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Records whether playback was running in autoPlay. Non-live playback is stopped here, while a
	 * live stream keeps playing until onStop.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (player.isPlaying()) {
			autoPlay = true;
			if (!content.iSLivePlay()){
				player.stop();
			}
		} else {
			autoPlay = false;
		}
	}

	/**
	 * A shared list read by the adapter; loadDate clears and refills it in place.
	 */
	private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();
	private TabLivePagerAdapter mTabLiveAddapter;
	/**
	 * Chooses a fragment by tab type: 2 gives the comment fragment, 1 gives the template fragment
	 * with the room id and style in its arguments, and any other type gives an info fragment with
	 * the introduction, or "" when content is null.
	 */
	class TabLivePagerAdapter extends FragmentStatePagerAdapter {

		public TabLivePagerAdapter(FragmentManager fm, List<LiveRoomTabBean> templateList) {
			super(fm);
			this.liveTableList = templateList;
		}

		List<LiveRoomTabBean> liveTableList;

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
			Fragment fragment = null;
			// Each created comment or template fragment replaces the reference in the matching
			// field below, so those fields point to the most recently created one.
			switch (liveTableList.get(position).getTabType()) {
			case 2:
				commentFragment = LiveRoomCommentFragment.newInstance(content,styleType);
				return commentFragment;
			case 1:
				liveRoomTabFragment = new LiveRoomTabTemplateFragment();
				liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
				liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
				Bundle bundle = new Bundle();
				bundle.putInt("roomId", liveroomId);
				bundle.putInt("styleType", styleType);
				liveRoomTabFragment.setArguments(bundle);
				return liveRoomTabFragment;
			default:
				fragment = LiveRoomInfoFragment.newInstance(content != null?content.getIntroduction():"",styleType);
				break;
			}
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}

	/**
	 * Set by the adapter's getItem and never assigned anywhere else in this class.
	 */
	LiveRoomTabTemplateFragment liveRoomTabFragment;
	LiveRoomCommentFragment commentFragment = null;

	/**
	 * Releases the audio focus that loadDate requested.
	 */
	@Override
	protected void onDestroy() {
		if (mAudioManager != null) {
			mAudioManager.abandonAudioFocus(mAudioFocusChange);
		}
		super.onDestroy();
	}

	private AudioManager mAudioManager;
	/**
	 * Only a permanent focus loss makes the activity give up focus; transient losses are ignored.
	 */
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {

		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_LOSS:
				mAudioManager.abandonAudioFocus(mAudioFocusChange);
				break;
			}
		}
	};


	/**
	 * Stops any playback, including live streams that onPause left running.
	 */
	@Override
	public void onStop() {
		if (player.isPlaying()) {
			player.stop();
		}
		super.onStop();
	}

	@Override
	public void onLifeCycleStart() {

	}

	@Override
	public void onLifeCycleResume() {

	}

	@Override
	public void onLifeCycleStop() {

	}

	@Override
	public void onLifeCyclePause() {

	}

	@Override
	public void onLifeCycleDestroy() {

	}

	@Override
	public void onLifeCycleCreate() {

	}

	@Override
	public void showMessage(String msg) {

	}

	/**
	 * Expects the clicked view to be an ImageView whose tag is a Comment, and opens that comment's
	 * video URL.
	 */
	class OnClickGrVoid implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ivVoid = (ImageView) v;
			Comment comment = (Comment) v.getTag();
			OpenHandler.openVideoPlayer(context, "", comment.getVideoUrl());
		}
	}

	private ImageView ivVoid;

	/**
	 * Opens the image viewer on the given URL list, starting at the clicked position.
	 */
	private class OnImageClick implements OnClickImage {

		@Override
		public void onClick(View v, ArrayList<String> realUrls, int position) {
			OpenHandler.openImagesActivity(LiveRoomTemplateActivity.this, realUrls, position);
		}
	}




}
