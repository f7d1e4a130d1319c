/*
 * Event object that carries either a media id with its subscription flag (two-argument
 * constructor) or an event type with a list of media beans (no-argument constructor plus setters).
 * EVENT_MORE_SUB is the only type constant declared here.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.evenbus;

import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;

import java.util.ArrayList;
import java.util.List;

public class MySubcribeEvent {
    public static final int EVENT_MORE_SUB = 1;
    public int id;
    public int isSub;
    private int eventType;
    /**
     * Starts as an empty list, so the getter returns non-null unless the setter was given null.
     */
    private List<MeidaListBean> meidaListBeans = new ArrayList<>();
    public MySubcribeEvent(){


    }

    public MySubcribeEvent(int id, int isSub) {
        this.id = id;
        this.isSub = isSub;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
    public void setMeidaListBeans(List<MeidaListBean> meidaListBeans){
        this.meidaListBeans = meidaListBeans;
    }
    public List<MeidaListBean> getMeidaListBeans(){
       return meidaListBeans;
    }
}
