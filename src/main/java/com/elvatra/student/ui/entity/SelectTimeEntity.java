package com.elvatra.student.ui.entity;

/**
 * A bookable time slot of a day, start and end as text (e.g. 08:00).
 */
public class SelectTimeEntity {
    private int key_id;
    private String start_time;
    private String end_time;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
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
