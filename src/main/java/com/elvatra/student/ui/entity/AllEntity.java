/*
 * Holds one course-and-order record as plain fields, each with a getter and setter, plus a nested
 * list of NotClassHourBean entries. No method computes, checks or converts anything. Many raw
 * fields have a companion with a _format or _msg suffix, and each of the two is set on its own.
 * Instances are Serializable, so the whole record, nested list included, can be written out with
 * Java object serialization. Unset String and List fields read as null, and unset int fields read
 * as 0.
 */
package com.elvatra.student.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping any field changes it, and copies serialized earlier then fail to read back with
 * InvalidClassException.
 */
public class AllEntity implements Serializable {

    private String cs_id;
    private String class_status;
    private String string_dis;
    private String total_hour;
    private String wc_hour;
    /**
     * key_id is one of four int fields, with is_start_status, button_status and price_msg. These
     * read as 0 when never set, while the String fields read as null, so an int that was never set
     * looks the same as a real 0.
     */
    private int key_id;
    private String order_sn;
    private String uid;
    private String teacher;
    /**
     * Kept as a String, unlike the int price_msg. It is neither parsed nor checked here, so the
     * text is stored exactly as given.
     */
    private String price;
    private String pic;
    private String cs_name;
    private String sk_address;
    private String sk_time;
    private String add_time;
    private String bk_time;
    private String js_time;
    private String pay_time;
    private String pay_status;
    private String status;
    private String setout;
    private String outline;
    private String pay_mode;
    private int is_start_status;
    /**
     * total_price_msg and total_price are both Strings with separate setters. Neither is derived
     * from the other or from price.
     */
    private String total_price_msg;
    private String total_price;
    private String conclusion;
    private String u_is_del;
    private String t_is_del;
    private String nickname;
    private String sex;
    private String mobile;
    private String m_lng;
    private String m_lat;
    private String sj_ks_time;
    private String sj_end_time;
    private String sk_time_format_ymd;

    /**
     * Each _format field sits beside a raw field with the same stem: add_time, bk_time, sk_time,
     * js_time, pay_time, sj_ks_time and sj_end_time. Setting the raw value does not touch its
     * formatted companion, so code that changes one must set both to keep them consistent.
     */
    private String add_time_format;
    private String bk_time_format;
    private String sk_time_format;
    private String js_time_format;

    private String pay_time_format;
    /**
     * The _msg fields likewise pair with pay_status, status, pay_mode, u_is_del, t_is_del and sex.
     * Each is stored separately, and this class does no mapping between a code and its text.
     */
    private String pay_status_msg;
    private String status_msg;
    private String pay_mode_msg;
    private String u_is_del_msg;
    private String t_is_del_msg;
    private String sj_ks_time_format;
    private String sj_end_time_format;
    private String sex_msg;

    private int button_status;



    private String role;

    /**
     * An int despite the _msg suffix, while every other _msg field is a String.
     */
    private int price_msg;

    /**
     * Null until set. NotClassHourBean is Serializable so that serializing this record can reach
     * into the list without a NotSerializableException, and the List object itself must also be a
     * serializable implementation.
     */
    private List<NotClassHourBean> not_class_hour;

    /**
     * class_status and status are separate Strings with their own setters, so changing one leaves
     * the other as it was.
     */
    public String getClass_status() {
        return class_status;
    }

