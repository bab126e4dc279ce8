/*
 * Plain bean for one bill line. The getter and setter names keep the underscores (getKey_id,
 * getDates_format), so each property name equals its field name. key_id is an int and reads 0
 * until set, while the dates, times, price and status text are Strings that stay null until set.
 */
package com.elvatra.student.ui.entity;

/**
 * One line of a bill's details: a class hour of the order with its date, times, price and state.
 */
public class BillDetailsEntity {
    private int key_id;
    private String dates_format;
    private String start_time;
    private String end_time;
    /**
     * Kept as a String, so no arithmetic or currency handling is done here.
     */
    private String price;
    private String status_msg;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getDates_format() {
        return dates_format;
    }

    public void setDates_format(String dates_format) {
        this.dates_format = dates_format;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }
}
