package com.elvatra.student.ui.entity;

import java.util.List;

/**
 * A course category for the publish screen's category chooser; subcat holds the next level,
 * in the same shape.
 */
public class CourseSortEntity {
    private int key_id;
    private String name;
    private List<CourseSortEntity> subcat;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CourseSortEntity> getSubcat() {
        return subcat;
    }

    public void setSubcat(List<CourseSortEntity> subcat) {
        this.subcat = subcat;
    }
}
