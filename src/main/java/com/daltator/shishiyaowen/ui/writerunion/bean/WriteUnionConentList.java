/*
 * Gson-mapped list of the authors under one child channel. Each entry holds an author's id, name,
 * image url and info text. Any key missing from the JSON leaves its field null, or 0 for the id.
 */
package com.daltator.shishiyaowen.ui.writerunion.bean;

import java.util.List;

/**
 * 作者联盟某个子栏目下的作者列表（getAuthorLeagueContentsByChildChannelId，Gson）
 */
public class WriteUnionConentList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Field names must equal the JSON keys, because Gson maps fields by name.
     */
    public static class ListBean {
        /** 作者id */
        private int id;
        private String name;
        private String imageUrl;
        private String info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
    }
}
