package com.elvatra.student.ui.entity;

/**
 * One entry of the FAQ list (常见问题): the question and its answer.
 */
public class ProgramEntity {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
