/*
 * Finds an image file's format from its leading signature bytes, not from its name. It reads up to
 * 12 bytes and checks GIF, PNG, JPEG, BMP and WebP in that order. Any read error, missing file or
 * unknown signature gives null, and the stream is closed in every case.
 */
package com.daltator.shishiyaowen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件工具类
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The image type read from the first bytes of the file: "gif", "png", "jpg", "bmp" or
     * "webp"; null when the file cannot be read or the type is unknown.
     */
    public static String getImageType(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Twelve bytes cover the longest signature checked: WebP's "RIFF", a 4-byte size, then
            // "WEBP".
            byte[] head = new byte[12];
            int n = in.read(head);
            // Fewer than 4 bytes gives null, even when the 2-byte JPEG or BMP signatures would
            // match.
            if (n < 4) {
                return null;
            }
            if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
                return "gif";
            }
            // Java bytes are signed, so 0x89 is read as -119; masking with 0xff compares it as 0
            // to 255.
            if ((head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                return "png";
            }
            if ((head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8) {
                return "jpg";
            }
            if (head[0] == 'B' && head[1] == 'M') {
                return "bmp";
            }
            // Bytes 4 to 7 hold the RIFF size and are skipped; n >= 12 makes sure bytes 8 to 11
            // were actually read.
            if (n >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                    && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
                return "webp";
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
