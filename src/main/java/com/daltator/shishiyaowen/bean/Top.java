/*
 * Maps one local like record to a row of the xUtils table top.
 */
package com.daltator.shishiyaowen.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本机的点赞记录：一条记录表示已给某内容点过赞（db.TopDao 存取）。topId 为内容 id，type 为内容类型。
 */
@Table(name = "top")
public class Top {

    /**
     * The database assigns this primary key on insert.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "topId")
    private int topId;
    @Column(name = "type")
    private int type;

    /**
     * Declared explicitly because writing the two-argument constructor removes Java's implicit
     * no-argument one.
     */
    public Top() {
    }

    /**
     * Leaves id at 0 so the database can generate it.
     */
    public Top(int topId, int type) {
        this.topId = topId;
        this.type = type;
    }

    public int getTopId() {
        return topId;
    }

    public int getType() {
        return type;
    }
}
