/*
 * Scans a Column list linearly for an entry matching both id and name, and returns 1 if one is
 * found and 0 if not, so the list needs no ordering. binarySearchForDB also merges fields from the
 * given column into the matched entry and saves that entry; binarySearch only reports the match.
 */
package com.daltator.shishiyaowen.utils;

import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.db.ColumnDao;

import java.util.List;

public class CollectionUtils {

    public static int binarySearchForDB(List<Column> columnList, Column column) {
        int id = column.getId();
        String name = column.getName();
        boolean flag = false;
        for (int i = 0; i < columnList.size(); i++) {
            Column column2 = columnList.get(i);
            int id2 = column2.getId();
            String name2 = column2.getName();
            // A null name on the given column throws NullPointerException. Only the first match is
            // handled.
            if (id == id2 && name.equals(name2)) {
                flag = true;
                column2.setContentType(column.getContentType());
                Integer subscribed = column.getSubscribed();
                // Unboxing a null subscribed throws NullPointerException. Only the value 1 is
                // copied, so this path never resets a stored subscription to another value.
                if (subscribed == 1)
                    column2.setSubscribed(subscribed);
                column2.setTag(column.getTag());
                // The list entry is changed in place and then persisted, so the caller's list and
                // the database both hold the merged values.
                ColumnDao columnDao = new ColumnDao();
                columnDao.saveOrUpdate(column2);
                break;
            }
        }
        return flag ? 1 : 0;
    }

    public static int binarySearch(List<Column> columnList, Column column) {
        int id = column.getId();
        String name = column.getName();
        boolean flag = false;
        for (int i = 0; i < columnList.size(); i++) {
            Column column2 = columnList.get(i);
            int id2 = column2.getId();
            String name2 = column2.getName();
            // Same match rule as binarySearchForDB, but with no changes and no saving.
            if (id == id2 && name.equals(name2)) {
                flag = true;
                break;
            }
        }
        return flag ? 1 : 0;
    }

}
