/*
 * Plain holder for the member's own profile as shown and edited: name, sex text, phone, role,
 * picture, grades and introduction, each behind a bare getter and setter.
 */
package com.elvatra.student.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The member's own homepage (personal_page without look_id). Serializable because it travels
 * to the edit screen in a Bundle.
 */
public class HomepageEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; every field must
     * stay serializable for the Bundle hand-off to work.
     */
    private String real_name;
    private String sex_msg;
    private String mobile;
    private String role;
    private String home_img;
    /**
     * Java serialization writes the list object itself, so it must be a serializable
     * implementation such as ArrayList, or putting the entity in a Bundle fails.
     */
    private List<String> sstage;
    private String introduce;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex_msg() {
        return sex_msg;
    }

    public void setSex_msg(String sex_msg) {
        this.sex_msg = sex_msg;
    }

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

    public String getHome_img() {
        return home_img;
    }

    public void setHome_img(String home_img) {
        this.home_img = home_img;
    }

    public List<String> getSstage() {
        return sstage;
    }

    public void setSstage(List<String> sstage) {
        this.sstage = sstage;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
