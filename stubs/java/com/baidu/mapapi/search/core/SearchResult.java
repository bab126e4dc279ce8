// Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core): base of search results.
package com.baidu.mapapi.search.core;

/**
 * 检索结果
 */
public class SearchResult {
    /**
     * 检索错误码，NO_ERROR 表示成功
     */
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
