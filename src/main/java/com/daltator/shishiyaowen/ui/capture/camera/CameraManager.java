/*
 * Stand-in for the camera and the barcode decoder behind 扫一扫: this host has no camera. A scan
 * reads the code named by the setting stub.scan.code (a system property, e.g.
 * -Dstub.scan.code=http://www.news.example/), or reads nothing while none is set.
 */
package com.daltator.shishiyaowen.ui.capture.camera;

import android.os.Handler;
import android.os.Looper;

public class CameraManager {

    public interface OnDecodeListener {
        void onDecoded(String code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    /**
     * Opens the camera and scans; the listener hears the code read, on the main thread.
     */
    public void startScan(final OnDecodeListener listener) {
        stopScan();
        final String code = System.getProperty("stub.scan.code");
        if (code == null || code.length() == 0) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                listener.onDecoded(code);
            }
        };
        handler.post(pending);
    }

    /**
     * Closes the camera; a code not yet handed over is dropped.
     */
    public void stopScan() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
