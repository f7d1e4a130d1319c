/*
 * A HashMap from news id to a read-date string, saved to and loaded from a single file in the
 * app's files folder with Java serialization. read() gives the stored map, or an empty one if the
 * file is missing, unreadable or of another type. putInformation() adds entries,
 * removeFormerlyTimeData() drops any entry not dated today, and save() writes the whole map back.
 * Changes stay in memory until save() is called. clearData() empties both the map and the file.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 已读新闻缓存: 新闻id -> 阅读日期(yyyy-MM-dd), 保存在应用的 files 目录下
 */
public class ReadCacheHashList extends HashMap<String, String> {

    /**
     * The stored file is read back by class identity, so this value must stay fixed for existing
     * files to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds the serialized map and is shared by read(), save() and clearData().
     */
    private static final String FILE_NAME = "read_cache_hash_list";

    /**
     * 读取已读缓存, 没有或读取失败时返回空的缓存
     */
    public static ReadCacheHashList read(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            ObjectInputStream in = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                in = new ObjectInputStream(fis);
                Object o = in.readObject();
                // Anything other than this class falls through to a new empty map.
                if (o instanceof ReadCacheHashList) {
                    return (ReadCacheHashList) o;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the ObjectInputStream also closes fis; fis is closed on its own only
                // when the wrapper failed to open.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                } else if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return new ReadCacheHashList();
    }

    /**
     * 记录一条已读, date 为阅读日期
     */
    public void putInformation(String id, String date) {
        // put() replaces the date for an id already present, so each id keeps only its latest
        // date.
        put(id, date);
    }

    /**
     * 保存到文件
     */
    public synchronized void save(Context context) {
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so the file always holds a full snapshot of the
            // map.
            out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE_NAME)));
            out.writeObject(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 清除今天以前的已读记录, 只保留今天读过的
     */
    public void removeFormerlyTimeData() {
        // Dates must be stored in this same yyyy-MM-dd form, because any other string, including
        // an older date, counts as not today and is removed.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Iterator<Map.Entry<String, String>> it = entrySet().iterator();
        while (it.hasNext()) {
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // walk.
            if (!today.equals(it.next().getValue())) {
                it.remove();
            }
        }
    }

    /**
     * 清空已读记录并删除缓存文件
     */
    public void clearData(Context context) {
        clear();
        // Deleting the file means a later read() returns an empty map even if this object is never
        // saved.
        new File(context.getFilesDir(), FILE_NAME).delete();
    }
}
