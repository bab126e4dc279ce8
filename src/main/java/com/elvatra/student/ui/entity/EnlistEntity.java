package com.elvatra.student.ui.entity;

/**
 * Answer of a course sign-up: the new unpaid order's number and total price.
 */
public class EnlistEntity {
    private String order_sn;
    private String total_price;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
