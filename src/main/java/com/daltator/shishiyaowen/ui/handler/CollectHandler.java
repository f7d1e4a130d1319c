/*
 * Saves news content through a new HistoryDao after looking up the user's collection entry for its
 * id. Nothing is done for gallery or video types, and false is returned in every case.
 */
package com.daltator.shishiyaowen.ui.handler;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.db.HistoryDao;

/**
 * 收藏
 *
 */
@Deprecated
public class CollectHandler{
    public static boolean collect(Content content){
        HistoryDao db = new HistoryDao();
        if (content.getType() == Type.NEWS) {
            db.getOneUserCollection(content.getId());
            db.saveNews(false, content);
        } else if (content.getType() == Type.GALLERY) {

        } else if (content.getType() == Type.VIDEO) {

        }
        return false;
    }
}
