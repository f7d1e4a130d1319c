/*
 * Holds the current user as a lazily created singleton with login flags, ids, profile fields and
 * bound third-party accounts. SharedUser.readUserInfo fills this same instance at startup and
 * writeUserInfo saves it. Logging out clears the instance with clearUserInfo and then wipes the
 * saved copy. Sex converts between the gender strings seen from different sources and the stored
 * numeric string. It is Serializable, but a deserialized copy is a separate object, not the
 * singleton.
 */
package com.daltator.shishiyaowen.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 当前用户（单例）。登录后由 JsonParser 填充，SharedUser 负责保存到本地和启动时读回。
 */
public class User implements Serializable {

    /**
     * 性别，value 为接口中的数值，valueStr 为保存在 gender 中的字符串。
     */
    public enum Sex {
        /**
         * The spelling Unknow is the constant's real name, and its value 0 also covers any
         * unrecognised input.
         */
        Unknow(0), Male(1), Female(2);

        private final int value;

        Sex(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Example: Male.valueStr() gives "1" and Unknow gives "0".
         */
        public String valueStr() {
            return String.valueOf(value);
        }

        /**
         * 解析 "1"/"2"、第三方平台的 "男"/"女"、"m"/"f"，其余为 Unknow。
         */
        public static Sex parse(String gender) {
            if (gender == null) {
                return Unknow;
            }
            // Trimming lets " 男 " match as well.
            String g = gender.trim();
            // equalsIgnoreCase also accepts "M".
            if ("1".equals(g) || "男".equals(g) || "m".equalsIgnoreCase(g)) {
                return Male;
            }
            if ("2".equals(g) || "女".equals(g) || "f".equalsIgnoreCase(g)) {
                return Female;
            }
            // Example: "0", "" or "x" all give Unknow.
            return Unknow;
        }
    }

    private static User instance;

    /**
     * synchronized ensures that only one instance is ever created, even on concurrent first calls.
     */
    public static synchronized User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * Reads the flag of the singleton, so it is false until login code or SharedUser.readUserInfo
     * sets it.
     */
    public static boolean isAlreadyLogined() {
        return getInstance().isLogined();
    }

    /**
     * 退出登录：清空内存中的用户和本地保存的用户。
     */
    public static void logout(Context context) {
        // Clears memory first, then the saved file. The singleton object stays the same, so
        // existing references see the cleared fields.
        getInstance().clearUserInfo();
        new SharedUser(context).clearUserInfo();
    }

    private boolean isLogined;
    private boolean thirdPartyUser; // 是否第三方平台登录
    private boolean isQQLogin;
    private boolean isWXLogin;
    /**
     * Numeric flag. PlatformType.parseValue maps it to an enum, and after clearUserInfo it is 0,
     * which maps to null.
     */
    private int platformFlag; // 第三方登录的平台
    private int userId;
    private String userIdStr;
    private long timestamp;
    private String username;
    private String password;
    private String phone;
    private String gender; // 见 Sex.valueStr()
    private String photoUrl;
    private String pictureId; // 头像的资源 id
    private String email;
    private String province;
    private String city;
    private String county;
    private String personsigne; // 个性签名
    private String invitationCode;
    private String inviterInvitationCode;
    private String shareUlr;
    /**
     * Stored and returned as the same list object, so changes through the getter affect the user.
     */
    private List<ThirdPlatform> bindThirdPlatforms;

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public void setIsQQLogin(boolean isQQLogin) {
        this.isQQLogin = isQQLogin;
    }

    public boolean isWXLogin() {
        return isWXLogin;
    }

    public void setIsWXLogin(boolean isWXLogin) {
        this.isWXLogin = isWXLogin;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getPersonsigne() {
        return personsigne;
    }

    public void setPersonsigne(String personsigne) {
        this.personsigne = personsigne;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    public boolean isBindPhone() {
        // Only null or "" count as unbound. A phone of whitespace alone still returns true.
        return !TextUtils.isEmpty(phone);
    }

    /**
     * 第一个平台类型有效的绑定账号，没有时返回 null。
     */
    public ThirdPlatform getFirstValidThirdPlatform() {
        // With no list, returns null.
        if (bindThirdPlatforms == null) {
            return null;
        }
        for (ThirdPlatform platform : bindThirdPlatforms) {
            // Skips null entries and entries whose type is null. Example: [null, {type null},
            // {QQ}] returns the QQ entry.
            if (platform != null && platform.getPlatformType() != null) {
                return platform;
            }
        }
        return null;
    }

    /**
     * 清空全部信息，回到未登录状态。
     */
    public void clearUserInfo() {
        // Resets every field to its default, but only in memory. The copy in SharedPreferences
        // remains until SharedUser.clearUserInfo runs.
        isLogined = false;
        thirdPartyUser = false;
        isQQLogin = false;
        isWXLogin = false;
        platformFlag = 0;
        userId = 0;
        userIdStr = null;
        timestamp = 0;
        username = null;
        password = null;
        phone = null;
        gender = null;
        photoUrl = null;
        pictureId = null;
        email = null;
        province = null;
        city = null;
        county = null;
        personsigne = null;
        invitationCode = null;
        inviterInvitationCode = null;
        shareUlr = null;
        bindThirdPlatforms = null;
    }
}
