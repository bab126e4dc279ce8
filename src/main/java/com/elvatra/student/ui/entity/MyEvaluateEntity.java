/*
 * Holds one evaluation record as mutable fields with getters and setters, plus a boolean isChecked
 * flag. Apart from that flag, every field, including ids and times, is a String except key_id and
 * price_msg, which are ints. Companion _msg and _format Strings are stored separately from the raw
 * values, and no setter updates another field.
 */
package com.elvatra.student.ui.entity;

/**
 * Built with the implicit no-argument constructor: key_id and price_msg read 0, isChecked false
 * and every String null until set.
 */
public class MyEvaluateEntity {

    private int key_id;
    private String uid;
    /**
     * order_id is a String here but an int in CourseDetailsEntity, so moving it between them needs
     * parsing, which fails on null or non-numeric text.
     */
    private String order_id;
    private String be_id;
    private String pid;
    private String is_vert;
    private String content;
    private String is_sct;
    private String add_time;
    /**
     * id_del is spelled this way in the field, getter and setter alike, and its companion is
     * id_del_msg; renaming one without the others breaks the accessor pairing.
     */
    private String id_del;
    private String cs_id;
    /**
     * nickname and tnickname are separate Strings; neither setter touches the other.
     */
    private String nickname;
    private String head_pic;
    private String cs_name;
    private String pic;
    /**
     * price is a String while price_msg is an int; they are independent, so setPrice leaves
     * price_msg at its earlier value, 0 if never set.
     */
    private String price;
    /**
     * sk_time is a single String here, whereas CourseDetailsEntity keeps sk_time as a List of
     * SkTimeBean.
     */
    private String sk_time;
    private String tnickname;
    private String is_vert_msg;
    private String is_sct_msg;
    private String add_time_format;
    private String id_del_msg;
    private int price_msg;
    private String sk_time_format;
    /**
     * Starts false and is read through isChecked() and written through setChecked(), the boolean
     * bean form, unlike the underscore-named accessors of the other fields.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Assigns without this because the parameter checked does not shadow the field isChecked.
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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getBe_id() {
        return be_id;
    }

    public void setBe_id(String be_id) {
        this.be_id = be_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getIs_vert() {
        return is_vert;
    }

    public void setIs_vert(String is_vert) {
        this.is_vert = is_vert;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIs_sct() {
        return is_sct;
    }

    public void setIs_sct(String is_sct) {
        this.is_sct = is_sct;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getId_del() {
        return id_del;
    }

    public void setId_del(String id_del) {
        this.id_del = id_del;
    }

    public String getCs_id() {
        return cs_id;
    }

    public void setCs_id(String cs_id) {
        this.cs_id = cs_id;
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

    public String getSk_time() {
        return sk_time;
    }

    public void setSk_time(String sk_time) {
        this.sk_time = sk_time;
    }

    public String getTnickname() {
        return tnickname;
    }

    public void setTnickname(String tnickname) {
        this.tnickname = tnickname;
    }

    public String getIs_vert_msg() {
        return is_vert_msg;
    }

    public void setIs_vert_msg(String is_vert_msg) {
        this.is_vert_msg = is_vert_msg;
    }

    public String getIs_sct_msg() {
        return is_sct_msg;
    }

    public void setIs_sct_msg(String is_sct_msg) {
        this.is_sct_msg = is_sct_msg;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getId_del_msg() {
        return id_del_msg;
    }

    public void setId_del_msg(String id_del_msg) {
        this.id_del_msg = id_del_msg;
    }

    public int getPrice_msg() {
        return price_msg;
    }

    public void setPrice_msg(int price_msg) {
        this.price_msg = price_msg;
    }

    public String getSk_time_format() {
        return sk_time_format;
    }

    public void setSk_time_format(String sk_time_format) {
        this.sk_time_format = sk_time_format;
    }
}
