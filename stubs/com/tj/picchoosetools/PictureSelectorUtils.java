// Stand-in for the in-house picture picker com.tj.picchoosetools (not served). There is no camera
// or gallery on this host, so no picker opens: each call hands back, on the main thread, the
// pictures that -Dstub.picker.files names (comma-separated paths; seletImage at most maxCount of
// them, the crop pickers the first), or, with none named, that nothing was selected (seletImage:
// onCancel; the crop pickers: an empty list).
package com.tj.picchoosetools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorUtils {

    private static PictureSelectorUtils instance;

    public static synchronized PictureSelectorUtils getInstance() {
        if (instance == null) {
            instance = new PictureSelectorUtils();
        }
        return instance;
    }

    /** Take a photo, then crop it. */
    public void makePhotoWithCut(Activity activity, final ImageSelectCutResutStringListListener listener) {
        final List<String> picked = picked(1);
        post(new Runnable() {
            @Override
            public void run() {
                listener.callBack(picked);
            }
        });
    }

    /** Pick one picture from the gallery, then crop it. */
    public void seletImagePhotoWithCut(Activity activity, final ImageSelectCutResutStringListListener listener) {
        final List<String> picked = picked(1);
        post(new Runnable() {
            @Override
            public void run() {
                listener.callBack(picked);
            }
        });
    }

    /** Pick up to maxCount pictures from the gallery. */
    public void seletImage(Activity activity, int maxCount, final ImageSelectResutStringListListener listener) {
        final List<String> picked = picked(maxCount);
        post(new Runnable() {
            @Override
            public void run() {
                if (picked.isEmpty()) {
                    listener.onCancel();
                } else {
                    listener.callBack(picked);
                }
            }
        });
    }

    /** The first maxCount paths named by -Dstub.picker.files. */
    private static List<String> picked(int maxCount) {
        List<String> out = new ArrayList<String>();
        for (String path : System.getProperty("stub.picker.files", "").split(",")) {
            if (!path.trim().isEmpty() && out.size() < maxCount) {
                out.add(path.trim());
            }
        }
        return out;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
