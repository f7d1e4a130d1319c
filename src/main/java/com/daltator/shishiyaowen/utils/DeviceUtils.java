/*
 * Static device helpers: a per-install identifier, the app version name, display-metric
 * conversions, media volume steps, GPS state and root shell calls. The identifier is made with
 * UUID on first use and kept through ConfigKeep under key_custom_uuid, so later calls return the
 * same string until that entry is cleared. The root helpers start su, write command lines to its
 * stdin, end its input and wait. They return false when launching or writing throws and true
 * otherwise, without reading the exit value.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.daltator.shishiyaowen.common.ConfigKeep;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.UUID;

public class DeviceUtils {
    /**
     * 屏幕宽度
     */
    public static int widthPixels;

    /**
     * 屏幕高度
     */
    public static int heightPixels;

    /**
     * mac地址
     */
    public static String macAddress = "";

    /**
     * 获取设备ID
     */
    public static String getAndroidID(){
        // A missing or empty stored value makes this call generate and persist a new UUID. After
        // that, every call returns the stored one.
        String randomUUID = ConfigKeep.getString("key_custom_uuid","");
        if (TextUtils.isEmpty(randomUUID)){
            randomUUID = getRandomUUID();
            ConfigKeep.putString("key_custom_uuid",randomUUID);
        }
        return randomUUID;
    }

    //获取随机UUID
    private static String getRandomUUID(){
        // randomUUID yields a random type 4 value, and toString renders it as 36 characters with
        // four hyphens.
        UUID uuid = UUID.randomUUID();
        String deviceId = uuid.toString();
        return deviceId;
    }
    // 获取应用版本号
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkName = context.getPackageName();
        try {
            // Flag 0 asks for no extra package data, since only versionName is read. On
            // NameNotFoundException the method falls through and returns an empty string.
            PackageInfo pi = pm.getPackageInfo(pkName,0);
            String versionName = pi.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
    public static final int getScreenWidth(Context context) {
        try {
            // 初始化屏幕宽度
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The field is written before returning, so it holds the last successful width. On any
            // exception the method returns 0 and leaves the field unchanged.
            widthPixels = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return widthPixels;
    }
    /**
     * 调整声音, type;0 减小，1增大
     * @param type
     */
    public static void adjustStreamVolume(Context context,int type){
        // 获取声音管理器类
        AudioManager audio = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // 判断，type:0 减少；1 增加
        if (type == 0) {
            // 调节音量并显示音量条
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else if (type == 1) {
            // 调节音量并显示音量条
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }


    /**
     * 判断是否有 root权限
     */
    public static boolean hasRooted() throws IOException, InterruptedException {
        Process process = null;
        DataOutputStream outputStream = null;
        try {
            // exec throws IOException when su cannot be started, which is reported as false. The
            // blank line and exit written next make the shell end, so waitFor can return.
            process = Runtime.getRuntime().exec("su");
            outputStream = new DataOutputStream(process.getOutputStream());
            outputStream.writeBytes("\n");
            outputStream.writeBytes("exit\n");
            outputStream.flush();
            process.waitFor();

        } catch (IOException e) {
            return false;
        }finally {

            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached once su ran and exited; its exit value is not checked. An InterruptedException
        // from waitFor propagates to the caller, as the method declares.
        return true;
    }


    /**
     * 升级 root权限
     * @param command  要升级的文件路径 例如：chmod 777 /mnt
     */
    public static boolean upgradeRootPermission(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            // The parameter is a path, not a full command: for /mnt the shell receives chmod 777
            // /mnt.
            String cmd = "chmod 777 " + command;
            process = Runtime.getRuntime().exec("su"); //切换到root帐号
            os = new DataOutputStream(process.getOutputStream());
            // The command and exit go as separate lines so the su shell runs the command and then
            // ends. Without exit, the shell would keep waiting for input and waitFor would block.
            os.writeBytes(cmd + "\n");
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
        } catch (Exception e) {
            // Any exception here, including interruption in waitFor, yields false. The finally
            // block still closes the stream and destroys the process.
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {

            }
        }
        return true;
    }


    /**
     * 获取 root权限执行命令
     * @param command 要执行的命令
     */
    public static boolean execCmd(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su"); //切换到root帐号
            os = new DataOutputStream(process.getOutputStream());
            // The command is sent unchanged: execCmd("ls /data") writes ls /data, then exit.
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        return true;
    }


    /**
     * 以 root 权限截屏,
     */
    public static boolean screenshot(String imagename) {
        Process process = null;
        PrintStream stream = null;
        // 命令写入成功后流已关闭，失败时才需在 finally 中关闭
        boolean written = false;
        try {
            process = Runtime.getRuntime().exec("su");
            stream = new PrintStream(new BufferedOutputStream(process.getOutputStream(), 8192));
            // screencap -p writes a PNG to the given device path. println ends the line so the
            // shell sees a complete command.
            stream.println("screencap -p " + imagename);
            stream.flush();
            written = true;
            // No exit line is sent. Closing stdin before waitFor gives the shell end of input, so
            // it ends after screencap.
            stream.close();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (!written && stream != null) {
                stream.close();
            }
            if (process != null) {
                process.destroy();
            }
        }
        return true;
    }


    /**
     * 判断 GPS 是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean checkGPSIsOpen(Context context) {
        boolean isOpen = false;
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network location being on does not make this true.
        isOpen = locationManager
                .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        return isOpen;
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value for positive input: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dipValue * scale + 0.5f);
    }
}
