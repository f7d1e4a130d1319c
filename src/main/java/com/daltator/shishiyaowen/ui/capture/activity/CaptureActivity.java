/*
 * Ties scanning to the screen being in front: onResume starts a CameraManager scan and onPause
 * stops it, so decoded codes arrive only while the screen is visible. Each decoded string goes to
 * handleResult, which either hands a link to the web screen and closes this one, or shows the text
 * in place.
 */
package com.daltator.shishiyaowen.ui.capture.activity;

import android.view.View;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.capture.camera.CameraManager;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 扫一扫. Scans while shown; a code that is a link opens in the web screen and closes this one,
 * any other code is shown as text.
 * Opened from the Mine tab, OpenHandler.openHomeColumn (id 21) and OpenHandler.openCaptureActivity.
 */
public class CaptureActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_scan_result)
    private TextView tvScanResult;

    private final CameraManager cameraManager = new CameraManager();

    @Override
    protected int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("扫一扫");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startScan stops any scan still running first, so starting again on each resume does not
        // leave an earlier listener waiting.
        cameraManager.startScan(new CameraManager.OnDecodeListener() {
            @Override
            public void onDecoded(String code) {
                handleResult(code);
            }
        });
    }

    @Override
    protected void onPause() {
        // Stopping before super.onPause drops a code that was read but not yet handed over, so
        // handleResult does not run once the screen has left the front.
        cameraManager.stopScan();
        super.onPause();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    private void handleResult(String code) {
        if (code.startsWith("http://") || code.startsWith("https://")) {
            OpenHandler.openWeb(this, code);
            finish();
        } else {
            tvScanResult.setText(code);
            tvScanResult.setVisibility(View.VISIBLE);
        }
    }
}
