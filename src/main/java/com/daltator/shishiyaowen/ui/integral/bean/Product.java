/*
 * One commodity in the points mall, as a Serializable bean with getters and setters only. The mall
 * list reads id (sent when ordering), name, picUrl, price and remain. The other fields are only
 * held here.
 */
package com.daltator.shishiyaowen.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城商品
 */
public class Product implements Serializable {
    private int id;
    private String name;
    private String picUrl;
    /** 所需电子券 */
    private int price;
    /** 剩余数量 */
    private int remain;
    /** 商品图集 */
    private List<String> pics;
    /** 商品来源 */
    private String merchantName;
    /** 商品类型 */
    private int commodityType;
    /** 配送方式 */
    private int deliveryType;
    private String detail;
    /** 自提地址 */
    private String pickUpAddress;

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
     * The single picture shown in the mall list, separate from the pics gallery.
     */
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Printed with 食药币 in the list and in the confirmation, so 200 shows as 200食药币.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Drives the stock text: above 0 it shows 剩余N件, anything else shows 已兑完.
     */
    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }
}
