/*
 * Stateless static helpers: date cutting and relative display, dp conversion, file sizes, bitmap
 * bytes, video paths, phone and email checks, a manufacturer check and push switching.
 * getHumanizationTimeBL is the one with inner flow. It hands the text to parseTime, which tries
 * epoch digits and then three date patterns, and it turns the gap between that time and now into a
 * phrase.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.daltator.shishiyaowen.common.ConfigKeep;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

/**
 * 通用工具类: 日期、尺寸、格式校验等
 */
public class Utils {

    /**
     * Eleven digits in all: a 1, then 3-9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private Utils() {
    }

    /**
     * 截取日期部分, 如 "2020-05-01 10:20:30" 得到 "2020-05-01"; null 得到 ""
     */
    public static String cutDate(String date) {
        if (date == null) {
            return "";
        }
        date = date.trim();
        // Ten characters is the length of "yyyy-MM-dd"; shorter text comes back only trimmed.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * dp 转 px, 四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatData(long time) {
        // SimpleDateFormat uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 爆料时间人性化显示: 刚刚、x分钟前、x小时前、x天前, 一周以上显示日期。
     * time is "yyyy-MM-dd HH:mm:ss" (or without seconds or time) or an epoch time in milliseconds
     * or seconds; other text is returned unchanged.
     */
    public static String getHumanizationTimeBL(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = parseTime(time.trim());
        if (date == null) {
            return time;
        }
        // A future time gives a negative diff, which falls into the first branch and shows 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            // Integer division floors the value: 150 seconds gives "2分钟前".
            return diff / minute + "分钟前";
        } else if (diff < day) {
            // 119 minutes is past one hour and floors to "1小时前".
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            // Six days and 23 hours still shows "6天前"; at exactly seven days the date is shown
            // instead.
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parseTime(String time) {
        // Thirteen or more digits are read as milliseconds and exactly ten as seconds. Any other
        // run of digits goes on to the patterns.
        if (time.matches("\\d{13,}")) {
            return new Date(Long.parseLong(time));
        }
        if (time.matches("\\d{10}")) {
            return new Date(Long.parseLong(time) * 1000L);
        }
        // Longest pattern first: parse() accepts a matching prefix, so "yyyy-MM-dd" tried first
        // would accept "2020-05-01 10:20:30" and drop the time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                format.setLenient(false);
                return format.parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 某月的天数, yearMonth 如 "2020-2" 或 "2020-02"
     */
    public static int getMonthDayNum(String yearMonth) {
        String[] parts = yearMonth.split("-");
        Calendar calendar = Calendar.getInstance();
        // Clearing sets the day of month to 1, so today's day cannot push the month over. If today
        // were the 31st, February would otherwise roll into March. "2020-2" gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(parts[0].trim()));
        // Calendar months count from 0, so "02" becomes 1.
        calendar.set(Calendar.MONTH, Integer.parseInt(parts[1].trim()) - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 日期 "yyyy-MM-dd" 是当月的第几天
     */
    public static int getTodayPosition(String date) {
        // Takes characters 8-9, the day: "2020-05-07" gives 7. Text shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        return Integer.parseInt(date.trim().substring(8, 10));
    }

    /**
     * 文件大小显示: B、KB、MB, 保留两位小数
     */
    public static String byteToKbOrMb(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // 1536 bytes gives "1.50KB"; from 1048576 bytes the MB branch applies, giving
            // "1.00MB".
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / (1024f * 1024f));
    }

    /**
     * 图片转 PNG 字节数组, needRecycle 为 true 时回收原图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens after compress, so the pixels are already written. With
            // needRecycle true the caller must not use bmp afterwards.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 选择的视频 Uri 对应的文件路径; file:// 直接取路径, content:// 查询媒体库
     */
    public static String getVideoPathForUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            // Only the first row is read. An empty result, a missing column or an exception during
            // the query leaves path null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on every path, including the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 是否为 11 位手机号(1 开头, 第二位 3-9)
     */
    public static boolean isAllMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 是否为华为手机
     */
    public static boolean isHuaWeiUI() {
        // Compares both manufacturer names, ignoring case.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 按用户的推送设置开启或停止极光推送
     */
    public static void startJPush(Context context) {
        if (ConfigKeep.isAllowPush(true)) {
            // Resumes or stops push on the application context, so the same switch applies
            // whichever component calls this.
            JPushInterface.resumePush(context.getApplicationContext());
        } else {
            JPushInterface.stopPush(context.getApplicationContext());
        }
    }
}
