/*
 * Static helpers that write shared request parameters as strings into a caller's String-to-Object
 * map, the map type that BaseApi's map arguments take.
 */
package com.daltator.shishiyaowen.net;

import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;

import java.util.HashMap;

/**
 * 网络请求公共参数
 */
public class ComParamsHelper {

    /**
     * Both id setters write the same user id, here under userId and below under memberId. When no
     * user is logged in the map is left as it was, so an older value under that key stays.
     */
    public static void setUserId(HashMap<String, Object> map) {
        User user=User.getInstance();
        if(user!=null&&user.isLogined()) {
            map.put("userId", "" + user.getUserId());
        }
    }

    public static void setMemberId(HashMap<String, Object> map) {
        User user=User.getInstance();
        if(user!=null&&user.isLogined()) {
            map.put("memberId", "" + user.getUserId());
        }
    }

    public static void setNodeCode(HashMap<String, Object> map) {
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
    }
    public static void setCode(HashMap<String, Object> map) {
        map.put("code", "ecdc5307-888e-4322-8817-f04bd81a7e82");
    }
    /**
     * page must not be null; page 2 of size 20 stores "2" and "20".
     */
    public static void setPage(HashMap<String, Object> map, Page page) {
        map.put("pageNo", ""+page.getPageNo());
        map.put("pageSize", ""+page.getPageSize());
    }

}
