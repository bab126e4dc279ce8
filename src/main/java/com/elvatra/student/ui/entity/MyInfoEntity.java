/*
 * Holds one user's profile and account record as a plain mutable bean: every field is private, has
 * a getter and setter named after it, and nothing is validated, converted or derived. Raw values
 * such as role, sex, status and balance sit next to display counterparts ending in _msg or
 * _format, and the two are set independently, so a caller that changes one must also change the
 * other. The class implements Serializable, so the whole object, including its sstage list, can be
 * written to and read back from a stream.
 */
package com.elvatra.student.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field changes it, and objects serialized before that change fail to deserialize
 * with InvalidClassException.
 */
public class MyInfoEntity implements Serializable {
    private String default_img;//默认头像
    private String tstatus_msg;
    private String tstatus;
    /**
     * Primitive int, so it reads 0 when never set, while every String field and the list read null
     * until set.
     */
    private int key_id;
    private String username;
    /**
     * None of these four credential fields is transient, so each is written out with the rest of
     * the object during serialization and returned unchanged by its getter.
     */
    private String password;
    private String encrypt;
    private String pay_password;
    private String pay_encrypt;
    private String mobile;
    private String role;
    private String nickname;
    private String my_pic;
    private String sex;
    /**
     * Raw time strings; their formatted versions live in add_time_format and login_time_format and
     * are not computed from these anywhere in this class.
     */
    private String add_time;
    private String login_time;
    private String alipay;
    private String real_name;
    private String news_switch;
    private String head_pic;
    private String stage;
    private String status;
    private String jg_rz;
    private String js_rz;
    /**
     * Coordinates are kept as Strings, so any arithmetic needs parsing by the caller, which can
     * fail on null or non-numeric text.
     */
    private String lng;
    private String lat;
    /**
     * balance and free_balance are Strings while balance_msg and free_balance_msg are ints;
     * nothing links them, so after setBalance("12.50") getBalance_msg still returns whatever was
     * last set, or 0.
     */
    private String balance;
    private String free_balance;
    private String vip;
    private List<String> sstage;//科目类型
    /**
     * Display counterparts of the raw fields above: role_msg pairs with role, sex_msg with sex,
     * status_msg with status, and so on, but no setter updates its partner.
     */
    private String role_msg;
    private String sex_msg;
    private String add_time_format;
    private String login_time_format;
    private String news_switch_msg;
    private String status_msg;
    private String jg_rz_msg;
    private String js_rz_msg;
    private int balance_msg;
    private int free_balance_msg;
    private String vip_msg;

    public String getDefault_img() {
        return default_img;
    }

    public void setDefault_img(String default_img) {
        this.default_img = default_img;
    }

    public String getTstatus() {
        return tstatus;
    }

    public void setTstatus(String tstatus) {
        this.tstatus = tstatus;
    }

    public String getTstatus_msg() {
        return tstatus_msg;
    }

    public void setTstatus_msg(String tstatus_msg) {
        this.tstatus_msg = tstatus_msg;
    }

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getPay_encrypt() {
        return pay_encrypt;
    }

    public void setPay_encrypt(String pay_encrypt) {
        this.pay_encrypt = pay_encrypt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMy_pic() {
        return my_pic;
    }

    public void setMy_pic(String my_pic) {
        this.my_pic = my_pic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getNews_switch() {
        return news_switch;
    }

    public void setNews_switch(String news_switch) {
        this.news_switch = news_switch;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJg_rz() {
        return jg_rz;
    }

    public void setJg_rz(String jg_rz) {
        this.jg_rz = jg_rz;
    }

    public String getJs_rz() {
        return js_rz;
    }

    public void setJs_rz(String js_rz) {
        this.js_rz = js_rz;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFree_balance() {
        return free_balance;
    }

    public void setFree_balance(String free_balance) {
        this.free_balance = free_balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getRole_msg() {
        return role_msg;
    }

    public void setRole_msg(String role_msg) {
        this.role_msg = role_msg;
    }

    public String getSex_msg() {
        return sex_msg;
    }

    public void setSex_msg(String sex_msg) {
        this.sex_msg = sex_msg;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getLogin_time_format() {
        return login_time_format;
    }

    public void setLogin_time_format(String login_time_format) {
        this.login_time_format = login_time_format;
    }

    public String getNews_switch_msg() {
        return news_switch_msg;
    }

    public void setNews_switch_msg(String news_switch_msg) {
        this.news_switch_msg = news_switch_msg;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getJg_rz_msg() {
        return jg_rz_msg;
    }

    public void setJg_rz_msg(String jg_rz_msg) {
        this.jg_rz_msg = jg_rz_msg;
    }

    public String getJs_rz_msg() {
        return js_rz_msg;
    }

    public void setJs_rz_msg(String js_rz_msg) {
        this.js_rz_msg = js_rz_msg;
    }

    public int getBalance_msg() {
        return balance_msg;
    }

    public void setBalance_msg(int balance_msg) {
        this.balance_msg = balance_msg;
    }

    public int getFree_balance_msg() {
        return free_balance_msg;
    }

    public void setFree_balance_msg(int free_balance_msg) {
        this.free_balance_msg = free_balance_msg;
    }

    public String getVip_msg() {
        return vip_msg;
    }

    public void setVip_msg(String vip_msg) {
        this.vip_msg = vip_msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object and in any later serialization.
     */
    public List<String> getSstage() {
        return sstage;
    }

    /**
     * Keeps the caller's list reference; if that list implementation is not itself Serializable,
     * serializing this object throws NotSerializableException.
     */
    public void setSstage(List<String> sstage) {
        this.sstage = sstage;
    }
}
