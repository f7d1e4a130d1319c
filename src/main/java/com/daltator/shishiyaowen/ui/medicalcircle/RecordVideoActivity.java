/*
 * Records a video into video_temp.mp4 at the external storage root and returns its path.
 * RecordVideoControl drives the camera and the preview surface; a long press on the progress wheel
 * starts recording and lifting the finger stops it. While recording, the control reports progress
 * through UpdateOfTime, which fills the ring and updates a seconds label. When recording is done,
 * RecordingFinish returns the path as the "video_path" extra and closes the screen.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.record.ProgressWheel;
import com.daltator.shishiyaowen.ui.medicalcircle.record.RecordVideoControl;
import com.daltator.shishiyaowen.ui.medicalcircle.record.SizeSurfaceView;

import java.io.File;

public class RecordVideoActivity extends Activity implements RecordVideoControl.CallBack{
    private ImageView btnLeft, btnSwitch;
    private SizeSurfaceView surface;
    private ProgressWheel userPhotoLoadProgress;
    RecordVideoControl mRecordControl;
    private Activity mActivity;
    private TextView tvLenthTime;
    /**
     * Message code that tells the handler to refresh the length label.
     */
    private int CHANGE_LENGTH_TIME = 1001;
    /**
     * Latest recorded length, written in UpdateOfTime and read when the handler runs, so the label
     * shows the newest value.
     */
    private int lengthTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        mActivity=this;
        surface =  findViewById(R.id.recrod_view);
        userPhotoLoadProgress = (ProgressWheel) findViewById(R.id.user_photo_load_progress);
        btnLeft = (ImageView) findViewById(R.id.iv_left);
        tvLenthTime =  findViewById(R.id.tv_lenth_time);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userPhotoLoadProgress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mRecordControl != null) {
                    mRecordControl.startRecording();
                }
                return false;
            }
        });
        userPhotoLoadProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Any finger lifting, including a second finger in a multi-touch gesture, stops
                // recording.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                    if (mRecordControl != null) {
                        mRecordControl.stopRecording(true);
                    }
                }
                // Returning false keeps the touch unconsumed, so the view can still detect the
                // long press that starts recording.
                return false;
            }
        });
        userPhotoLoadProgress.setProgress(0,false);
        btnSwitch = (ImageView) findViewById(R.id.btn_right);
        String recorderPath = Environment.getExternalStorageDirectory()
                + File.separator + "video_temp.mp4";
        File mFile = new File(recorderPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(RecordVideoActivity.this, mActivity.getPackageName() + ".fileProvider", mFile);

        }
        // The control writes to recorderPath, previews on the surface and reports back to this
        // activity through the CallBack methods.
        mRecordControl = new RecordVideoControl(mActivity,recorderPath, surface,this);
        mRecordControl.ChangeCamera(btnSwitch);
    }

    @Override
    public void RecordingFinish(String recordVideoPath) {
        Intent intent=new Intent();
        intent.putExtra("video_path",recordVideoPath);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void UpdateOfTime(int recordLength, int timeProgress) {

        if (userPhotoLoadProgress != null) {
            lengthTime = recordLength;
            // The label is updated through the handler, so setText runs on the handler's thread
            // whichever thread calls UpdateOfTime.
            handler.sendEmptyMessage(CHANGE_LENGTH_TIME);

            float sweep = 0;
            if (timeProgress >= 100) {
                sweep = 360.0f;
            } else if (timeProgress < 0) {
                sweep = 0;
            } else {
                // timeProgress is a percentage turned into degrees of the ring: 25 gives 90, while
                // values above 100 or below 0 give a full or an empty ring.
                sweep = 3.6f * timeProgress;
            }
            userPhotoLoadProgress.setProgress((int) sweep, false);
        }
    }
    /**
     * Created during activity construction on the main thread, so it uses the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == CHANGE_LENGTH_TIME) {
                tvLenthTime.setText(lengthTime + "s");
            }
        }
    };
}
