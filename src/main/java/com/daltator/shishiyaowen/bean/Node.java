/*
 * Describes one site node by code, name, MMS URL and MMS token. Fields are filled through setters,
 * and only nodeCode can be read back here.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 站点节点。
 */
public class Node implements Serializable {

    /**
     * The one field with a getter.
     */
    private String nodeCode;
    private String name;
    private String mmsUrl;
    /**
     * Held as a plain String and, since the class is Serializable, written out along with the rest
     * of the node.
     */
    private String mmsToken;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }
}
