/*
 * Event payload pairing an int state with a message; the three static fields hold the state codes
 * 100, 200 and 300.
 */
package com.daltator.shishiyaowen.event;

public class LoginEvent {

    public static int LOGIN = 100;
    public static int THIRD_PLATFORM_LOGIN = 200;
    public static int LOGIN_OUT = 300;

    public String message;
    public int state;

    public LoginEvent(int state, String message) {
        this.state = state;
        this.message = message;
    }
}
