/*
 * Supplies the base address for requests. A JVM system property, read again on every call, can
 * override the built-in default.
 */
package com.elvatra.mvpframework;

/**
 * 服务器地址：取系统属性 "xmeat.host"，未设置时指向本机 http://127.0.0.1:8084（结尾不带 "/"）。
 */
public class XMeatUrl {

    private static final String DEFAULT_HOST = "http://127.0.0.1:8084";

    private XMeatUrl() {
    }

    public static String getHostUrl() {
        return System.getProperty("xmeat.host", DEFAULT_HOST);
    }
}
