/*
 * Runs one raffle screen. onCreate reads the id and options from the intent, then loadData fires
 * three independent requests whose callbacks fill the raffle details, the prize list and the
 * remaining-draw count as each returns. While the activity is resumed, an accelerometer listener
 * turns a strong shake into a call to draw, which sends surplusTimes to the server and shows the
 * returned count and outcome. showRaffle, draw, id and detailView are protected for
 * WebShakeActivity, which overrides showRaffle and draws from a button.
 */
package com.daltator.shishiyaowen.ui.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivity;
import com.daltator.shishiyaowen.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 摇一摇抽奖：抽奖信息、奖品、剩余次数，摇动手机抽一次。
 * Opened by OpenHandler.openByIdShakeActivity for raffle forms 0 and 1.
 * Extras: id, title, countID, detail, lotteyr_type (1: the raffle's free draws count too).
 */
@ContentView(R.layout.activity_shake)
public class ShakeActivity extends BaseActivity {

    /** Acceleration (m/s²) on any axis that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 15f;
    /** Shakes closer together than this draw once. */
    private static final long SHAKE_INTERVAL = 1500;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.shake_image)
    private ImageView image;
    @ViewInject(R.id.shake_subtitle)
    private TextView subtitle;
    @ViewInject(R.id.shake_detail)
    protected TextView detailView;
    @ViewInject(R.id.shake_awards)
    private TextView awards;
    @ViewInject(R.id.shake_times)
    private TextView times;
    @ViewInject(R.id.shake_result)
    private TextView result;

    protected int id;
    private String title;
    private int countID;
    private String detail;
    private int lotteryType;
    /**
     * Last count from the server, set only through showTimes by the times request or a draw reply,
     * and sent with each draw; it stays 0 until one of those returns.
     */
    private int surplusTimes;
    private SensorManager sensorManager;
    /**
     * Time in milliseconds of the last accepted shake; starting at 0 lets the first shake through.
     */
    private long lastShake;
    /**
     * True while a draw request is in flight; it blocks overlapping draws from repeated shakes or
     * taps.
     */
    private boolean drawing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        countID = getIntent().getIntExtra("countID", 0);
        detail = getIntent().getStringExtra("detail");
        // The key is spelled lotteyr_type, as listed in the class comment; a missing extra gives
        // 0.
        lotteryType = getIntent().getIntExtra("lotteyr_type", 0);
        userHeaderText.setText(TextUtils.isEmpty(title) ? "抽奖" : title);
        detailView.setText(detail);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        loadData();
    }

    private void loadData() {
        try {
            Api.findOneDrawRaffleById(id, countID, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    Content raffle = JsonParser.getDrawRaffleItem(s);
                    // A reply that does not parse to a raffle shows the server message as a toast
                    // and leaves the screen as filled from the extras.
                    if (raffle == null) {
                        showToast(JsonParser.getMessage(s));
                        return;
                    }
                    showRaffle(raffle);
                }
            });
            Api.listAwardByDrawRaffleId(id, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    List<Content> list = JsonParser.listAwardByDrawRaffleId(s);
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Joins award names with 、 after the prefix; for example, names A, B and C
                    // give 奖品：A、B、C. An empty or unparsed list leaves the view unchanged.
                    StringBuilder builder = new StringBuilder("奖品：");
                    for (int i = 0; i < list.size(); i++) {
                        builder.append(i == 0 ? "" : "、").append(list.get(i).getAwardName());
                    }
                    awards.setText(builder.toString());
                }
            });
            Api.getDrawRaffleTimes(id, User.getInstance().getUserId(), lotteryType, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    Content left = JsonParser.getDrawRaffleTimes(s);
                    if (left != null && JsonParser.isSuccess(s)) {
                        showTimes(left.getSurplusTimes());
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    protected void showRaffle(Content raffle) {
        userHeaderText.setText(raffle.getTitle());
        subtitle.setText(raffle.getSubtitle());
        detailView.setText(raffle.getDetails());
        GlideUtils.loaderImage(this, raffle.getResourceUrl(), image);
    }

    private void showTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
        times.setText("剩余抽奖次数：" + surplusTimes);
    }

    /**
     * 抽一次奖，结果以服务端为准（次数用完、活动结束时显示服务端的提示）
     */
    protected void draw() {
        if (drawing) {
            return;
        }
        drawing = true;
        result.setText("正在抽奖...");
        try {
            Api.doDrawRaffle(surplusTimes, id, User.getInstance().getUserId(), lotteryType, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    // On a failure reply the server message, such as no draws left or the raffle
                    // ended, is shown and the count is not touched.
                    if (!JsonParser.isSuccess(s)) {
                        result.setText(JsonParser.getMessage(s));
                        return;
                    }
                    Content drawn = JsonParser.doDrawRaffle(s);
                    showTimes(drawn.getSurplusTimes());
                    // A result of 1 means a prize was won and its name is shown; any other value
                    // shows the no-win text.
                    result.setText(drawn.getResult() == 1 ? "恭喜您抽中：" + drawn.getAwardName() : "很遗憾，没有中奖");
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    result.setText("抽奖失败，请稍后再试");
                }

                @Override
                public void onFinished() {
                    // Clearing the flag here lets the next shake or tap start a draw once this
                    // request is done.
                    drawing = false;
                }
            });
        } catch (Throwable throwable) {
            // If the call throws before any callback runs, the flag is reset here so that later
            // draws are not blocked.
            drawing = false;
            throwable.printStackTrace();
        }
    }

    private SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            long now = System.currentTimeMillis();
            // Values include gravity, so a phone at rest reads about 9.8 on one axis, under 15.
            // Example: a reading of 18 at 10000 ms with lastShake 9000 is ignored, since 1000 is
            // not over 1500; at 10600 it draws.
            if ((Math.abs(x) > SHAKE_THRESHOLD || Math.abs(y) > SHAKE_THRESHOLD || Math.abs(z) > SHAKE_THRESHOLD)
                    && now - lastShake > SHAKE_INTERVAL) {
                lastShake = now;
                draw();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause stops shakes from drawing while the screen is not in front.
        sensorManager.unregisterListener(shakeListener);
    }

    @Event(R.id.back)
    private void onBackClicked(View view) {
        finish();
    }
}
