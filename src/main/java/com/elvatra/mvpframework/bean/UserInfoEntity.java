/*
 * Holds the uid and token that XHttp.buildParams adds to each request. UserController stores it,
 * or a subclass of it, as JSON.
 */
package com.elvatra.mvpframework.bean;

import java.io.Serializable;

/**
 * 登录用户的基本信息：uid 与 token 随每个请求发送。应用的用户类继承它。
 */
public class UserInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
