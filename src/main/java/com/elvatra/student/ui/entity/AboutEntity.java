/*
 * Plain bean of three String properties with getter and setter pairs. Each is null until set and
 * is stored as given, with no formatting or checks.
 */
package com.elvatra.student.ui.entity;

/**
 * Site configuration from the about endpoint: service phone, service hours and copyright.
 */
public class AboutEntity {
    private String telephone;
    private String time;
    private String copyright;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }
}
