/*
 * Gson model of the tag list reply: suc at the top, then data.list of groups. Each group has an
 * id, a name, a recommend flag and its child tags, and each child carries its own id, name and
 * subscribed flag.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

import java.util.List;

/**
 * 圈子标签分组（getTagList，Gson）
 */
public class CircletTagLBean {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private String name;
            /** "1" 为推荐分组 */
            private String recommend;
            /**
             * Gson leaves a list null rather than empty when its key is absent, so children can be
             * null.
             */
            private List<ChildrenBean> children;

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

            /**
             * recommend is kept as a string, so testing for a recommended group means comparing
             * with the text "1", not the number 1.
             */
            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Child tags use the keys childrenId, childrenName and childrenSub, unlike the
             * columnId naming in ArrayJsonBean. Turning a tag into a subscription entry therefore
             * means copying it field by field.
             */
            public static class ChildrenBean {
                private int childrenId;
                private String childrenName;
                /** 1 已关注 */
                private int childrenSub;

                public int getChildrenId() {
                    return childrenId;
                }

                public void setChildrenId(int childrenId) {
                    this.childrenId = childrenId;
                }

                public String getChildrenName() {
                    return childrenName;
                }

                public void setChildrenName(String childrenName) {
                    this.childrenName = childrenName;
                }

                public int getChildrenSub() {
                    return childrenSub;
                }

                public void setChildrenSub(int childrenSub) {
                    this.childrenSub = childrenSub;
                }
            }
        }
    }
}
