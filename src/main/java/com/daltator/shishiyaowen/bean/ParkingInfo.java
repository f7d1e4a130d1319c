package com.daltator.shishiyaowen.bean;

/**
 * JsonParser.getParkingInfo 的列表项（Gson）；应用中没有读取它的地方。
 */
public class ParkingInfo {
}
