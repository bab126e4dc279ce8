/*
 * Holds one record's values as plain mutable fields, with a public getter and setter for each and
 * no logic of its own. Nothing is computed between fields. Each raw value such as add_time or
 * pay_status sits beside a separate String such as add_time_format or pay_status_msg. A setter
 * changes only its own field, so keeping a pair consistent is up to whoever fills the object. Int
 * fields start at 0 and String fields at null until set, and no setter checks its argument.
 */
package com.elvatra.student.ui.entity;

/**
 * Built with the implicit no-argument constructor, so an instance is usable only after its setters
 * are called; a fresh one reads 0 for every int and null for every String.
 */
public class BillEntity {

    /**
     * total_price is a String while total_money further down is an int; they are separate fields
     * and nothing here converts or compares them.
     */
    private String total_price;
    private int key_id;
    private String order_sn;
    private String uid;
    private String cs_id;
    /**
     * teacher is an int here, whereas CourseDetailsEntity keeps teacher as a String, so moving the
     * value between the two classes needs a conversion.
     */
    private int teacher;
    /**
     * price is a String while price_msg is an int; setting one leaves the other unchanged, e.g.
     * setPrice("10") still leaves getPrice_msg() at 0.
     */
    private String price;
    /**
     * The int time fields from add_time to pay_time each have a String twin ending in _format; the
     * int holds the raw number, the twin holds separate text, and neither setter updates the
     * other.
     */
    private int add_time;
    private int bk_time;
    private int sk_time;
    private int js_time;
    private int pay_time;
    /**
     * pay_status, status, pay_mode, u_is_del and t_is_del are Strings, as are their _msg
     * companions, so any comparison against them must be made on text, not numbers.
     */
    private String pay_status;
    private String status;
    private String setout;
    private String outline;
    private String pay_mode;
    private String conclusion;
    private String u_is_del;
    private String t_is_del;
    /**
     * sj_ks_time and sj_end_time are ints with their own _format Strings, following the same
     * unlinked pairing as the other time fields.
     */
    private int sj_ks_time;
    private int sj_end_time;
    /**
     * clear_status is an int while its companion clear_status_msg is a String, unlike the status
     * fields above, which are Strings.
     */
    private int clear_status;
    private String cs_name;
    private int total_hour;
    private String username;
    private int price_msg;
    private String add_time_format;
    private String bk_time_format;
    private String sk_time_format;
    private String js_time_format;
    private String pay_time_format;
    private String pay_status_msg;
    private String status_msg;
    private String pay_mode_msg;
    private String u_is_del_msg;
    private String t_is_del_msg;
    private String sj_ks_time_format;
    private String sj_end_time_format;
    private String clear_status_msg;

    /**
     * Getter and setter names keep the field's underscore, e.g. getTotal_price for total_price, so
     * renaming a field means renaming both accessors to keep them matched.
     */
    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCs_id() {
        return cs_id;
    }

    public void setCs_id(String cs_id) {
        this.cs_id = cs_id;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getBk_time() {
        return bk_time;
    }

    public void setBk_time(int bk_time) {
        this.bk_time = bk_time;
    }

    public int getSk_time() {
        return sk_time;
    }

    public void setSk_time(int sk_time) {
        this.sk_time = sk_time;
    }

    public int getJs_time() {
        return js_time;
    }

    public void setJs_time(int js_time) {
        this.js_time = js_time;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSetout() {
        return setout;
    }

    public void setSetout(String setout) {
        this.setout = setout;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public String getU_is_del() {
        return u_is_del;
    }

    public void setU_is_del(String u_is_del) {
        this.u_is_del = u_is_del;
    }

    public String getT_is_del() {
        return t_is_del;
    }

    public void setT_is_del(String t_is_del) {
        this.t_is_del = t_is_del;
    }

    public int getSj_ks_time() {
        return sj_ks_time;
    }

    public void setSj_ks_time(int sj_ks_time) {
        this.sj_ks_time = sj_ks_time;
    }

    public int getSj_end_time() {
        return sj_end_time;
    }

    public void setSj_end_time(int sj_end_time) {
        this.sj_end_time = sj_end_time;
    }

    public int getClear_status() {
        return clear_status;
    }

    public void setClear_status(int clear_status) {
        this.clear_status = clear_status;
    }

    public String getCs_name() {
        return cs_name;
    }

    public void setCs_name(String cs_name) {
        this.cs_name = cs_name;
    }

    public int getTotal_hour() {
        return total_hour;
    }

    public void setTotal_hour(int total_hour) {
        this.total_hour = total_hour;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns 0 both when price_msg was never set and when it was set to 0; the two cases cannot
     * be told apart.
     */
    public int getPrice_msg() {
        return price_msg;
    }

    public void setPrice_msg(int price_msg) {
        this.price_msg = price_msg;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getBk_time_format() {
        return bk_time_format;
    }

    public void setBk_time_format(String bk_time_format) {
        this.bk_time_format = bk_time_format;
    }

    public String getSk_time_format() {
        return sk_time_format;
    }

    public void setSk_time_format(String sk_time_format) {
        this.sk_time_format = sk_time_format;
    }

    public String getJs_time_format() {
        return js_time_format;
    }

    public void setJs_time_format(String js_time_format) {
        this.js_time_format = js_time_format;
    }

    public String getPay_time_format() {
        return pay_time_format;
    }

    public void setPay_time_format(String pay_time_format) {
        this.pay_time_format = pay_time_format;
    }

    public String getPay_status_msg() {
        return pay_status_msg;
    }

    public void setPay_status_msg(String pay_status_msg) {
        this.pay_status_msg = pay_status_msg;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getPay_mode_msg() {
        return pay_mode_msg;
    }

    public void setPay_mode_msg(String pay_mode_msg) {
        this.pay_mode_msg = pay_mode_msg;
    }

    public String getU_is_del_msg() {
        return u_is_del_msg;
    }

    public void setU_is_del_msg(String u_is_del_msg) {
        this.u_is_del_msg = u_is_del_msg;
    }

    public String getT_is_del_msg() {
        return t_is_del_msg;
    }

    public void setT_is_del_msg(String t_is_del_msg) {
        this.t_is_del_msg = t_is_del_msg;
    }

    public String getSj_ks_time_format() {
        return sj_ks_time_format;
    }

    public void setSj_ks_time_format(String sj_ks_time_format) {
        this.sj_ks_time_format = sj_ks_time_format;
    }

    public String getSj_end_time_format() {
        return sj_end_time_format;
    }

    public void setSj_end_time_format(String sj_end_time_format) {
        this.sj_end_time_format = sj_end_time_format;
    }

    public String getClear_status_msg() {
        return clear_status_msg;
    }

    public void setClear_status_msg(String clear_status_msg) {
        this.clear_status_msg = clear_status_msg;
    }

	/**
	 * Declared after the methods; Java initialises these fields like the ones above, so placement
	 * changes nothing and both read 0 until set.
	 */
	private int start_date;//上课日期
	private int end_date;//下课日期

	public int getStart_date() {
		return start_date;
	}

	public void setStart_date(int start_date) {
		this.start_date = start_date;
	}

	public int getEnd_date() {
		return end_date;
	}

	public void setEnd_date(int end_date) {
		this.end_date = end_date;
	}

    /**
     * total_money is an int, so it holds only whole numbers, while the String total_price stores
     * whatever text it is given.
     */
    private int total_money;

    public int getTotal_money() {
        return total_money;
    }

    public void setTotal_money(int total_money) {
        this.total_money = total_money;
    }
}
