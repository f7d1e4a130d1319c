/*
 * Holds one self-media category: its id, name and icon path, plus a selection flag used to
 * highlight a row.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.bean;

/**
 * 自媒体分类
 */
public class CategoryBean {
    private int id;
    private String name;
    /** 分类图标 */
    private String imagePath;
    /** 本地选中状态，服务器不返回 */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * A bean that never had this set reads false, the default for a boolean field.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
