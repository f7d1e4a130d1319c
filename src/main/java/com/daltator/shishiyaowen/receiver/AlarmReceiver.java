/*
 * Handles the alarm broadcast for a reserved live show. It reads the Content from the intent's
 * bundle and builds an intent for the live-room screen with the room id, count id, title, status
 * and the content itself. It wraps that intent in a PendingIntent and posts an auto-cancelling
 * notification on the push channel. Broadcasts with another action, no bundle or no Content are
 * ignored.
 */
package com.daltator.shishiyaowen.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.liveroom.LiveRoomDetialActivity;

/**
 * 直播预约提醒: 到直播开始时间时由 AlarmManager 触发, 发出通知, 点击通知进入直播间
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Serves as both the action and the key of the bundle extra, so the sender must use this value
     * for both.
     */
    public static final String ACTION_NOTIFICATION = "com.zc.hubei_news_am.action.NOTIFICATION";

    /** App 中创建的通知渠道 */
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getBundleExtra(ACTION_NOTIFICATION);
        if (bundle == null) {
            return;
        }
        // The instanceof test also rejects null, so a missing key returns quietly.
        Object o = bundle.getSerializable("content");
        if (!(o instanceof Content)) {
            return;
        }
        Content content = (Content) o;

        // Opens the live room the same way OpenHandler.openLiveRoomActivity does.
        Intent open = new Intent(context, LiveRoomDetialActivity.class);
        open.putExtra("roomId", content.getId());
        open.putExtra("countID", content.getCountID());
        open.putExtra("title", content.getTitle());
        open.putExtra("status", content.getStatus());
        open.putExtra("content", content);
        // Needed because an activity started from a receiver's context has no existing task.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from Android M onward, so it is added only there; Android 12
            // and later reject a PendingIntent without a mutability flag.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The content id is the request code, so each show gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras when the same id fires again.
        PendingIntent pi = PendingIntent.getActivity(context, content.getId(), open, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(content.getTitle())
                .setContentText("您预约的直播开始了")
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // The same id is the notification id, so a second alarm for the same show replaces the
            // earlier notification.
            nm.notify(content.getId(), builder.build());
        }
    }
}
