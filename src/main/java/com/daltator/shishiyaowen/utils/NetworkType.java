package com.daltator.shishiyaowen.utils;

/**
 * 当前网络类型
 */
public enum NetworkType {
    /** 没有网络 */
    NONE,
    /** wifi */
    WIFI,
    /** 移动网络(2G/3G/4G) */
    MOBILE
}
