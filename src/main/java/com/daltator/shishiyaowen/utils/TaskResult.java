/*
 * Enumerates outcomes a request may report, including success, failures and cancellation.
 */
package com.daltator.shishiyaowen.utils;

public enum  TaskResult {//请求的，结果枚举类型

	OK,
	NO_DATA,
	FAILED,
	NETWORK_FAILED,
	NOT_SET_DEFAULT_CITY,
	CANCEL

}
