/*
 * Carries one delivery address: receiver, phone, province, city, county, detail line, an id and a
 * default flag. Because it is Serializable, Java serialisation writes every field, so any field
 * added later must be serialisable too.
 */
package com.daltator.shishiyaowen.bean;

import java.io.Serializable;

/**
 * 收货地址。
 */
public class UserReceiveAddress implements Serializable {

    /**
     * A string, not a number, so two ids are compared with equals rather than ==.
     */
    private String addressId;
    private String receiverName;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String detailAddress;
    /**
     * Only a setter exists for this flag, so this class writes it but offers no way to read it.
     */
    private boolean isDefaultAddress;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setIsDefaultAddress(boolean isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }
}
