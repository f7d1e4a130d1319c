/*
 * Stores a player view id and a top and bottom bound, all fixed at construction; the class exposes
 * none of them.
 */
package com.daltator.shishiyaowen.ui.video;

/**
 * 列表自动播放的判定区域：播放器的 view id，以及屏幕上判定区域的上下边界（px）。
 */
public class ScrollCalculatorHelper {

    private int playId;
    private int rangeTop;
    private int rangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }
}
