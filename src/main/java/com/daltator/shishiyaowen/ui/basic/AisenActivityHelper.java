package com.daltator.shishiyaowen.ui.basic;

/**
 * Swipe-back contract of the activities.
 */
public class AisenActivityHelper {

    /**
     * Implemented by an activity that decides whether the swipe-back gesture may close it.
     */
    public interface EnableSwipeback {
        boolean canSwipe();
    }
}
