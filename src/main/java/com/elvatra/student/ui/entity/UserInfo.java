package com.elvatra.student.ui.entity;

import com.elvatra.mvpframework.bean.UserInfoEntity;

/**
 * The logged-in member as answered by login and register. uid and token live in
 * UserInfoEntity; pay_password is only a marker (empty when no pay password is set).
 */
public class UserInfo extends UserInfoEntity {
    private String mobile;
    private String role;
    private String pay_password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }
}
