package com.daltator.shishiyaowen.ui.news;

/**
 *         推荐样式： 0默认样式 1焦点图 2头条 3 24H热点新闻 4专题 5广告
 */
public class ShowType {

    /**
     * Holds constants only. Values 0 to 5 follow the class comment, and 6 is added after them.
     */
    private ShowType(){

    }

    /**
     * 默认
     */
    public final static int NORMAL = 0;
    /**
     * 焦点图
     */
    public final static int BANNER = 1;
    /**
     * 头条
     */
    public final static int TOP_NEWS = 2;
    /**
     * 24H热点新闻
     */
    public final static int TWENTY_FOUR_HOT = 3;
    /**
     * 专题
     */
    public final static int SPECIAL = 4;
    /**
     * 广告
     */
    public final static int AD = 5;
    /**
     * 媒体号
     */
    public final static int MEDIA_NUM = 6;
}
