/*
 * Declares an empty utility class with no members or behaviour.
 */
package com.daltator.shishiyaowen.utils;

public class UIUtils{
}
