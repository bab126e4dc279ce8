/*
 * Plain holder for one complaint row, carrying its id, type text, body, pictures and a ready-made
 * add time; every accessor only reads or writes its field, with no checks or conversion.
 */
package com.elvatra.student.ui.entity;

/**
 * One of the member's complaints; img holds comma-separated relative picture paths.
 */
public class ComplainEntity {
    /**
     * A primitive int, so it reads 0 when the answer had no id.
     */
    private int key_id;
    private String type_msg;
    private String content;
    private String img;
    /**
     * Display text as sent; no date parsing happens here.
     */
    private String add_time_format;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }
}
