/*
 * Builds JSON strings from Flower and Reward objects with org.json: one for the flower log request
 * and two for bullets shown on the player. The two bullet strings share the bulletType key, which
 * tells a flower from a reward. Each method still returns a string if a put throws, because the
 * exception is only printed.
 */
package com.daltator.shishiyaowen.ui.liveroom.bullet;

import com.daltator.shishiyaowen.ui.liveroom.bean.Flower;
import com.daltator.shishiyaowen.ui.liveroom.bean.Reward;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送花、打赏时发给服务器和播放器弹幕的 json
 */
public class BulletInfo {

    public static final String TYPE_FLOWER = "flower";
    public static final String TYPE_REWARD = "reward";

    /**
     * addFlowersLog 的 flowerJson 参数，键同 listFlowersLog 读取的 flowerJson（type, name, picUrl）
     */
    public static String getFlowerJson(Flower flower) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", flower.getType());
            json.put("name", flower.getTitle());
            json.put("picUrl", flower.getImageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 送花成功后在播放器上显示的弹幕
     */
    public static String getBulletFlowerJson(Flower flower) {
        JSONObject json = new JSONObject();
        try {
            json.put("bulletType", TYPE_FLOWER);
            json.put("name", flower.getTitle());
            json.put("picUrl", flower.getImageUrl());
            json.put("number", flower.getNumber());
            // This is the computed total from Flower.getTotal, not the unit price, so three
            // flowers at "2" send "6".
            json.put("amount", flower.getTotal());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 打赏成功后在播放器上显示的弹幕
     */
    public static String getBulletRewardJson(Reward reward) {
        JSONObject json = new JSONObject();
        try {
            json.put("bulletType", TYPE_REWARD);
            json.put("name", reward.getName());
            // The reward amount goes out as its raw string. There is no number key, because a
            // reward has no count.
            json.put("amount", reward.getAmount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
