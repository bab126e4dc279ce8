package com.elvatra.student.ui.entity;

/**
 * One content page (agreement, help, pay rules) or one message; content is HTML.
 */
public class RuleEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
