/*
 * Extends java.io.File, so an instance is usable wherever a File is expected while also carrying
 * what a multi-type list adapter needs. fileType is fixed at construction; item type, span size,
 * picture order and the progress TextView can all be set later.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * 发布时选中的文件。fileType：1 图片，2 录音，3 视频，5 视频封面；
 * itemType 是列表里的样式：1 已选文件，11 添加按钮（路径为空）。
 * 相等比较沿用 File 的路径比较。
 */
public class MyFile extends File implements MultiItemEntity {

    private int fileType;
    private int itemType;
    /**
     * Defaults to 1, so an item fills one grid cell unless setSpanSize changes it.
     */
    private int spanSize = 1;
    /** 图片在已选列表里的顺序 */
    private int imgSort;
    /** 显示上传进度的那一行的 TextView，只在界面上用，不序列化 */
    private transient TextView tvBar;

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    public MyFile(File file, int fileType) {
        // Only the path of the given File is kept, and fileType follows the same rule as the
        // String constructor.
        this(file.getPath(), fileType);
    }

    public int getFileType() {
        return fileType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getImgSort() {
        return imgSort;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }
}
