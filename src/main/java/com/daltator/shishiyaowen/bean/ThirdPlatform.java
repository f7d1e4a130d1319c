/*
 * Records one bound third-party account with its platform, openid and nickname. The nested
 * PlatformType turns the API's numeric platformFlag into an enum and back.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 用户绑定的第三方平台账号。
 */
public class ThirdPlatform implements Serializable {

    /**
     * 第三方平台，value 为接口中的 platformFlag。
     */
    public enum PlatformType {
        /**
         * The constant names are what Gson writes in SharedUser's saved JSON, so renaming one
         * makes old saved lists read back with a null type.
         */
        WeiXin(1), QQ(2), Weibo(3);

        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * 未知的 platformFlag 返回 null。
         */
        public static PlatformType parseValue(int value) {
            // A linear scan over the three constants. Example: parseValue(2) gives QQ, and
            // parseValue(0) gives null.
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * May be null. User.getFirstValidThirdPlatform skips entries whose type is null.
     */
    private PlatformType platformType;
    private String openid;
    private String nickname;

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
