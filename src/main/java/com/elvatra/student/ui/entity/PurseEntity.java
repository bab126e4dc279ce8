/*
 * Carries a balance record for one uid: the balance and free_balance amounts as Strings plus int
 * counterparts, a nickname and a key_id, through plain getters and setters that do no conversion.
 */
package com.elvatra.student.ui.entity;

/**
 * Unlike MyInfoEntity it does not implement Serializable.
 */
public class PurseEntity {
    private int key_id;
    private String uid;
    private String balance;
    private String free_balance;
    private String nickname;
    /**
     * These ints are independent of the String amounts: setting balance does not change
     * balance_msg, which stays 0 until its own setter is called.
     */
    private int balance_msg;
    private int free_balance_msg;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
}
