package com.elvatra.mvpframework;

/**
 * 框架配置常量，由 XApplication 启动时填写。
 */
public class XAppConfig {

    /**
     * 缓存目录，以路径分隔符结尾
     */
    public static String CACHE_DIR = "";

    private XAppConfig() {
    }
}
