/*
 * Lists the content types, each with its server number, Chinese label and which id identifies it.
 * valueOf(int) maps a server number back to a constant.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 内容类型。value 为服务端的 contentType 数值（与 ui.news.ItemType 相同），label 为显示用的中文名。
 */
public enum Type {
    ACTIVITY(1, "活动", true),
    LOTTERY(2, "抽奖", true),
    VOTE(3, "投票", true),
    LIVEROOM(4, "直播", true),
    NEWS(5, "新闻", true),
    GALLERY(6, "图集", true),
    SPECIAL(7, "专题", true),
    AD(8, "广告", true),
    VIDEO(9, "视频", true),
    SURVEY(10, "调查", true),
    AUDIO(11, "音频", true),
    // 外链按 contentId 打开（OpenHandler.openWebLink），其余类型都按 id 打开
    EXPLICIKLINK(12, "外链", false),
    SPECIAL_COLUMN(13, "专栏", true),
    /**
     * Numbering jumps from 13 to 16, so 14 and 15 have no constant and valueOf returns null for
     * them.
     */
    BAO_LIAO(16, "报料", true),
    GROUPBUY(17, "团购", true),
    SELLER(18, "商家", true),
    TV(19, "电视台", true);

    private final int value;
    private final String label;
    /**
     * Only EXPLICIKLINK sets this to false.
     */
    private final boolean useRealId;

    Type(int value, String label, boolean useRealId) {
        this.value = value;
        this.label = label;
        this.useRealId = useRealId;
    }

    public int value() {
        return value;
    }

    public String label() {
        return label;
    }

    /**
     * true：该类型的内容以 id 标识；false：以 contentId 标识。
     */
    public boolean isUseRealId() {
        return useRealId;
    }

    /**
     * 按 contentType 数值查找，未知的数值返回 null。
     */
    public static Type valueOf(int value) {
        // This overloads the built-in valueOf(String), and an int argument selects this one.
        // Example: valueOf(6) gives GALLERY and valueOf(14) gives null.
        for (Type type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
