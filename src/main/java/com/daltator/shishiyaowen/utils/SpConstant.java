package com.daltator.shishiyaowen.utils;

/**
 * SharedPreferences 中使用的键
 */
public class SpConstant {

    /**
     * 用户选择的地区名称
     */
    public static final String DEFULT_ADRESS_NAME = "defult_adress_name";

    /**
     * 用户选择的地区id
     */
    public static final String DEFULT_ADRESS_ID = "defult_adress_id";

    /**
     * 服务端下发的默认地区名称
     */
    public static final String DEFULT_SEVISE_ADRESS_NAME = "defult_sevise_adress_name";

    /**
     * 定位得到的地区名称
     */
    public static final String DEFULT_LOCAL_ADRESS_NAME = "defult_local_adress_name";
}
