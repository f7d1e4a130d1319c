package com.daltator.shishiyaowen.common;

/**
 * 全局常量。
 */
public class Config {

    /**
     * 是否输出调试日志（与 App 中 x.Ext.setDebug(true) 一致）。
     */
    public static boolean isDebug = true;
}
