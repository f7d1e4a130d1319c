/*
 * Describes one live channel: its id, name, image, share link, the program now playing, the next
 * program, a type, a comment count and its stream list. Only the id has a getter; the other fields
 * have setters only. Java serialization of an instance also serializes next_program and
 * bitStreams, so a non-null value there must be serializable as well.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播频道。
 */
public class Channel implements Serializable {

    private int channel_id;
    private String channel_name;
    private String channe_img;
    private String channel_share;
    private String play_name; // 正在播放的节目名
    private int channeType;
    private int commentCount;
    private Program next_program;
    /**
     * Stays null until setBitStreams is called. The list is stored as given, not copied.
     */
    private List<Stream> bitStreams;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChanne_img(String channe_img) {
        this.channe_img = channe_img;
    }

    public void setChannel_share(String channel_share) {
        this.channel_share = channel_share;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public void setChanneType(int channeType) {
        this.channeType = channeType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setNext_program(Program next_program) {
        this.next_program = next_program;
    }

    public void setBitStreams(List<Stream> bitStreams) {
        this.bitStreams = bitStreams;
    }
}
