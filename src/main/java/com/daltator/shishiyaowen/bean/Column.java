/*
 * Models a news column that is both an xUtils database row in table district_column and a node in
 * an in-memory tree of child columns. The annotated fields map one-to-one to table columns, while
 * the unannotated fields carry data that exists only in memory. compareTo gives the ordering used
 * to sort sibling columns.
 */
package com.daltator.shishiyaowen.bean;

import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目。区划栏目由 db.ColumnDao 按 parentId 缓存在本地库中，按 sort 排序。
 */
@Table(name = "district_column")
public class Column implements Serializable, Comparable<Column> {

    /**
     * With autoGen false, xUtils does not assign the key. Each column's id must be set before it
     * is saved, and two columns with the same id address the same row.
     */
    @org.xutils.db.annotation.Column(name = "id", isId = true, autoGen = false)
    private int id;
    @org.xutils.db.annotation.Column(name = "name")
    private String name;
    @org.xutils.db.annotation.Column(name = "parentId")
    private int parentId;
    @org.xutils.db.annotation.Column(name = "sort")
    private int sort;
    @org.xutils.db.annotation.Column(name = "nodeCode")
    private String nodeCode;
    @org.xutils.db.annotation.Column(name = "contentType")
    private int contentType;
    @org.xutils.db.annotation.Column(name = "channelType")
    private int channelType;
    @org.xutils.db.annotation.Column(name = "column_img")
    private String column_img;
    @org.xutils.db.annotation.Column(name = "existSubcolumn")
    private boolean existSubcolumn;
    /**
     * Boxed, so it can hold null when no value was stored. Unboxing getSubscribed() into an int in
     * that case throws NullPointerException.
     */
    @org.xutils.db.annotation.Column(name = "subscribed")
    private Integer subscribed; // 1 已订阅
    @org.xutils.db.annotation.Column(name = "tag")
    private int tag;
    @org.xutils.db.annotation.Column(name = "useLocation")
    private String useLocation;
    @org.xutils.db.annotation.Column(name = "isLocation")
    private int isLocation;
    @org.xutils.db.annotation.Column(name = "leagueType")
    private int leagueType;
    @org.xutils.db.annotation.Column(name = "localProvince")
    private String localProvince;
    @org.xutils.db.annotation.Column(name = "localCity")
    private String localCity;
    @org.xutils.db.annotation.Column(name = "localCounty")
    private String localCounty;

    /**
     * These three fields carry no column annotation, so they are not written to the table. A
     * column loaded back from the database has childColumns and contents null and check false.
     */
    private List<Column> childColumns;
    private List<Content> contents;
    private boolean check; // 城市选择中的选中状态

    public List<Column> getChildColumns() {
        return childColumns;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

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

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public Integer getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Integer subscribed) {
        this.subscribed = subscribed;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUseLocation(String useLocation) {
        this.useLocation = useLocation;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public int getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(int leagueType) {
        this.leagueType = leagueType;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public void setLocalCounty(String localCounty) {
        this.localCounty = localCounty;
    }

    /**
     * 按 sort 升序。
     */
    @Override
    public int compareTo(Column another) {
        // A null argument returns -1, which places this column before the null instead of
        // throwing.
        if (another == null) {
            return -1;
        }
        // A three-way comparison rather than subtraction, so it cannot overflow. With sort =
        // Integer.MIN_VALUE and another.sort = 1, subtraction would wrap to a positive number,
        // while this correctly returns -1. Equal sort values return 0, so a stable sort such as
        // Collections.sort keeps ties in their input order.
        return sort < another.sort ? -1 : (sort == another.sort ? 0 : 1);
    }
}
