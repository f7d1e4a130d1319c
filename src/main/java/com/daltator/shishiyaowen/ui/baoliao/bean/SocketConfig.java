/*
 * Holds an upload server's address, port and file type. All three are set only by the constructor,
 * since there are no setters, and nothing checks the address format or the port range.
 */
package com.daltator.shishiyaowen.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 文件上传服务器的地址（getFileUploadInfo）
 */
public class SocketConfig implements Serializable {

    private String serverIp;
    private int port;
    /** 上传的文件类型 */
    private int type;

    public SocketConfig(String serverIp, int port, int type) {
        this.serverIp = serverIp;
        this.port = port;
        this.type = type;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }
}
