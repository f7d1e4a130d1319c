/*
 * One upload job: its id, message text, state code, percentage and the combined byte size of its
 * files. Only getMessageTrim adds logic, turning a null message into an empty string so callers
 * never receive null.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料上传任务
 */
public class UploadTask implements Serializable {
    private int id;
    private String message;
    /** 0 等待，1 上传中，2 暂停，3 等待归档，4 完成，-1 出错 */
    private int status;
    /** 0-100 */
    private int progress;
    /** 所有文件的总字节数 */
    private long allFileTotalSize;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getAllFileTotalSize() {
        return allFileTotalSize;
    }

    public void setAllFileTotalSize(long allFileTotalSize) {
        this.allFileTotalSize = allFileTotalSize;
    }

    /**
     * 列表里显示的内容：去掉首尾空白，null 时为空串
     */
    public String getMessageTrim() {
        return message == null ? "" : message.trim();
    }

}
