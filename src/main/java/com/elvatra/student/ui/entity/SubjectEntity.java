package com.elvatra.student.ui.entity;

/**
 * A question-bank subject: key_id is sent as question_cat, q_cat is its name.
 */
public class SubjectEntity {
    private int key_id;
    private String q_cat;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getQ_cat() {
        return q_cat;
    }

    public void setQ_cat(String q_cat) {
        this.q_cat = q_cat;
    }
}
