/*
 * Single-method callback interface that hands its implementer an int position.
 */
package com.daltator.shishiyaowen.ui.liveroom.interfaces;

/**
 * 功能描述：评论点击监听
 */
public interface CommentListener {
    void commentListener(int position);
}
