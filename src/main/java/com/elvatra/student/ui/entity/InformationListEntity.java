/*
 * Holds one information record as mutable String and int fields with getters and setters, plus a
 * boolean isChecked that has no underscore-named counterpart. Raw values such as is_ts or type sit
 * beside separate _msg or _format Strings, and each setter updates only its own field.
 */
package com.elvatra.student.ui.entity;

public class InformationListEntity {

    private int key_id;
    private String uid;
    private String title;
    private String content;
    /**
     * add_time is a String here, unlike the int add_time of BillEntity and CourseDetailsEntity.
     */
    private String add_time;
    private String is_ts;
    private String is_yd;
    private String type;
    private String add_time_format;
    private String is_ts_msg;
    private String is_yd_msg;
    private String type_msg;
    /**
     * Starts false; it is the only boolean here, and its accessors follow the bean style, so tools
     * that read properties see it as checked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, so the plain assignment to isChecked needs no this prefix to
     * reach the field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getIs_ts() {
        return is_ts;
    }

    public void setIs_ts(String is_ts) {
        this.is_ts = is_ts;
    }

    public String getIs_yd() {
        return is_yd;
    }

    public void setIs_yd(String is_yd) {
        this.is_yd = is_yd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getIs_ts_msg() {
        return is_ts_msg;
    }

    public void setIs_ts_msg(String is_ts_msg) {
        this.is_ts_msg = is_ts_msg;
    }

    public String getIs_yd_msg() {
        return is_yd_msg;
    }

    public void setIs_yd_msg(String is_yd_msg) {
        this.is_yd_msg = is_yd_msg;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }
}
