// Stand-in for the in-house picture picker com.tj.picchoosetools (not served): the paths of the
// cropped pictures.
package com.tj.picchoosetools;

import java.util.List;

public interface ImageSelectCutResutStringListListener {
    void callBack(List<String> list);
}
