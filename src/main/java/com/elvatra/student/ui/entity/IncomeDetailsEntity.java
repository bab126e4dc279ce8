/*
 * Plain holder for one purse ledger row; each accessor only reads or writes its field.
 */
package com.elvatra.student.ui.entity;

/**
 * One ledger row of the purse: modes "1" is income, "2" is expense.
 */
public class IncomeDetailsEntity {
    private String type_msg;
    /**
     * Text, not a number, so callers must compare it as a string against "1" or "2".
     */
    private String modes;
    /**
     * Amount as sent, with no sign or rounding applied here.
     */
    private String money;
    private String add_time_format;

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public String getModes() {
        return modes;
    }

    public void setModes(String modes) {
        this.modes = modes;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }
}
