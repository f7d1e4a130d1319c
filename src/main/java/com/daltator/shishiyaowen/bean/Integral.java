/*
 * Holds one points record as three strings: what earned the points, the score, and when it was
 * created.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 积分记录。
 */
public class Integral {

    private String content;
    /**
     * The score is a String, not a number, so any sum or comparison must parse it first.
     */
    private String score;
    /**
     * The name keeps its underscore, so the accessors are getCreation_time and setCreation_time.
     */
    private String creation_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }
}
