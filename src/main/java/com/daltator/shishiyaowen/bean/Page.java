/*
 * Tracks a zero-based page number and a page size for paged requests. Callers move forward with
 * nextPage and step back with rollBackPage when a load fails.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 分页信息，页码从 0 开始（setPageNo(0) / setCurrentPage(0) 即回到第一页）。
 * pageNo 与 currentPage 是同一个页码，接口参数名不同而已。
 */
public class Page {

    public static final int FIRST_PAGE = 0;
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * A new Page starts at page 0 with 10 items per page.
     */
    private int pageNo = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCurrentPage() {
        return pageNo;
    }

    /**
     * Writes the same pageNo field as setPageNo, so the two setters are interchangeable.
     */
    public void setCurrentPage(int currentPage) {
        this.pageNo = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFirstPage() {
        pageNo = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        // Uses <= so a negative number also counts as first; after setPageNo(-1) this returns
        // true.
        return pageNo <= FIRST_PAGE;
    }

    public void nextPage() {
        // Has no upper bound; the caller decides when there are no more pages.
        pageNo++;
    }

    /**
     * 请求失败时退回上一页，不会退到第一页之前。
     */
    public void rollBackPage() {
        // Example: from pageNo 2 it steps to 1; at 0 it stays 0.
        if (pageNo > FIRST_PAGE) {
            pageNo--;
        }
    }
}
