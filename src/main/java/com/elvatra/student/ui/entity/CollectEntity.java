/*
 * Plain bean for one collected teacher, with getter and setter pairs that keep the field names'
 * underscores. be_uid and sex are Strings, not numbers, and sstage is a list that stays null until
 * set, so callers must check it before iterating.
 */
package com.elvatra.student.ui.entity;

import java.util.List;

/**
 * A collected teacher: be_uid is the teacher's member id, sstage the stage names.
 */
public class CollectEntity {
    private String be_uid;
    private String nickname;
    private String head_pic;
    private String sex;
    /**
     * Stored by reference in the setter and returned as is, so edits through the getter change
     * this object's list.
     */
    private List<String> sstage;
    private String mobile;

    public String getBe_uid() {
        return be_uid;
    }

    public void setBe_uid(String be_uid) {
        this.be_uid = be_uid;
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
}
