package com.daltator.shishiyaowen.ui.news;

/**
 * 新闻item类型
 */
public class ItemType {
    /**
     * Holds only static constants, so no instances are created.
     */
    private ItemType() {
    }

    //投票
    public static final int VOTE = 3;
    //活动
    public static final int ACTIVITY = 1;
    //抽奖
    public static final int LOTTERY = 2;
    //直播房间
    public static final int LIVEROOM = 4;
    //新闻
    public static final int NEWS = 5;
    //图集
    public static final int GALLERY = 6;
    //专题
    public static final int SPECIAL = 7;
    //广告
    public static final int AD = 8;
    //视频
    public static final int VIDEO = 9;
    //调查
    public static final int SURVEY = 10;
    //音频
    public static final int AUDIO = 11;
    //外连
    public static final int EXPLICIKLINK = 12;
    //特刊专栏
    public static final int SPECIAL_COLUMN = 13;
    //投吐槽
    public static final int BAO_LIAO = 16;
    //团购
    public static final int GROUPBUY = 17;
    //卖家
    public static final int SELLER = 18;
    // 电视台
    public static final int TV = 19;
    /**
     * 稿件门户列表类型定义
     */
    public static final int MEDIA_NUM = 20;//媒体号
    /**
     * Values 20–24 are the manuscript portal list layouts, which differ from the content types
     * above.
     */
    public static final int NO_PIC = 21;//无图
    public static final int SINGLE_PIC = 22;//单图
    public static final int BIG_PIC = 23;//大图
    public static final int THREE_PIC = 24;//三图
    /**
     * 融媒体门户类型定义
     */
    // 第一个 Banner
    public static final int SUPER_NEW_BANNER = 31;
    // 头条
    public static final int SUPER_NEW_TOP_NEWS = 32;
    // 24 小时热点
    public static final int SUPER_NEW_TWENTY_FOUR_HOT = 33;
    // 专题
    public static final int SUPER_NEW_SPECIAL = 34;
    // 广告
    public static final int SUPER_NEW_AD = 35;
    // 媒体号
    public static final int SUPER_NEW_MEDIA_NUM = 36;
    // 融媒体普通列表项
    public static final int SUPER_NEW_NORMAL = 30;

    public class ShowType {
    }

}
