package com.daltator.shishiyaowen.ui.base;

/**
 * Follows the life cycle of the host activity.
 */
public interface OnLifeCycleChangeListener {
    void onLifeCycleCreate();

    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();

    void onLifeCycleStop();

    void onLifeCycleDestroy();
}
