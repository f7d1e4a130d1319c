package com.daltator.shishiyaowen.bean;

/**
 * BaseApi.getLocalColumnByCity 的应答（Gson）；应用中没有读取它的地方。
 */
public class LocalColunm {
}
