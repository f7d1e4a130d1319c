/*
 * Pairs a picture id with its sort position, one entry of an image ordering.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

public class ImgSortBean {
    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    private int picId;

    public int getPicSort() {
        return picSort;
    }

    public void setPicSort(int picSort) {
        this.picSort = picSort;
    }

    private int picSort;

}
