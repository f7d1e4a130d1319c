/*
 * Lets the user pick a cover frame from a video and returns it as an image path. A background task
 * samples six frames spread evenly over the video's duration, and they fill a strip of equal-width
 * thumbnails. A touch or drag on the strip moves a preview marker and shows the frame under it in
 * the large view. The confirm button inserts that frame into the media store and opens UCrop at
 * 16:9. The cropped file is then read back, rewritten as a JPEG under /sdcard/ssyw and handed to
 * the caller as the "coverphotos" extra. seekTo relies on the slot edges from onWindowFocusChanged
 * and on the layout params captured in initview.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.medicalcircle.view.SquareImageView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushVideoCoverActivity extends BaseActivityByDust {
    public static final String EXTRA_VIDEO_PATH = "path";
    @BindView(R.id.gallery_image)
    ImageView ratioImageView;
    @BindView(R.id.linear)
    LinearLayout linearLayout;
    @BindView(R.id.rel_li)
    RelativeLayout rl_l;
    @BindView(R.id.ivw_to)
    ImageView imageviewPreview;
    private String videoPath;
    private LoadVideoImageTask loadVideoImageTask;
    private List<Bitmap> bitmapListImage = new ArrayList<>();
    /**
     * Number of frames sampled from the video, and also the number of slots the marker's travel
     * range is split into, so slot i selects frame i.
     */
    private int numImageSize = 6;
    private RelativeLayout.LayoutParams lp;
    private GestureDetector mGestureDetector;
    private int wWidth;
    //预览按钮移动范围
    private int iWidth;
    /**
     * Width of one slot of the marker's travel range.
     */
    private int tWidth;
    /**
     * Right edge of each slot, measured as a marker left margin; the last entry is tWidth times
     * numImageSize.
     */
    private int[] arrayWidth;
    /**
     * Frame currently shown in the large view; it stays null until frames have loaded and seekTo
     * has run, so confirming earlier does nothing.
     */
    private Bitmap bitmapSave = null;
    private String imageAvatarPath = "";
    public String sdCardDir = Environment.getExternalStorageDirectory() + "/ssyw/";

    @Override
    protected int getLayout() {
        return R.layout.activity_push_video_cover;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        initview();
        loadloadVideoImageTask();
    }

    private void initview() {
        rl_l.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mGestureDetector != null) {
                    return mGestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });
        // seekTo changes this same params object and reassigns it to the marker so that the new
        // left margin takes effect.
        lp = (RelativeLayout.LayoutParams) imageviewPreview.getLayoutParams();
        mGestureDetector = new GestureDetector(this, new CoverGestureListener());
        wWidth = getWindowManager().getDefaultDisplay().getWidth();

    }

    private class CoverGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown makes the detector deliver the scroll events that follow,
            // and a single tap also moves the selection.
            seekTo(e.getX());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the finger's current x is used: the marker jumps to it instead of moving by
            // distanceX.
            float x = e2.getX();
            seekTo(x);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
    @OnClick(R.id.iv_back)
    public void backClicked() {
        finish();
    }
    @OnClick(R.id.iv_ok)
    public void submitClicked() {
        startCrop(bitmapSave);
    }
    private void loadloadVideoImageTask() {
        // Without a path no frames load, so the strip stays empty and seekTo ignores touches.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // An earlier load that is still running is cancelled, so only one task feeds the strip.
        if (loadVideoImageTask != null && !loadVideoImageTask.isCancelled()) {
            loadVideoImageTask.cancel(true);
        }
        loadVideoImageTask = new LoadVideoImageTask(new onOnLoadVideoImageListener());
        loadVideoImageTask.execute(videoPath);

    }

    @Override
    protected void onDestroy() {
        if (loadVideoImageTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the listener
            // does not add views after destroy.
            loadVideoImageTask.cancel(true);
        }
        super.onDestroy();
    }

    private class onOnLoadVideoImageListener implements OnLoadVideoImageListener {

        @Override
        public void onLoadImage(List<Bitmap> imageList) {
            // An empty list adds nothing, and the seekTo that follows returns at once.
            if (imageList != null) {
                bitmapListImage = imageList;
                for (int i = 0; i < imageList.size(); i++) {
                    addImgView(imageList.get(i));
                }
                // Selects the first frame: x 0 gives a negative offset, which is clamped to 0 and
                // falls in slot 0.
                seekTo(0);
            }

        }
    }

    public void addImgView(Bitmap bitmap) {
        SquareImageView mImageVie = new SquareImageView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Equal weight gives every thumbnail the same share of the strip width.
        params.weight = 1;
        mImageVie.setScaleType(ImageView.ScaleType.FIT_XY);

        mImageVie.setLayoutParams(params);

        mImageVie.setImageBitmap(bitmap);
        linearLayout.addView(mImageVie);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            iWidth = imageviewPreview.getWidth();
            // The travel range is the screen width minus the marker width, so the marker stops at
            // the right edge. Example: screen 1080 and marker 120 give iWidth 960, tWidth 160 and
            // slot edges 160, 320, 480, 640, 800, 960.
            iWidth = wWidth - iWidth;
            tWidth = iWidth / numImageSize;
            arrayWidth = new int[numImageSize];
            for (int i = 0; i < numImageSize; i++) {
                arrayWidth[i] = tWidth + (i * tWidth);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void seekTo(float x) {
        if ((bitmapListImage == null || bitmapListImage.size() == 0)) {
            return;
        } else {
            // Centres the marker on the finger, then clamps it to 0..iWidth. Example with the
            // slots above: x 500 gives f 440, and the first edge not below 440 is 480, so frame 2
            // is shown.
            float f = x - imageviewPreview.getWidth() / 2;

            if (f < 0) {
                f = 0f;
            }
            if (f > iWidth) {
                f = iWidth;
            }
            lp.leftMargin = (int) f;
            for (int i = 0; i < arrayWidth.length; i++) {
                if (arrayWidth[i] >= f || i == arrayWidth.length - 1) {
                    // The last slot takes any leftover position, and Math.min keeps the index
                    // inside the list when fewer frames were extracted.
                    int index = Math.min(i, bitmapListImage.size() - 1);
                    bitmapSave=bitmapListImage.get(index);
                    ratioImageView.setImageBitmap(bitmapListImage.get(index));
                    break;
                }
            }
            imageviewPreview.setLayoutParams(lp);
        }

    }



    public interface OnLoadVideoImageListener {
        void onLoadImage(List<Bitmap> imageList);
    }

    public class LoadVideoImageTask extends AsyncTask<String, Integer, List<Bitmap>> {
        private OnLoadVideoImageListener listener;

        public LoadVideoImageTask(OnLoadVideoImageListener l) {
            listener = l;
        }

        @Override
        protected List<Bitmap> doInBackground(String... params) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            String path = params[0];
            List<Bitmap> imageList = new ArrayList<>();
            try {
                media.setDataSource(path);
                String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration is in milliseconds but getFrameAtTime takes microseconds, hence the
                // factor of 1000. Example: 12000 ms gives a 2000 ms gap and frames at 2 s, 4 s and
                // so on up to 12 s; because i starts at 1, time zero is never sampled.
                int gapTime = Integer.valueOf(duration) / numImageSize;

                for (int i = 1; i <= numImageSize; i++) {
                    Bitmap bitmap = media.getFrameAtTime((long) i * gapTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                    // Frames the retriever cannot produce are dropped, so the list may hold fewer
                    // than numImageSize bitmaps.
                    if (bitmap != null) {
                        imageList.add(bitmap);
                    }
                }

            } catch (IllegalArgumentException ex) {
                // A path the retriever rejects lands here, and the list collected so far is
                // returned.
                ex.printStackTrace();
            } catch (RuntimeException ex) {
                // A missing duration makes Integer.valueOf throw NumberFormatException, which is a
                // RuntimeException, so an empty list comes back.
                ex.printStackTrace();
            } finally {
                try {
                    // release runs on every path, so the retriever's native resources are freed
                    // after a failure too.
                    media.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return imageList;
        }

        @Override
        protected void onPostExecute(List<Bitmap> imageList) {
            super.onPostExecute(imageList);
            if (listener != null) {
                // Runs on the main thread, so the listener can add views directly.
                listener.onLoadImage(imageList);
            }

        }
    }
    /**
     * 保存bitmap到本地缓存文件夹
     *
     */
    private void saveBitmap() {
        // Writes the selected frame as a quality-100 JPEG named by the current milliseconds and
        // asks the media scanner to index it. It then returns the path as "coverphotos". The
        // activity finishes even if writing fails, and in that case no result is set.
        File localFile = null;
        if (bitmapSave == null) {
            return;
        }

        try {
            File f = new File(sdCardDir);
            if (!f.exists()) {
                f.mkdirs();
            }

            localFile = new File(sdCardDir, System.currentTimeMillis() + "cover_photo.jpg");
            FileOutputStream fos = new FileOutputStream(localFile);
            bitmapSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();

            imageAvatarPath = localFile.getPath();

            Uri uri = Uri.fromFile(localFile);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
            sendBroadcast(intent);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(imageAvatarPath)){
            Intent intent = new Intent();
            intent.putExtra("coverphotos",imageAvatarPath);
            setResult(RESULT_OK, intent);
        }
        finish();

    }
    /**
     * 剪切图片
     */
    private static final int CUT_PHOTO = 4;
    private Uri uritempFile;
    /**
     * Asks a system crop activity for a 16:9 crop of uri. The JPEG output goes to the file in
     * uritempFile, which setAvatarToView reads under request code 4.
     */
    public void cropPhoto(Uri uri) {
        //设置裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + timeStamp + "corpv.jpg");
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");


        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 4);
    }
    public void startCrop(Bitmap bitmap) {
        if (bitmap ==null){
            return;
        }
    Uri source=null;
        // insertImage copies the bitmap into the media store and returns its content URI as a
        // string, or null on failure, in which case no crop starts.
        String imgPath=MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        if (imgPath == null) {
            return;
        }
        source=Uri.parse(imgPath);
        startUCrop(source);
}

    /**
     * Equal to CUT_PHOTO, so onActivityResult handles the UCrop result in the same branch.
     */
    private static final int CUT_PHOTO_VIDEO = 4;

    private void startUCrop(Uri bitmapPath) {
        Uri destination = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + "corp.jpg");
        // Stored so that setAvatarToView can open the cropped file once UCrop returns.
        uritempFile = destination;
        // set ucrop options
        UCrop uCrop = UCrop.of(bitmapPath, destination);
        UCrop.Options options = new UCrop.Options();
        uCrop.withAspectRatio(16, 9);
        // Allowed gestures for each tab, in the order scale, rotate, aspect ratio: pinch scaling
        // on the first tab and no gestures on the other two.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE);
        options.setShowCropGrid(false);
        options.setShowCropFrame(true);
        options.setMaxScaleMultiplier(3);
        uCrop.withOptions(options);
        uCrop.start(this, CUT_PHOTO_VIDEO);
    }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Both crop paths use request code 4; a cancelled crop skips this and the activity stays open.
    if ((resultCode == RESULT_OK) && (requestCode == CUT_PHOTO)) {
        if (data != null) {
            setAvatarToView(data);
        }

    }
}

    private void setAvatarToView(Intent data) {
        if (data != null) {
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = getContentResolver().openInputStream(uritempFile);
                bitmap = BitmapFactory.decodeStream(in);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                bitmap = (Bitmap) data.getParcelableExtra("data");
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encoding at quality 100 means the stored file is a JPEG whatever format the crop
            // produced.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] photodata = baos.toByteArray();
            createFiles(photodata);

            // createFiles clears userAvatarPath when writing fails, so a failed save finishes
            // without a result.
            if (!TextUtils.isEmpty(userAvatarPath)) {
                Intent intent = new Intent();
                intent.putExtra("coverphotos",userAvatarPath);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    private File userAvatarFileUrl = null;
    private String userAvatarPath = "";
    String timeStamp = null;
    Date now = null;

    private void createDirAm() {
        String sdPath = "/sdcard/ssyw";
        File file = new File(sdPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The file is named by the time to the second, so two saves within the same second write the
     * same file.
     */
    private void createFiles(byte[] data) {
        createDirAm();
        now = new Date();
        timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        String sdPath = "/sdcard" + "/ssyw";

        String picpath = sdPath + "/" + timeStamp + ".jpg";
        userAvatarFileUrl = new File(picpath);
        userAvatarPath = picpath;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(userAvatarFileUrl);
            fos.write(data);
            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
            userAvatarPath = "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
