/*
 * Holds one points-mall commodity category. childCg nests further categories of the same type.
 */
package com.daltator.shishiyaowen.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城商品分类
 */
public class Category implements Serializable {
    /**
     * Used as the tab tag on the mall screen. A category with id 0 would be queried exactly like
     * the 全部 tab.
     */
    private int id;
    private String name;
    /** 商品数量 */
    private int commodityCount;
    /** 子分类 */
    private List<Category> childCg;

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

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    /**
     * Children share this type, so a tree of any depth can be held; the mall screen reads only the
     * top level.
     */
    public List<Category> getChildCg() {
        return childCg;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
