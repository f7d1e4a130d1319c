/*
 * Carries one third-party account as the server reports it: ids, profile name and picture, gender,
 * platform and a server message. Because it implements Serializable and every field is a String or
 * int, it can be put whole into a Bundle or Intent extra.
 */
package com.daltator.shishiyaowen.ui.user.bean;

import java.io.Serializable;

/**
 * 第三方登录账号在服务器上的信息（getThirdPlatformIsExist）
 */
public class ThirdPlatformUser implements Serializable {
    /**
     * The openid and the unionid are kept as separate strings; neither is checked or combined
     * here.
     */
    private String openid;
    private String weixinUnionid;
    private String nickname;
    private String headerimg;
    /**
     * Gender is a raw int, and this class gives its values no meaning.
     */
    private int gender;
    /** 第三方平台 */
    private int platformFlag;
    /** 服务器提示 */
    private String message;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getWeixinUnionid() {
        return weixinUnionid;
    }

    public void setWeixinUnionid(String weixinUnionid) {
        this.weixinUnionid = weixinUnionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderimg() {
        return headerimg;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
