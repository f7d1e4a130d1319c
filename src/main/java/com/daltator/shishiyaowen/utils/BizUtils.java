/*
 * Static helpers for the news screens: trimming timestamp strings, sizing views, guarding against
 * repeat clicks, throttling list refreshes per key, capping displayed counts, drawing a badge dot,
 * stepping font sizes, filling HTML placeholders, reading assets and copying to the clipboard.
 * Both isDoubleClick overloads share lastClickTime, so a call to either one moves the window for
 * the other, while isFastClick keeps its own timestamp. Refresh throttling uses two static maps
 * keyed by string: setIsUpdateNewsListMap stores a time that isUpdatePaperList later checks, and
 * the send map is read only for whether a key is present. All of this state is static and lasts as
 * long as the process.
 */
package com.daltator.shishiyaowen.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltator.shishiyaowen.base.App;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BizUtils {

    /**
     * Written only when a click is accepted, so a rejected tap never extends the window.
     */
    private static long lastClickTime;
    private static long lastClickTimeFirst;
    /**
     * getSendUpdateNewsListMap reads only whether a key is present; the stored time is not
     * consulted.
     */
    private static HashMap<String, Long> sendUpdateNewsListMap = new HashMap();
    /**
     * Maps a key to the millisecond time last recorded by setIsUpdateNewsListMap.
     */
    private static HashMap<String, Long> isUpdateNewsListMap = new HashMap();

    public static void gotoActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    public static String timeConversionMML(String timeStamp) {
        String date;
        try {
            // Parses the full seconds pattern and re-formats it without seconds; on a parse
            // failure it falls back to the first 16 characters, which throws
            // StringIndexOutOfBoundsException for shorter input.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(timeStamp);
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
        } catch (ParseException e) {
            e.printStackTrace();
            date = timeStamp.substring(0,16);
        }
        return date;
    }
    public static String headConversion(String timeStamp, long time) {
        if(timeStamp == null){
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Only the first 19 characters are parsed, so trailing text such as fractions or zones
            // is ignored. Any exception, including input shorter than 19 characters, falls back to
            // the first 10 characters, and that fallback itself throws for input shorter than 10.
            Date d = sdf.parse(timeStamp.substring(0,19));
            String da = new SimpleDateFormat("MM-dd HH:mm").format(d);
            return da;
        } catch (Exception e) {
            return timeStamp.substring(0,10);
        }
    }
    public static String actStartConversion(String timeStamp, long time) {
        if(timeStamp == null){
            return "";
        }
        try {
            // The catch repeats the same substring, so input shorter than 10 characters still
            // throws out of this method; the same holds for the next two methods.
            return timeStamp.substring(0,10);
        } catch (Exception e) {
            return timeStamp.substring(0,10);
        }
    }
    public static String actEndConversion(String timeStamp, long time) {
        if(timeStamp == null){
            return "";
        }
        try {
            return timeStamp.substring(0,10);
        } catch (Exception e) {
            return timeStamp.substring(0,10);
        }
    }
    public static String favoriteConversion(String timeStamp, long time) {
        if(timeStamp == null){
            return "";
        }
        try {
            return timeStamp.substring(0,10);
        } catch (Exception e) {
            return timeStamp.substring(0,10);
        }
    }

    public static void setViewHeightAndWidth(View view, int viewWidth,
                                             int viewHeight, int layoutWidth, int layoutHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Width scales the layout width by the view's aspect ratio, and height keeps the layout's
        // own ratio; integer division truncates. Example: layoutWidth 300, viewWidth 720,
        // viewHeight 1280 gives 216000/1280 = 168, then layoutHeight 200 gives 168*200/300 = 112.
        // A viewHeight or layoutWidth of zero throws ArithmeticException.
        lp.width = (layoutWidth * viewWidth) / viewHeight;
        lp.height = (lp.width * layoutHeight) / layoutWidth;
        view.setLayoutParams(lp);
    }

    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A difference of zero or less (same millisecond, or the clock moved back) is not treated
        // as a double click. Because the timestamp is not updated on true, steady tapping is
        // measured from the last accepted tap.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * 根据传入的时间间隔判断是否双击
     * @param time 单位毫秒,由开发者决定
     */
    public static boolean isDoubleClick(int time) {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Same rule as the no-argument form, with a window chosen by the caller.
        if (0 < timeD && timeD < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean getSendUpdateNewsListMap(String channelId) {
        // True once setSendUpdateNewsListMap has stored this key and it has not been cleared
        // since.
        if (sendUpdateNewsListMap.get(channelId) == null) {
            return false;
        }
        return true;
    }

    public static boolean isUpdatePaperList(String urlVersion, String channelId) {
        Long currentTime = System.currentTimeMillis();
        Date curDate = new Date(currentTime);
        // Lookups use urlVersion, so the key given to setIsUpdateNewsListMap must be that same
        // string. No stored time means refresh.
        if (isUpdateNewsListMap.get(urlVersion) == null) {
            return true;
        } else {
            long timeD = currentTime - isUpdateNewsListMap.get(urlVersion);
            // Refresh is suppressed only within 30 minutes (1,800,000 ms) after the stored time.
            // Example: stored 10 minutes ago gives timeD 600000, so false; 31 minutes ago, or a
            // stored time in the future, gives true.
            if (0 < timeD && timeD < 1000 * 60 * 30) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static void setIsUpdateNewsListMap(String channelId) {
        long currentTime = System.currentTimeMillis();
        isUpdateNewsListMap.put(channelId, currentTime);

    }

    public static void setSendUpdateNewsListMap(String channelId) {
        long currentTime = System.currentTimeMillis();
        sendUpdateNewsListMap.put(channelId, currentTime);

    }

    public static void clearSendUpdateKey(String key) {
        sendUpdateNewsListMap.remove(key);
    }

    public static void clearIsUpdateKey(String key) {
        isUpdateNewsListMap.remove(key);
    }

    public static void clearIsUpdateNewsList() {
        isUpdateNewsListMap.clear();
    }

    public static void showPageView(TextView tv, int pageView) {
        // Values above the cap show exactly 999999 with no plus sign; negative values are shown
        // unchanged.
        if (pageView <= 999999) {
            tv.setText(pageView + "");
        } else {
            tv.setText("999999");
        }
    }

    public static void showDigg(TextView tv, int likes, String digg) {
        int likes_no = likes;
        // The digg prefix comes first, so likes of 120000 with prefix p show "p99999 +".
        if (likes_no > 99999) {
            tv.setText(digg + "99999 +");
        } else {
            tv.setText(digg + likes_no);
        }
    }

    /**
     * @param context 上下文
     * @param dr      小红点背景图
     * @param msgNum  小红点代表数量
     */
    public static Drawable generatorMsgIcon(Context context, Drawable dr, int msgNum) {
        // Radius is 0.85% of screen width, for example 1080 px gives 9 px. dr must be a
        // BitmapDrawable, or the cast throws ClassCastException; its bitmap is copied into a new
        // ARGB_8888 bitmap, so the original is not drawn on.
        int rediusWidth = (int) (0.0085F * DeviceUtils.getScreenWidth(context));//设置红点半径
        Bitmap tempBt = ((BitmapDrawable) dr).getBitmap();
        Bitmap bitMap = Bitmap.createBitmap(tempBt.getWidth(), tempBt.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitMap);
        /*绘制左面的图标*/
        Paint tempPaint = new Paint();
        tempPaint.setDither(true);
        tempPaint.setFilterBitmap(true);
        Rect src = new Rect(0, 0, tempBt.getWidth(), tempBt.getHeight());
        Rect dst = new Rect(0, 0, tempBt.getWidth(), tempBt.getHeight());
        canvas.drawBitmap(tempBt, src, dst, tempPaint);
        /*抗锯齿*/
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        dotPaint.setColor(Color.RED);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(0F);
        // Both centre coordinates come from the width, so on a non-square icon the dot sits 20% of
        // the width down from the top.
        canvas.drawCircle(tempBt.getWidth() * 0.80F, tempBt.getWidth() * 0.2F, rediusWidth, dotPaint);
        /*绘制外边框*/
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 0, so the white outline is a hairline drawn over the red fill.
        canvas.drawCircle(tempBt.getWidth() * 0.80F, tempBt.getWidth() * 0.2F, rediusWidth, dotPaint);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 注意字体和小圆点的尺寸换算关系
        dotPaint.setTextSize(20F);
        BitmapDrawable rightDrawable = new BitmapDrawable(context.getResources(), bitMap);
        return rightDrawable;
    }

    public static void delPic(HashMap<String, File> list) {
        for (int i = 0; i < list.size(); i++) {
        }

    }

    public static boolean isTopActivy(Context context) {
        String cmdName = null;
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the package of the top activity in the most recent task and compares it with a
        // fixed package name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            cmdName = runningTaskInfos.get(0).topActivity.getPackageName()
                    .toString();
        }
        // 栈顶任务的包名与该包名一致时返回true

        if (cmdName.equals("com.zc.hubei_news")) {
            return true;
        } else {
            return false;
        }

    }
    public static String changeLargerFont(String fontSize) {
        String textSize = "middle";
        // Steps up: middle becomes large, while large and x-large become x-large. Any other value,
        // including small, becomes middle. Null throws NullPointerException.
        if (fontSize.equals("middle")) {
            textSize = "large";
        }else  if (fontSize.equals("large")||fontSize.equals("x-large")) {
            textSize = "x-large";
        }
        return textSize;
    }



    public static String changeSmallerFont( String fontSize){

        String textSize = "middle";
        // Steps down: small and middle become small, and x-large becomes large. Large and any
        // other value become middle.
        if (fontSize.equals("small") ||fontSize.equals("middle")) {
            textSize = "small";
        }else  if (fontSize.equals("x-large")) {
            textSize = "large";
        }
        return textSize;
    }

    private static String extractUrlIfUrlAlreadyCuttered(String domain_upyun_url) {
        String url = domain_upyun_url;
        // Only strings containing "cutter" and "url=" change; the text after the last "url=" is
        // returned, and anything else comes back unchanged, null included.
        if (domain_upyun_url != null && domain_upyun_url.contains("cutter")) {
            if (domain_upyun_url.contains("url=")) {
                int location = domain_upyun_url.lastIndexOf("url=");
                url = domain_upyun_url.substring(location + 4);
            }
        }
        return url;
    }

    public static String getReplacedHtml(String originalHtml, Map dataMap) {
        StringBuffer strBuffer = new StringBuffer();
        // Matches placeholders of the form <!--${key}--> whose key is lower-case letters only.
        Pattern pattern = Pattern.compile("<!--\\$\\{([a-z]*)\\}-->");
        Matcher matcher = pattern.matcher(originalHtml);
        while (matcher.find()) {
            String key = matcher.group(1);
            // A placeholder whose key has no value or a null value is left in the output verbatim,
            // because the next appendReplacement or appendTail copies it. quoteReplacement keeps
            // any $ or \ in the value literal.
            if (dataMap.get(key) != null) {
                matcher.appendReplacement(strBuffer, Matcher.quoteReplacement(dataMap.get(key).toString()));
            }
        }
        matcher.appendTail(strBuffer);
        return strBuffer.toString();
    }

    public static String videoDurationDisplay(int durationInSeconds) {
        // Example: 125 gives "02:05". Minutes are not capped, so 3725 gives "62:05".
        int minute = durationInSeconds/60;
        int second = durationInSeconds%60;
        String displayText = String.format("%02d", minute) + ":" + String.format("%02d", second);
        return displayText;
    }


    private static ReadCacheHashList readCacheHashList;

    public static ReadCacheHashList getReadCacheHashList() {
        // Loaded lazily from the application instance on first call and reused afterwards; the
        // check is not synchronized.
        if (readCacheHashList == null) {
            readCacheHashList = ReadCacheHashList.read(App.getInstance());
        }
        return readCacheHashList;
    }

    public static String readAsset(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            // Any failure is rethrown unchecked as RuntimeException.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String str = new String(buffer, "UTF-8");
            return str;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void copyView(Activity activity, TextView view) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("text", view.getText().toString());
        cm.setPrimaryClip(clipData);
    }

    public static void copyText(Activity activity, String view) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("text", view);
        cm.setPrimaryClip(clipData);
    }
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTimeFirst;
        // Unlike isDoubleClick, a negative difference also counts as fast. At startup
        // lastClickTimeFirst is 0, so the first call returns false.
        if (timeD < 500) {
            return true;
        }
        lastClickTimeFirst = time;

        return false;
    }

    public static String TYPE_SINA = "SINA";
    public static String TYPE_WEIXIN = "WEIXIN";
    public static String TYPE_WEIXIN_CIRCLE = "WEIXIN_CIRCLE";
    public static File directory;
    public static File saveFile;
    public static String savePath;

}
