// Stand-in for the in-house picture picker com.tj.picchoosetools (not served): the paths picked,
// or onCancel when the picker closed with nothing picked.
package com.tj.picchoosetools;

import java.util.List;

public abstract class ImageSelectResutStringListListener {
    public abstract void callBack(List<String> list);

    public void onCancel() {
    }
}
