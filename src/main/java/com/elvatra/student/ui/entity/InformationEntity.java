/*
 * Plain holder for one message category row, with bare getters and setters and no logic.
 */
package com.elvatra.student.ui.entity;

/**
 * A message category with the latest title and the member's unread count.
 */
public class InformationEntity {
    /**
     * Category id; a primitive int, so it defaults to 0 if absent.
     */
    private int key_id;
    private String name;
    private String icon;
    private String title;
    /**
     * A primitive int, so a row whose answer omits the count reads 0 unread.
     */
    private int count_num;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount_num() {
        return count_num;
    }

    public void setCount_num(int count_num) {
        this.count_num = count_num;
    }
}
