/*
 * Pulls the numeric style code out of a server style string by keeping only its digits. It then
 * classifies that code for list rows by its last digit or by its leading digits; both tests take
 * an int like the one typeTheme returns.
 */
package com.daltator.shishiyaowen.styletype;

import android.text.TextUtils;

/**
 * 模板样式编码。服务端的样式字符串中带有数字编码，百位为 1，十位起是内容类型，个位是该类型下的样式序号，
 * 例如活动（类型 1）110~116、投票（类型 3）131~133、图集（类型 6）163、视频（类型 9）190~199；
 * 详情页主题为 1、2。
 */
public class StyleType {

    // 视频类型的样式编码 190~199
    private static final int VIDEO_STYLE_PREFIX = 19;
    // 个位为 3 的样式是带分隔线的列表样式（如 113、133）
    private static final int LINE_STYLE_INDEX = 3;

    /**
     * 取样式字符串中的数字编码，空或不含数字时返回 0。例如 "style_111" 返回 111。
     */
    public static int typeTheme(String style) {
        if (TextUtils.isEmpty(style)) {
            return 0;
        }
        // Digits are taken from anywhere in the string and joined, so "a1b2" gives 12; a minus
        // sign is dropped, so the result is never negative.
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < style.length(); i++) {
            char c = style.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        if (digits.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            // Reached when the digits exceed the int range, for example ten nines.
            return 0;
        }
    }

    /**
     * 综合列表中该样式的行是否带分隔线。
     */
    public static boolean flagCompositeHasLine(int style) {
        // The zero that typeTheme returns as its fallback is excluded; 133 % 10 is 3, so 133 gives
        // true.
        return style > 0 && style % 10 == LINE_STYLE_INDEX;
    }

    /**
     * 综合列表中该样式是否为视频样式。
     */
    public static boolean flagCompositeVideo(int style) {
        // Integer division drops the last digit: 195 / 10 is 19, so 190 through 199 give true and
        // 0 gives false.
        return style / 10 == VIDEO_STYLE_PREFIX;
    }
}
