/*
 * Event payload holding either an int i or a column string, set by the chosen constructor.
 */
package com.daltator.shishiyaowen.event;

public class CommentEvent {

    public int i;
    public String column;

    public CommentEvent(int i) {
        this.i = i;
    }
    public CommentEvent(String column) {
        this.column = column;
    }
}
