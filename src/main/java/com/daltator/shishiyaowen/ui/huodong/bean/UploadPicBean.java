/*
 * Holds the two int resource ids from an upload reply: one for a picture and one for an audio or
 * video stream. A new instance has both at 0 until set.
 */
package com.daltator.shishiyaowen.ui.huodong.bean;

/**
 * 上传文件后服务器返回的资源id：图片 pictureId，音视频 streamId（Gson）
 */
public class UploadPicBean {
    private int pictureId;
    private int streamId;

    public int getPictureId() {
        return pictureId;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
}
