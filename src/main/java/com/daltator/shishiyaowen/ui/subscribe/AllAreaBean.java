/*
 * Holds one area with its id, its name and its child columns. Being Serializable lets it travel in
 * an Intent or Bundle, provided every Column in the list can be serialized too.
 */
package com.daltator.shishiyaowen.ui.subscribe;

import com.daltator.shishiyaowen.bean.Column;

import java.io.Serializable;
import java.util.List;

/**
 * 地区及其下属栏目（getAllAreaList）
 */
public class AllAreaBean implements Serializable {
    private int columnId;
    private String columnName;
    /** 区域下的栏目 */
    private List<Column> childArray;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<Column> getChildArray() {
        return childArray;
    }

    /**
     * Stores the caller's list itself.
     */
    public void setChildArray(List<Column> childArray) {
        this.childArray = childArray;
    }
}
