/*
 * Carries one record with a key_id, a min_num and max_num pair, a creation time in raw and
 * formatted form, and a display string, exposed through plain getters and setters with no
 * validation.
 */
package com.elvatra.student.ui.entity;

public class PeopleNumEntity {

    private int key_id;
    /**
     * Both bounds are Strings; nothing here checks that they parse as numbers or that min_num is
     * not greater than max_num, so a caller comparing them must parse and check first.
     */
    private String min_num;
    private String max_num;
    private String add_time;
    private String string_dis;
    private String add_time_format;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getMin_num() {
        return min_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public String getMax_num() {
        return max_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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
}
