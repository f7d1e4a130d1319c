/*
 * Holds one flower option of a live room and the count to send. From these it works out whether
 * sending costs money and the total price, starting from the unit price kept as a string.
 */
package com.daltator.shishiyaowen.ui.liveroom.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 直播间鲜花选项（flowersOption 的一项）
 */
public class Flower implements Serializable {

    /** chargeType 为 1 时送花要付费 */
    public static final int CHARGE_TYPE_PAY = 1;

    /** 单价 */
    private String amount;
    /**
     * BulletInfo.getFlowerJson writes this value under the "type" key.
     */
    private int type;
    /**
     * isMoney compares this with CHARGE_TYPE_PAY. Any other value, including the default 0, reads
     * as free.
     */
    private int chargeType;
    private String imageUrl;
    private String title;
    /** 送出的数量，默认一朵 */
    private int number = 1;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * 是否收费
     */
    public boolean isMoney() {
        return chargeType == CHARGE_TYPE_PAY;
    }

    /**
     * 总价 = 单价 x 数量；单价不是数字时为 "0"
     */
    public String getTotal() {
        // A null or non-numeric amount throws inside the try and lands in the catch, which returns
        // "0". For example, amount " 1.50" with number 3 gives 4.50, which is stripped to "4.5".
        // Amount "10" with number 2 gives 20; stripTrailingZeros turns that into 2E+1, and
        // toPlainString prints it back as "20".
        try {
            BigDecimal price = new BigDecimal(amount.trim());
            return price.multiply(new BigDecimal(number)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }
}
