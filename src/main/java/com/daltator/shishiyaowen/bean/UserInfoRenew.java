/*
 * Gson maps the member-info response into these nested classes: a status code, then a data object
 * whose memberInfo carries the member id, avatar resource URL and nickname. Only getters exist, so
 * Gson sets the fields by reflection.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 会员最新的头像和昵称（Gson，字段名即 JSON 键）。
 */
public class UserInfoRenew {

    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MemberInfoBean memberInfo;

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class MemberInfoBean {
            private int id;
            private String resourceUrl;
            private String nickName;

            public int getId() {
                return id;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
