/*
 * Ties a Camera and a MediaRecorder to the surface's lifecycle. surfaceCreated opens the camera
 * and starts the preview; surfaceDestroyed ends any recording as not succeeded and releases the
 * camera. startRecording unlocks the camera to the recorder and starts tick, which repeats on a
 * main-thread handler until the limit or a stop. releaseRecorder locks the camera again. The
 * recording flag guards starting, stopping, the tick and camera switching.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.record;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.util.List;

/**
 * Camera preview and short-video recording on a SizeSurfaceView. startRecording() records to the
 * given path; recording stops by itself after MAX_RECORD_SECONDS. While it runs the callback gets
 * the seconds recorded and the share of the maximum in percent; a recording stopped with success
 * that lasted at least MIN_RECORD_SECONDS is handed to RecordingFinish, anything else is deleted.
 */
public class RecordVideoControl implements SurfaceHolder.Callback {

    private static final String TAG = "RecordVideoControl";
    private static final int MAX_RECORD_SECONDS = 10;
    private static final int MIN_RECORD_SECONDS = 1;
    private static final long TICK_MS = 100;

    public interface CallBack {
        void RecordingFinish(String recordVideoPath);

        /**
         * recordLength: whole seconds recorded; timeProgress: percent of the maximum length.
         */
        void UpdateOfTime(int recordLength, int timeProgress);
    }

    private final Activity activity;
    private final String videoPath;
    private final SizeSurfaceView surfaceView;
    private final CallBack callBack;
    /**
     * The handler uses the main looper, so tick, its UpdateOfTime calls and the
     * stopRecording(true) it triggers run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * The camera starts as the back one and is toggled only by the switch button while not
     * recording.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder mediaRecorder;
    private boolean recording;
    /**
     * This is the wall-clock time in milliseconds when the recorder started. Both tick and
     * stopRecording measure elapsed time from it.
     */
    private long recordStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when stopRecording clears the flag ends here without
            // reporting.
            if (!recording) {
                return;
            }
            long elapsed = System.currentTimeMillis() - recordStart;
            // With 2500 ms elapsed this gives 25 percent and 2 seconds. A late tick at 10150 ms
            // would give 101, which the next line caps at 100.
            int progress = (int) (elapsed * 100 / (MAX_RECORD_SECONDS * 1000L));
            callBack.UpdateOfTime((int) (elapsed / 1000), Math.min(progress, 100));
            // The tick that reaches 10000 ms reports 10 s and 100 % and then stops with success.
            // Earlier ticks post themselves again 100 ms later.
            if (elapsed >= MAX_RECORD_SECONDS * 1000L) {
                stopRecording(true);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    /**
     * Nothing opens here. The camera opens only when the registered callback receives
     * surfaceCreated.
     */
    public RecordVideoControl(Activity activity, String videoPath, SizeSurfaceView surfaceView, CallBack callBack) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.surfaceView = surfaceView;
        this.callBack = callBack;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * The button switches between the back and the front camera; it is hidden when the device
     * has only one camera.
     */
    public void ChangeCamera(View switchButton) {
        // On a device with fewer than two cameras the button is hidden and no listener is set.
        if (Camera.getNumberOfCameras() < 2) {
            switchButton.setVisibility(View.GONE);
            return;
        }
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch during a recording is ignored, because the recorder is using the
                // unlocked camera.
                if (recording) {
                    return;
                }
                cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                        ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                // The open camera is released before the other id is opened, and the preview
                // restarts on the same holder.
                releaseCamera();
                openCamera();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is stored because openCamera and startRecording both draw to it.
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recording) {
            // Passing false makes stopRecording delete the file and report 0 seconds and 0
            // percent.
            stopRecording(false);
        }
        releaseCamera();
    }

    private void openCamera() {
        try {
            // Camera.open throws if the camera is unavailable. The catch below then releases it
            // and leaves camera null, so startRecording returns early.
            camera = Camera.open(cameraId);
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(displayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
            // For a 640×480 preview, the view is told 480 wide and 640 high.
            Camera.Size size = parameters.getPreviewSize();
            if (size != null) {
                // The preview is turned upright, so its sides swap on the screen.
                surfaceView.setVideoDimension(Math.min(size.width, size.height), Math.max(size.width, size.height));
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera unavailable", e);
            // On failure the camera is left null so no other method uses a half-opened camera.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // stopPreview may throw if the preview never started; that is ignored so release
                // still runs.
                camera.stopPreview();
            } catch (Exception ignored) {
                // preview was not running
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Turns the display rotation into degrees and derives the preview rotation. For a back camera
     * with sensor orientation 90 on an unrotated display, the result is (90 - 0 + 360) % 360 = 90.
     * For a front camera with orientation 270, it is (360 - 270) % 360 = 90, which makes up for
     * the mirrored preview.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public void startRecording() {
        // A second start while recording, or a start with no open camera, does nothing.
        if (recording || camera == null) {
            return;
        }
        try {
            // unlock must come before setCamera so the recorder can drive the camera. The audio
            // and video sources must be set before setProfile, which sets the output format.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P));
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // The hint is the sensor orientation alone; it does not depend on the display
            // rotation.
            mediaRecorder.setOrientationHint(info.orientation);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The flag is set only after start() succeeds, so a failed start leaves the control
            // not recording and the tick not posted.
            recording = true;
            recordStart = System.currentTimeMillis();
            handler.post(tick);
        } catch (Exception e) {
            Log.e(TAG, "recording failed to start", e);
            // After a failed start, releaseRecorder frees the recorder and locks the camera back
            // to this code.
            releaseRecorder();
        }
    }

    /**
     * Ends the recording. With isSucceed and at least MIN_RECORD_SECONDS recorded the file goes to
     * RecordingFinish; otherwise it is deleted and the progress goes back to 0.
     */
    public void stopRecording(boolean isSucceed) {
        if (!recording) {
            return;
        }
        // The flag is cleared first, so a second call returns at once and a queued tick stops.
        recording = false;
        handler.removeCallbacks(tick);
        // Elapsed time is measured before stop(). A release at 800 ms is under the 1000 ms
        // minimum, so the file is deleted even when isSucceed is true.
        long elapsed = System.currentTimeMillis() - recordStart;
        boolean stopped = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no data to write
            stopped = false;
        }
        releaseRecorder();
        // All three conditions must hold. A tick at 10000 ms passes isSucceed true, and the stop
        // succeeds with well over a second recorded.
        if (isSucceed && stopped && elapsed >= MIN_RECORD_SECONDS * 1000L) {
            callBack.RecordingFinish(videoPath);
        } else {
            // The result of delete is not checked. Resetting the progress lets the caller clear
            // its display.
            new File(videoPath).delete();
            callBack.UpdateOfTime(0, 0);
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // The recorder is reset and released before the camera is locked, so the recorder has
            // let go of the camera first.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // the camera was not unlocked
            }
        }
    }
}
