/*
 * Carries one points-mall exchange order as a Serializable bean with no logic: the commodity it is
 * for, quantity and price, delivery or pick-up details, courier data, a status code and several
 * times. Each field has a plain getter and setter, so every value is whatever the parser or caller
 * set. Unset fields keep Java's default of zero or null.
 */
package com.daltator.shishiyaowen.ui.integral.bean;

import java.io.Serializable;

/**
 * 积分商城兑换订单
 */
public class Order implements Serializable {
    /**
     * The order's own id, separate from commodityId, which refers to the commodity that was
     * exchanged.
     */
    private int id;
    /** 序列号 */
    private String serialNumber;
    /** 卡券号 */
    private String authenticationCode;
    /**
     * Together with commodityName and picUrl, this keeps enough about the commodity on the order
     * to show it without a Product object.
     */
    private int commodityId;
    private String commodityName;
    /** 卡券使用说明 */
    private String commodityDetail;
    /**
     * The commodity picture URL stored on the order itself.
     */
    private String picUrl;
    /** 所需电子券 */
    private int price;
    /** 兑换商品数量 */
    private int commodityNumber;
    /** 商品类型 */
    private int commodityType;
    /** 配送方式 */
    private int deliveryType;
    /** 收货地址 */
    private String deliveryAddress;
    /** 自提地址 */
    private String pickUpAddress;
    /** 联系人 */
    private String linkMan;
    /**
     * Contact number that goes with linkMan.
     */
    private String phoneNumber;
    /** 快递公司 */
    private String expressName;
    /** 快递单号 */
    private String expressSerialNumber;
    /** 订单状态 */
    private int status;
    /** 订单生成时间 */
    private String orderFormTime;
    /** 配货时间 */
    private String deliveryTime;
    /** 兑换时间 */
    private String exchangeTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityDetail() {
        return commodityDetail;
    }

    public void setCommodityDetail(String commodityDetail) {
        this.commodityDetail = commodityDetail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    /**
     * Same name and int type as the deliveryType in Product. Its codes are not defined in this
     * class.
     */
    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressSerialNumber() {
        return expressSerialNumber;
    }

    public void setExpressSerialNumber(String expressSerialNumber) {
        this.expressSerialNumber = expressSerialNumber;
    }

    /**
     * An int code whose values are not defined in this class. Code that shows an order must map
     * them itself.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This time and the two below are held as strings, not parsed dates, so any formatting or
     * ordering is up to the code that reads them.
     */
    public String getOrderFormTime() {
        return orderFormTime;
    }

    public void setOrderFormTime(String orderFormTime) {
        this.orderFormTime = orderFormTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }
}
