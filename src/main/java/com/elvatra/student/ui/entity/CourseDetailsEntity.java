/*
 * Holds one course detail record as plain mutable fields with getters and setters, plus a nested
 * SkTimeBean type whose instances are kept in the sk_time list. The outer object and each
 * SkTimeBean are filled independently by setters. Nothing here builds the list, sorts it, or links
 * a bean's fields to the outer fields. Raw values and their _format or _msg String companions are
 * stored separately and never derived from each other.
 */
package com.elvatra.student.ui.entity;

import java.util.List;

/**
 * Built with the implicit no-argument constructor; until set, ints read 0, Strings null, and
 * sk_time is null rather than an empty list.
 */
public class CourseDetailsEntity {

    private int key_id;
    private String uid;
    private String cs_name;
    private String stage;
    private String cs_cat;
    private String price;
    private int add_time;
    private String sk_address;
    /**
     * lng and lat are Strings, so any numeric use must parse them first, and that parse fails on
     * null or non-numeric text.
     */
    private String lng;
    private String lat;
    private String r_num_id;
    /**
     * teacher is a String here but an int in BillEntity.
     */
    private String teacher;
    private String pic;
    private String type;
    /**
     * order_id is an int here, while MyEvaluateEntity stores order_id as a String.
     */
    private int order_id;
    private String is_del;
    private String describe;
    /**
     * end_time is an int with a separate String end_time_format; setEnd_time does not refresh the
     * formatted text.
     */
    private int end_time;
    private int total_hour;
    /**
     * total_hour and wc_hour are separate ints; neither setter reads or limits the other, so no
     * relation between them is enforced here.
     */
    private int wc_hour;
    private String head_pic;
    private String nickname;
    private String sex;
    /**
     * string_dis is a plain String; nothing here computes or formats it.
     */
    private String string_dis;
    private String add_time_format;
    private String sk_time_format;
    /**
     * price_msg is an int beside the String price; setting one leaves the other at its old value.
     */
    private int price_msg;
    private String type_msg;
    private String is_del_msg;
    private String end_time_format;
    private String sex_msg;
    private String address;
    /**
     * sk_time holds SkTimeBean entries, not a single value; MyEvaluateEntity uses the same name
     * for a String, so the two are not interchangeable.
     */
    private List<SkTimeBean> sk_time;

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

    public String getCs_name() {
        return cs_name;
    }

    public void setCs_name(String cs_name) {
        this.cs_name = cs_name;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getCs_cat() {
        return cs_cat;
    }

    public void setCs_cat(String cs_cat) {
        this.cs_cat = cs_cat;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getSk_address() {
        return sk_address;
    }

    public void setSk_address(String sk_address) {
        this.sk_address = sk_address;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getR_num_id() {
        return r_num_id;
    }

    public void setR_num_id(String r_num_id) {
        this.r_num_id = r_num_id;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getTotal_hour() {
        return total_hour;
    }

    public void setTotal_hour(int total_hour) {
        this.total_hour = total_hour;
    }

    public int getWc_hour() {
        return wc_hour;
    }

    public void setWc_hour(int wc_hour) {
        this.wc_hour = wc_hour;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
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

    public String getString_dis() {
        return string_dis;
    }

    public void setString_dis(String string_dis) {
        this.string_dis = string_dis;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getSk_time_format() {
        return sk_time_format;
    }

    public void setSk_time_format(String sk_time_format) {
        this.sk_time_format = sk_time_format;
    }

    public int getPrice_msg() {
        return price_msg;
    }

    public void setPrice_msg(int price_msg) {
        this.price_msg = price_msg;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public String getIs_del_msg() {
        return is_del_msg;
    }

    public void setIs_del_msg(String is_del_msg) {
        this.is_del_msg = is_del_msg;
    }

    public String getEnd_time_format() {
        return end_time_format;
    }

    public void setEnd_time_format(String end_time_format) {
        this.end_time_format = end_time_format;
    }

    public String getSex_msg() {
        return sex_msg;
    }

    public void setSex_msg(String sex_msg) {
        this.sex_msg = sex_msg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored List reference itself, so adding or removing entries through it changes
     * this entity; it is null until setSk_time is called.
     */
    public List<SkTimeBean> getSk_time() {
        return sk_time;
    }

    /**
     * Keeps the given list as is, without copying; later changes the caller makes to that list
     * show up here, and null is accepted.
     */
    public void setSk_time(List<SkTimeBean> sk_time) {
        this.sk_time = sk_time;
    }

    /**
     * Static, so a SkTimeBean can be created without a CourseDetailsEntity instance; its fields
     * are not tied to the outer object's fields.
     */
    public static class SkTimeBean {

        private int key_id;
        /**
         * cs_id is a String, as in BillEntity and MyEvaluateEntity, while key_id in this bean is
         * an int.
         */
        private String cs_id;
        /**
         * dates is an int paired with the String dates_format; start_time and end_time are Strings
         * here, unlike the int end_time of the outer class.
         */
        private int dates;
        private String sk_tims_duan;
        /**
         * status and td_type are Strings whose _msg companions are set separately; setStatus
         * leaves status_msg unchanged.
         */
        private String status;
        private String start_time;
        private String end_time;
        private String td_type;
        /**
         * td_string_dis is a String with no link to td_type or td_type_msg.
         */
        private String td_string_dis;
        private String dates_format;
        private String status_msg;
        private String td_type_msg;

        /**
         * Returns 0 for a bean whose key_id was never set, the same value as one set to 0.
         */
        public int getKey_id() {
            return key_id;
        }

        public void setKey_id(int key_id) {
            this.key_id = key_id;
        }

        public String getCs_id() {
            return cs_id;
        }

        public void setCs_id(String cs_id) {
            this.cs_id = cs_id;
        }

        public int getDates() {
            return dates;
        }

        public void setDates(int dates) {
            this.dates = dates;
        }

        public String getSk_tims_duan() {
            return sk_tims_duan;
        }

        public void setSk_tims_duan(String sk_tims_duan) {
            this.sk_tims_duan = sk_tims_duan;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getTd_type() {
            return td_type;
        }

        public void setTd_type(String td_type) {
            this.td_type = td_type;
        }

        public String getTd_string_dis() {
            return td_string_dis;
        }

        public void setTd_string_dis(String td_string_dis) {
            this.td_string_dis = td_string_dis;
        }

        public String getDates_format() {
            return dates_format;
        }

        public void setDates_format(String dates_format) {
            this.dates_format = dates_format;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public void setStatus_msg(String status_msg) {
            this.status_msg = status_msg;
        }

        public String getTd_type_msg() {
            return td_type_msg;
        }

        public void setTd_type_msg(String td_type_msg) {
            this.td_type_msg = td_type_msg;
        }
    }
}
