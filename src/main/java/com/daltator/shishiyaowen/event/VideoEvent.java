/*
 * Event payload carrying an int i or a column string, whichever constructor was used.
 */
package com.daltator.shishiyaowen.event;

public class VideoEvent {

    public int i;
    public String column;

    public VideoEvent(int i) {
        this.i = i;
    }
    public VideoEvent(String column) {
        this.column = column;
    }
}
