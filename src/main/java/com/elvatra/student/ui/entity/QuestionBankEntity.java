package com.elvatra.student.ui.entity;

import java.io.Serializable;

/**
 * A question-bank file. loadType is kept on the client only (pref "slist"): 0 downloading,
 * 1 downloaded, -1 (the default) not downloaded. Serializable because it is handed to the
 * download service.
 */
public class QuestionBankEntity implements Serializable {
    private int key_id;
    private String title;
    private String file;
    private String add_time_format;
    private int loadType = -1;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }
}
