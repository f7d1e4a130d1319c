/*
 * Tracks a one-based page number with a fixed size of 10. Callers move it with nextPage and
 * rollBackPage. There is no setter for pageSize, so it always stays at DEFAULT_PAGE_SIZE.
 */
package com.daltator.shishiyaowen.bean;

/**
 * 分页信息，页码从 1 开始（接口参数 pageNo 取 currentPage）。
 */
public class PageOne {

    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private int currentPage = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setFirstPage() {
        currentPage = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        // Uses <= so a page of 0 also counts as first.
        return currentPage <= FIRST_PAGE;
    }

    public void nextPage() {
        // Has no upper bound.
        currentPage++;
    }

    /**
     * 请求失败时退回上一页，不会退到第一页之前。
     */
    public void rollBackPage() {
        // Example: from 3 it steps to 2; at 1 it stays 1.
        if (currentPage > FIRST_PAGE) {
            currentPage--;
        }
    }
}
