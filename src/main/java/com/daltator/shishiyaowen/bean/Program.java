/*
 * Holds one programme on a channel: two ids, name, start time, duration, three parameter strings,
 * its Channel and its stream list. This class gives only setters, so values go in but cannot be
 * read back through it. It is Serializable, so Java serialization of a Program also needs its
 * Channel and Stream objects to be serializable at runtime.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 频道节目。
 */
public class Program implements Serializable {

    /**
     * Two separate ids are kept. programid and localProgramID are set independently and nothing
     * links them.
     */
    private String programid;
    private String localProgramID;
    private String name;
    private String startTime;
    /**
     * Both start time and duration are strings, so any time arithmetic must parse them first.
     */
    private String duration;
    private String params;
    private String mobileParams;
    private String countParams;
    private Channel channel;
    /**
     * Stored exactly as passed, which may be null.
     */
    private List<Stream> streamList;

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
