package com.daltator.shishiyaowen.ui.baoliao.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Background service for the tip-off / post uploads. It is both started and bound by
 * PublishExchangeActivity, so it keeps running after the screen unbinds.
 */
public class UploadService extends Service {

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
