package com.elvatra.student.ui.entity;

/**
 * A grade (stage) of the dictionary. checked is kept on the client only, for the
 * selection state of the grade lists.
 */
public class CourseGradeEntity {
    private int key_id;
    private String stage;
    private boolean checked;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
