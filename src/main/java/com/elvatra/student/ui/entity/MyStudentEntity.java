package com.elvatra.student.ui.entity;

import java.util.List;

/**
 * A teacher of the member's orders, as listed by the teacher picker (same endpoint as
 * StudentEntity). teacher is the id handed back to the caller.
 */
public class MyStudentEntity {
    private String teacher;
    private String nickname;
    private String head_pic;
    private String sex;
    private List<String> sstage;
    private String mobile;
    private String status;
    private String vip_msg;

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<String> getSstage() {
        return sstage;
    }

    public void setSstage(List<String> sstage) {
        this.sstage = sstage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVip_msg() {
        return vip_msg;
    }

    public void setVip_msg(String vip_msg) {
        this.vip_msg = vip_msg;
    }
}
