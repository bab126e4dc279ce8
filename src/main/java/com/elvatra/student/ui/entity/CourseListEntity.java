/*
 * Plain holder for one course card; each accessor only reads or writes its field, and nothing here
 * formats or checks the values.
 */
package com.elvatra.student.ui.entity;

import java.util.List;

/**
 * A course card of the home, category and search lists. sk_time holds the class times, in the
 * same shape as the course details' times.
 */
public class CourseListEntity {
    private int key_id;
    private String cs_name;
    private String pic;
    /**
     * Kept as text, so a card shows the price exactly as sent and no arithmetic is done on it.
     */
    private String price;
    private String nickname;
    private String sex;
    /**
     * Reuses CourseDetailsEntity.SkTimeBean rather than a type of its own, so changing that class
     * changes how card times are read too; stays null when the answer had no times.
     */
    private List<CourseDetailsEntity.SkTimeBean> sk_time;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getCs_name() {
        return cs_name;
    }

    public void setCs_name(String cs_name) {
        this.cs_name = cs_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public List<CourseDetailsEntity.SkTimeBean> getSk_time() {
        return sk_time;
    }

    public void setSk_time(List<CourseDetailsEntity.SkTimeBean> sk_time) {
        this.sk_time = sk_time;
    }
}
