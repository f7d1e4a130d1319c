// Stand-in for BRVAH 2.x (not served): an item that says which view type shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
