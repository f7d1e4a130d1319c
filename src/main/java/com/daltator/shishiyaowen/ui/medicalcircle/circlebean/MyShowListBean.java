/*
 * Gson wrapper for a list reply whose data.list items reuse NewBaoLiaoContent.DataBean.ListBean.
 * Any change to that item class changes how these entries parse.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.circlebean;

import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoContent;

import java.util.List;

/**
 * 我发布的秀（listDiscloseMaterialByPublish，Gson），条目同爆料列表
 */
public class MyShowListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<NewBaoLiaoContent.DataBean.ListBean> list;

        public List<NewBaoLiaoContent.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<NewBaoLiaoContent.DataBean.ListBean> list) {
            this.list = list;
        }
    }
}
