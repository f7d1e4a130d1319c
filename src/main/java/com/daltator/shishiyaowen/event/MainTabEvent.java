/*
 * Event payload naming a main tab by int id or tab string, optionally with a position.
 */
package com.daltator.shishiyaowen.event;

public class MainTabEvent {

    public int id;
    public int idMainPos;
    public String tab;

    public MainTabEvent(String column) {
        this.tab = column;
    }

    /**
     * Fields a constructor leaves unset keep their defaults, so MainTabEvent(3) has idMainPos 0
     * and tab null.
     */
    public MainTabEvent(int id) {
        this.id = id;
    }

    public MainTabEvent(int id, int idMainPos) {
        this.id = id;
        this.idMainPos = idMainPos;
    }

    public MainTabEvent(String tab, int idMainPos) {
        this.tab = tab;
        this.idMainPos = idMainPos;
    }
}