    public void setClass_status(String class_status) {
        this.class_status = class_status;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSk_address() {
        return sk_address;
    }

    public void setSk_address(String sk_address) {
        this.sk_address = sk_address;
    }

    public int getKey_id() {
        return key_id;
    }

    public int getIs_start_status() {
        return is_start_status;
    }

    public String getTotal_price_msg() {
        return total_price_msg;
    }

    public void setTotal_price_msg(String total_price_msg) {
        this.total_price_msg = total_price_msg;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * Stores any int as given, negatives included; nothing here limits the range.
     */
    public void setIs_start_status(int is_start_status) {
        this.is_start_status = is_start_status;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCs_id() {
        return cs_id;
    }

    public void setCs_id(String cs_id) {
        this.cs_id = cs_id;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getBk_time() {
        return bk_time;
    }

    public void setBk_time(String bk_time) {
        this.bk_time = bk_time;
    }

    public String getSk_time() {
        return sk_time;
    }

    public void setSk_time(String sk_time) {
        this.sk_time = sk_time;
    }

    public String getJs_time() {
        return js_time;
    }

    public void setJs_time(String js_time) {
        this.js_time = js_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSetout() {
        return setout;
    }

    public void setSetout(String setout) {
        this.setout = setout;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    /**
     * Returned as the stored String; the class does not convert it to a boolean.
     */
    public String getU_is_del() {
        return u_is_del;
    }

    public void setU_is_del(String u_is_del) {
        this.u_is_del = u_is_del;
    }

    public String getT_is_del() {
        return t_is_del;
    }

    public void setT_is_del(String t_is_del) {
        this.t_is_del = t_is_del;
    }

    public String getSj_ks_time() {
        return sj_ks_time;
    }

    public void setSj_ks_time(String sj_ks_time) {
        this.sj_ks_time = sj_ks_time;
    }

    public String getSj_end_time() {
        return sj_end_time;
    }

    public void setSj_end_time(String sj_end_time) {
        this.sj_end_time = sj_end_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    /**
     * Returned as text with no numeric parsing. m_lng and m_lat have separate setters, so one can
     * be set while the other stays null.
     */
    public String getM_lng() {
        return m_lng;
    }

    public void setM_lng(String m_lng) {
        this.m_lng = m_lng;
    }

    public String getM_lat() {
        return m_lat;
    }

    public void setM_lat(String m_lat) {
        this.m_lat = m_lat;
    }

    /**
     * A String separate from both sk_time_format and sk_time; none of the three is derived from
     * another.
     */
    public String getSk_time_format_ymd() {
        return sk_time_format_ymd;
    }

    public void setSk_time_format_ymd(String sk_time_format_ymd) {
        this.sk_time_format_ymd = sk_time_format_ymd;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCs_name() {
        return cs_name;
    }

    public void setCs_name(String cs_name) {
        this.cs_name = cs_name;
    }

    public String getString_dis() {
        return string_dis;
    }

    public void setString_dis(String string_dis) {
        this.string_dis = string_dis;
    }

    public String getTotal_hour() {
        return total_hour;
    }

    public void setTotal_hour(String total_hour) {
        this.total_hour = total_hour;
    }

    public String getWc_hour() {
        return wc_hour;
    }

    public void setWc_hour(String wc_hour) {
        this.wc_hour = wc_hour;
    }

    public int getPrice_msg() {
        return price_msg;
    }

    public void setPrice_msg(int price_msg) {
        this.price_msg = price_msg;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getBk_time_format() {
        return bk_time_format;
    }

    public void setBk_time_format(String bk_time_format) {
        this.bk_time_format = bk_time_format;
    }

    public String getSk_time_format() {
        return sk_time_format;
    }

    public void setSk_time_format(String sk_time_format) {
        this.sk_time_format = sk_time_format;
    }

    public String getJs_time_format() {
        return js_time_format;
    }

    public void setJs_time_format(String js_time_format) {
        this.js_time_format = js_time_format;
    }

    public String getPay_time_format() {
        return pay_time_format;
    }

    public void setPay_time_format(String pay_time_format) {
        this.pay_time_format = pay_time_format;
    }

    public String getPay_status_msg() {
        return pay_status_msg;
    }

    public void setPay_status_msg(String pay_status_msg) {
        this.pay_status_msg = pay_status_msg;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getPay_mode_msg() {
        return pay_mode_msg;
    }

    public void setPay_mode_msg(String pay_mode_msg) {
        this.pay_mode_msg = pay_mode_msg;
    }

    public String getU_is_del_msg() {
        return u_is_del_msg;
    }

    public void setU_is_del_msg(String u_is_del_msg) {
        this.u_is_del_msg = u_is_del_msg;
    }

    public String getT_is_del_msg() {
        return t_is_del_msg;
    }

    public void setT_is_del_msg(String t_is_del_msg) {
        this.t_is_del_msg = t_is_del_msg;
    }

    public String getSj_ks_time_format() {
        return sj_ks_time_format;
    }

    public void setSj_ks_time_format(String sj_ks_time_format) {
        this.sj_ks_time_format = sj_ks_time_format;
    }

    public String getSj_end_time_format() {
        return sj_end_time_format;
    }

    public void setSj_end_time_format(String sj_end_time_format) {
        this.sj_end_time_format = sj_end_time_format;
    }

    public String getSex_msg() {
        return sex_msg;
    }

    public void setSex_msg(String sex_msg) {
        this.sex_msg = sex_msg;
    }

    /**
     * Returns 0 both for a record never given a value and for one explicitly set to 0.
     */
    public int getButton_status() {
        return button_status;
    }

    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits to it show up in this
     * record. Returns null if the setter was never called.
     */
    public List<NotClassHourBean> getNot_class_hour() {
        return not_class_hour;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list also
     * change this record. Passing null clears the field.
     */
    public void setNot_class_hour(List<NotClassHourBean> not_class_hour) {
        this.not_class_hour = not_class_hour;
    }

    /**
     * One entry of not_class_hour, Serializable for the reason given on that field. Like the outer
     * class it declares no serialVersionUID, so changing its fields also stops older serialized
     * copies from reading back.
     */
    public static class NotClassHourBean implements Serializable {

        /**
         * An int that reads as 0 when unset. dates_format is a separate String that reads as null
         * when unset.
         */
        private int dates;
        /**
         * start_time and end_time are stored as Strings without parsing, so nothing here checks
         * that one comes before the other.
         */
        private String start_time;
        private String end_time;
        private String dates_format;

        public int getDates() {
            return dates;
        }

        public void setDates(int dates) {
            this.dates = dates;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDates_format() {
            return dates_format;
        }

        /**
         * Stores only the text; dates keeps its own int value unchanged.
         */
        public void setDates_format(String dates_format) {
            this.dates_format = dates_format;
        }
    }
}
