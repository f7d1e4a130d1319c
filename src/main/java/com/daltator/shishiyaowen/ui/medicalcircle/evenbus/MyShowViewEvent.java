/*
 * Message object for EventBus subscribers such as CircleExchangeListFragment. Each constructor
 * fills one group of public fields. eventType starts at 0, which matches none of the type
 * constants, so a sender must call setEventType before that fragment reacts.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.evenbus;

public class MyShowViewEvent {
    /**
     * Values for eventType: the exchange fragment reloads at once on 1000 and 1500 ms later on
     * 2000.
     */
    public static final int EVENT_TYPE_CHANNEL_ID=1000;
    public static final int EVENT_VIDEO_PHOTO_DELAY=2000;
    public static final int EVENT_REPLY_ZAN=3000;
    public  String tab;
    public boolean isTop;
    public int topCount;
    public int id;
    private int eventType;
    public int channelId;

    public MyShowViewEvent(){
    }

    public MyShowViewEvent(String tab) {
        this.tab = tab;
    }

    public MyShowViewEvent(int id) {
        this.id = id;
    }

    public MyShowViewEvent(boolean isTop, int topCount) {
        this.isTop = isTop;
        this.topCount = topCount;
    }

    public int getEventType() {
        return this.eventType;
    }
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    public int getChannelId() {
        return channelId;
    }
}
