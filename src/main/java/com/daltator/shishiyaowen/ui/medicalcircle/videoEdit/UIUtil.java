/*
 * Reads a video's length through MediaMetadataRetriever and always releases the retriever in
 * finally.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.videoEdit;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * 视频编辑用到的工具方法
 */
public class UIUtil {

    private UIUtil() {
    }

    /**
     * 视频时长(毫秒); 路径为空或读不出时长时为 0
     */
    public static long getVideoDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A duration string that is not a number makes parseLong throw, and the catch below
            // returns 0.
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                // An exception from release is swallowed so it cannot replace the value already
                // being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
