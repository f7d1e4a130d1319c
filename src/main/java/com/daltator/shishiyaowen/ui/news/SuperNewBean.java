/*
 * Gson-filled model for one item of the portal list, with nested types for its play address, its
 * images and its child entries. The top-level fields describe the item itself, while list carries
 * the children that composite show types render. A single ListBean type serves both content
 * children and media-account children, so each child fills only the fields its JSON has. The two
 * setters let the UI replace the children or flip a subscription flag on the parsed objects in
 * place. Getters hand out the fields themselves, so a list changed through a getter changes this
 * bean too.
 */
package com.daltator.shishiyaowen.ui.news;

import java.util.List;

/**
 * 融媒体门户列表项（Gson，字段名即 JSON 键）。
 * showType：0 普通，1 Banner，2 头条，3 24 小时热点，4 专题，5 广告，6 媒体号；后几种的子项在 list 中。
 */
public class SuperNewBean {

    /**
     * Numeric fields keep Java's default 0 when their JSON key is absent, so 0 here cannot be told
     * apart from an explicit 0 in the reply.
     */
    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String subtitle;
    private String summary;
    private int commentCount;
    /**
     * Kept as the raw JSON string; nothing in this class parses or formats it.
     */
    private String appPublishTime;
    private int imgCount;
    private int fromFlag;
    private String reporter;
    private String duration;
    private int showType;
    /**
     * Null when the JSON has no playUrl object, for example on items without video; check it
     * before reading the url or the size.
     */
    private PlayUrlBean playUrl;
    /**
     * Like list below, this is null rather than empty when the key is missing.
     */
    private List<ImgListBeanX> imgList;
    private List<ListBean> list;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public int getImgCount() {
        return imgCount;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public String getReporter() {
        return reporter;
    }

    public String getDuration() {
        return duration;
    }

    public int getShowType() {
        return showType;
    }

    public PlayUrlBean getPlayUrl() {
        return playUrl;
    }

    public List<ImgListBeanX> getImgList() {
        return imgList;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the child list by reference; the bean then shares that list with the caller.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Play address plus the video's pixel size; width and height stay 0 when the JSON omits them.
     */
    public static class PlayUrlBean {
        private String playUrl;
        private int videoWidth;
        private int videoHeight;

        public String getPlayUrl() {
            return playUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }
    }

    /**
     * Each image entry holds two address strings as sent; neither is checked or rewritten here.
     */
    public static class ImgListBeanX {
        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public String getBigUrl() {
            return bigUrl;
        }
    }

    /**
     * 子项：内容（Banner、头条、热点、专题）或媒体号（name、introduce、lconImagePath 等）。
     */
    public static class ListBean {
        /**
         * Content children use the fields from id to imgList, and media-account children use those
         * from name onward; whichever group a child's JSON lacks stays null or 0.
         */
        private int id;
        private int contentId;
        private int contentType;
        private String title;
        private String subtitle;
        private String summary;
        private int commentCount;
        private String appPublishTime;
        private String source;
        private List<ImgListBean> imgList;
        private String name;
        private String introduce;
        private String lconImagePath;
        private int categoryId;
        private int browseNum;
        private int isSubscribe; // 1 已订阅

        public int getId() {
            return id;
        }

        public int getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getSummary() {
            return summary;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getAppPublishTime() {
            return appPublishTime;
        }

        public String getSource() {
            return source;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        /**
         * Changes only this parsed object; nothing here sends the new value to the server.
         */
        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        /**
         * Same shape as ImgListBeanX but a separate class, so the two image lists cannot be mixed
         * without converting.
         */
        public static class ImgListBean {
            private String url;
            private String bigUrl;

            public String getUrl() {
                return url;
            }

            public String getBigUrl() {
                return bigUrl;
            }
        }
    }
}
