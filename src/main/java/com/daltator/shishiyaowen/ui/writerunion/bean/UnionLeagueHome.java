/*
 * Holds the author home page response as plain Gson-mapped fields. author carries the profile and
 * the share link, and list carries the author's articles, each with its own image list. Nothing is
 * validated, so any key missing from the JSON leaves its field null, or 0 for the ints.
 */
package com.daltator.shishiyaowen.ui.writerunion.bean;

import java.util.List;

/**
 * 作者联盟个人主页：作者信息和文章列表（getAuthorLeagueHomePage，Gson）
 */
public class UnionLeagueHome {
    /**
     * Null when the response has no author object.
     */
    private AuthorBean author;
    /**
     * This is the ListBean type that PersonalEssayListAdapter displays.
     */
    private List<ListBean> list;

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The author's profile. Field names must match the JSON keys, because Gson maps fields by
     * name.
     */
    public static class AuthorBean {
        private String name;
        private String imageUrl;
        private String info;
        private String shareUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    public static class ListBean {
        private int contentId;
        /**
         * A raw int code that this class does not interpret.
         */
        private int contentType;
        private String title;
        private String summary;
        /**
         * Kept as the server's string, with no date parsing in this class.
         */
        private String publishTime;
        /**
         * Null when the JSON has no imgList for the article.
         */
        private List<ImgListBean> imgList;

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * One image entry, of which only the url is mapped.
         */
        public static class ImgListBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
