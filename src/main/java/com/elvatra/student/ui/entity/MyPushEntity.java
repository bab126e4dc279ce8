/*
 * Plain holder for a published course and, in the nested SkTimeBean, each of its class times;
 * every accessor only reads or writes its field. Numbers such as the price, coordinates and hours
 * stay as text, so whoever fills the form shows them as sent and must parse them before any
 * arithmetic.
 */
package com.elvatra.student.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A course the member has published (same endpoint as CourseListEntity, is_m 1), with every field
 * the edit form refills. Serializable, with its class times, because it travels to the publish
 * screen in a Bundle.
 */
public class MyPushEntity implements Serializable {
    /**
     * A primitive int, so it reads 0 when absent; unlike r_num_id and teacher, which are kept as
     * text.
     */
    private int key_id;
    private String cs_name;
    private String cs_cat;
    private String cat_name;
    private String stage;
    private String stage_name;
    private String price;
    private String pic;
    private String teacher;
    private String t_nickname;
    private String sk_address;
    /**
     * Coordinates as text; a caller placing them on a map has to parse them and handle an empty or
     * null value itself.
     */
    private String lat;
    private String lng;
    /**
     * Text as sent; nothing here computes it from lat and lng.
     */
    private String string_dis;
    private String r_num_id;
    private String total_hour;
    private String describe;
    /**
     * Serialized together with the entity, so this list too must be a serializable implementation.
     * The bean type is this class's own SkTimeBean, a different class from the
     * CourseDetailsEntity.SkTimeBean that CourseListEntity uses, so instances of one cannot be put
     * in the other's list.
     */
    private List<SkTimeBean> sk_time;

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

    public String getCs_cat() {
        return cs_cat;
    }

    public void setCs_cat(String cs_cat) {
        this.cs_cat = cs_cat;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getT_nickname() {
        return t_nickname;
    }

    public void setT_nickname(String t_nickname) {
        this.t_nickname = t_nickname;
    }

    public String getSk_address() {
        return sk_address;
    }

    public void setSk_address(String sk_address) {
        this.sk_address = sk_address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getString_dis() {
        return string_dis;
    }

    public void setString_dis(String string_dis) {
        this.string_dis = string_dis;
    }

    public String getR_num_id() {
        return r_num_id;
    }

    public void setR_num_id(String r_num_id) {
        this.r_num_id = r_num_id;
    }

    public String getTotal_hour() {
        return total_hour;
    }

    public void setTotal_hour(String total_hour) {
        this.total_hour = total_hour;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<SkTimeBean> getSk_time() {
        return sk_time;
    }

    public void setSk_time(List<SkTimeBean> sk_time) {
        this.sk_time = sk_time;
    }

    /**
     * One class time: dates is the day (unix seconds), sk_tims_duan the time-slot id.
     */
    public static class SkTimeBean implements Serializable {
        /**
         * A primitive int, so an absent day reads 0; whole seconds fit an int, but a caller
         * converting to milliseconds must widen to long first or the product overflows.
         */
        private int dates;
        /**
         * Ready-made display text of the same day; nothing here keeps it in step with dates.
         */
        private String dates_format;
        /**
         * Slot id as text, so it is compared as a string.
         */
        private String sk_tims_duan;
        /**
         * Times as text, as in the slot lists; no ordering between start and end is checked.
         */
        private String start_time;
        private String end_time;

        public int getDates() {
            return dates;
        }

        public void setDates(int dates) {
            this.dates = dates;
        }

        public String getDates_format() {
            return dates_format;
        }

        public void setDates_format(String dates_format) {
            this.dates_format = dates_format;
        }

        public String getSk_tims_duan() {
            return sk_tims_duan;
        }

        public void setSk_tims_duan(String sk_tims_duan) {
            this.sk_tims_duan = sk_tims_duan;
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
    }
}
