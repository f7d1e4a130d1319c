// Stand-in for the in-house com.mvp.library module (not in the sources): the server's reply
// envelope {suc, message, data} as Gson reads it; suc == 1 means success.
package com.mvp.library.net;

public class HttpResponse<T> {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return suc == 1;
    }
}
