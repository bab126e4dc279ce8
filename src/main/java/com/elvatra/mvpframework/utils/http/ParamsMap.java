/*
 * LinkedHashMap keeps insertion order, and putting an existing key again keeps its first position.
 */
package com.elvatra.mvpframework.utils.http;

import java.util.LinkedHashMap;

/**
 * 请求参数：名称到值，按放入顺序发送；值为 null 的参数不发送。
 */
public class ParamsMap extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;
}
