/*
 * Registers a JPush alias chosen from the current login state: the user id as text when logged in,
 * otherwise the Android ID from DeviceUtils.
 */
package com.daltator.shishiyaowen.hepler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.utils.DeviceUtils;

import java.util.Set;

public class JPushHelper {

    private static final String TAG = JPushHelper.class.getSimpleName();

    /**
     * 用户未登录,存别名为设备id,用户登录后别名存用户id
     */
    public static void setAlias() {
        String alias;
        User user = User.getInstance();
        if (user.isLogined()) {
            alias = user.getUserId() + "";
        } else {
            alias = DeviceUtils.getAndroidID();
        }
        // The result callback ignores the returned code, alias and tags, so a failed registration
        // goes unreported.
        JPushInterface.setAlias(App.getInstance(), alias, new TagAliasCallback(){
            @Override
            public void gotResult(int code, String alis, Set<String> tags) {
            }
        });
    }
}
