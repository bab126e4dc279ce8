/*
 * Plain holder for a teacher's public page; every accessor only reads or writes its field. Unlike
 * HomepageEntity it is not Serializable, so it cannot be put in a Bundle as a Serializable extra.
 */
package com.elvatra.student.ui.entity;

import java.util.List;

/**
 * A teacher's public page (personal_page with look_id): profile, video and whether the member
 * has collected the teacher (collect_status).
 */
public class StudentDetailsEntity {
    /**
     * Teacher id as a primitive int, so it reads 0 when the answer had none.
     */
    private int key_id;
    private String nickname;
    private String sex;
    private String home_img;
    /**
     * A single stage text kept beside the sstage list; nothing here keeps the two in step.
     */
    private String stage;
    private List<String> sstage;
    private String introduce;
    /**
     * vip comes with vip_msg as a separate text; this class does not derive one from the other.
     */
    private String vip;
    private String vip_msg;
    private String video;
    /**
     * A primitive int, so an absent status reads 0; nothing here updates it after a collect or
     * uncollect request.
     */
    private int collect_status;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHome_img() {
        return home_img;
    }

    public void setHome_img(String home_img) {
        this.home_img = home_img;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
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

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVip_msg() {
        return vip_msg;
    }

    public void setVip_msg(String vip_msg) {
        this.vip_msg = vip_msg;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }
}
