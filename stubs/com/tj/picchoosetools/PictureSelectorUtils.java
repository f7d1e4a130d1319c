// Stand-in for the in-house picture picker com.tj.picchoosetools (not served). There is no camera
// or gallery on this host, so no picker opens: each call reports, on the main thread, that nothing
// was selected (seletImage: onCancel; the crop pickers: an empty list).
package com.tj.picchoosetools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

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
        post(new Runnable() {
            @Override
            public void run() {
                listener.callBack(new ArrayList<String>());
            }
        });
    }

    /** Pick one picture from the gallery, then crop it. */
    public void seletImagePhotoWithCut(Activity activity, final ImageSelectCutResutStringListListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.callBack(new ArrayList<String>());
            }
        });
    }

    /** Pick up to maxCount pictures from the gallery. */
    public void seletImage(Activity activity, int maxCount, final ImageSelectResutStringListListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
