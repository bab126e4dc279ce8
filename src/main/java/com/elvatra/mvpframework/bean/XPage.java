/*
 * Paged result that XHttp.convert fills from a reply's data object. page, totalPage and totalPages
 * are read from separate keys and are 0 when absent; data holds the items converted to the
 * requested class.
 */
package com.elvatra.mvpframework.bean;

import java.util.List;

/**
 * 分页数据：当前页、总页数与本页列表。
 */
public class XPage<T> {
    private int page;
    private int totalPage;
    private int totalPages;
    private List<T> data;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
