package com.daltator.shishiyaowen.ui.player;

/**
 * Told by VideoPlayer when it switches to landscape (Horizontal) or back to portrait (vertical).
 */
public interface FullScreenListener {
    void Horizontal();

    void vertical();
}
