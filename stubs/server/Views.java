/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 几个接口共用的返回行：会员资料、个人主页、老师卡片、课程、订单、评论，由存储的行加上关联数据和
 * 各种 *_msg / *_format 文字拼成，字段名即 app 实体读取的名字。
 */
final class Views {
    static final String[] ORDER_STATUS = {"", "待付款", "已付款", "已接课", "上课中", "待评价", "已评价", "已取消",
            "退款中", "已退款", "退款未通过"};

    private Views() {
    }

    /** 取 from 的这些字段（没有时为 ""） */
    static JSONObject copy(JSONObject from, String... fields) {
        JSONObject v = new JSONObject(true);
        for (String f : fields) {
            v.put(f, from.containsKey(f) ? from.get(f) : "");
        }
        return v;
    }

    static String text(JSONObject o, String field) {
        String v = o.getString(field);
        return v == null ? "" : v;
    }

    static String sexMsg(String sex) {
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }

    static String join(List<?> items, String sep) {
        StringBuilder b = new StringBuilder();
        for (Object o : items) {
            b.append(b.length() == 0 ? "" : sep).append(o);
        }
        return b.toString();
    }

    /** 按数值字段排序（时间、价格），desc 为从大到小 */
    static void sortBy(List<JSONObject> rows, final String field, final boolean desc) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                BigDecimal x = Store.dec(a.get(field));
                BigDecimal y = Store.dec(b.get(field));
                int c = (x == null ? BigDecimal.ZERO : x).compareTo(y == null ? BigDecimal.ZERO : y);
                return desc ? -c : c;
            }
        });
    }

    /** 课程还能预约：没有下架，最后一次课在今天或以后 */
    static boolean bookable(Store db, JSONObject c) {
        List<JSONObject> times = classTimes(db, c);
        return !"1".equals(c.getString("is_del")) && !times.isEmpty()
                && times.get(times.size() - 1).getLongValue("dates") >= Store.midnight(0);
    }

    /** 会员资料（MyInfoEntity）；密码只以 pay_password "1"/"" 表示有没有设置 */
    static JSONObject member(Store db, JSONObject m) {
        JSONObject v = copy(m, "key_id", "mobile", "role", "nickname", "my_pic", "sex", "add_time", "login_time",
                "alipay", "real_name", "news_switch", "head_pic", "stage", "status", "jg_rz", "js_rz", "lng", "lat",
                "balance", "free_balance", "vip", "default_img", "tstatus");
        String role = text(m, "role");
        String tstatus = text(m, "tstatus");
        v.put("uid", m.getString("key_id"));
        v.put("username", m.getString("mobile"));
        v.put("password", "");
        v.put("encrypt", "");
        v.put("pay_password", text(m, "pay_password").isEmpty() ? "" : "1");
        v.put("pay_encrypt", "");
        v.put("sstage", db.stageNames(m.getString("stage")));
        v.put("role_msg", "1".equals(role) ? "教师" : "3".equals(role) ? "机构" : "学生");
        v.put("sex_msg", sexMsg(m.getString("sex")));
        v.put("add_time_format", Store.time(m.get("add_time")));
        v.put("login_time_format", Store.time(m.get("login_time")));
        v.put("news_switch_msg", "1".equals(m.getString("news_switch")) ? "开启" : "关闭");
        v.put("status_msg", "1".equals(m.getString("status")) ? "认证机构" : "普通会员");
        v.put("jg_rz_msg", "1".equals(m.getString("jg_rz")) ? "已认证" : "未认证");
        v.put("js_rz_msg", "1".equals(m.getString("js_rz")) ? "已认证" : "未认证");
        v.put("balance_msg", Store.dec(text(m, "balance").isEmpty() ? "0" : m.getString("balance")).intValue());
        v.put("free_balance_msg", Store.dec(text(m, "free_balance").isEmpty() ? "0" : m.getString("free_balance"))
                .intValue());
        v.put("vip_msg", vipMsg(m));
        v.put("tstatus_msg", "1".equals(tstatus) ? "您已是认证机构" : "2".equals(tstatus) ? "您的机构认证正在审核中"
                : "3".equals(tstatus) ? "机构认证未通过，可重新申请" : "");
        return v;
    }

    static String vipMsg(JSONObject m) {
        return text(m, "vip").isEmpty() ? "" : "金牌教师";
    }

    /** 个人主页（StudentDetailsEntity / HomepageEntity）；主页联系电话未单独设置时用登录手机号 */
    static JSONObject homepage(Store db, JSONObject m) {
        JSONObject v = copy(m, "key_id", "nickname", "real_name", "sex", "role", "home_img", "stage", "introduce",
                "vip", "video");
        v.put("sex_msg", sexMsg(m.getString("sex")));
        v.put("mobile", text(m, "home_mobile").isEmpty() ? text(m, "mobile") : m.getString("home_mobile"));
        v.put("sstage", db.stageNames(m.getString("stage")));
        v.put("vip_msg", vipMsg(m));
        return v;
    }

    /** 老师卡片（StudentEntity / MyStudentEntity / CollectEntity 的共同部分） */
    static JSONObject teacher(Store db, JSONObject t) {
        JSONObject v = copy(t, "nickname", "head_pic", "sex", "mobile", "vip");
        v.put("teacher", t.getString("key_id"));
        v.put("sstage", db.stageNames(t.getString("stage")));
        v.put("vip_msg", vipMsg(t));
        return v;
    }

    /** 课程的上课时间，按日期先后：{key_id, cs_id, dates, dates_format, sk_tims_duan, start_time, end_time ...} */
    static List<JSONObject> classTimes(Store db, JSONObject c) {
        List<JSONObject> times = new ArrayList<JSONObject>();
        JSONArray rows = c.getJSONArray("sk_time");
        for (JSONObject t : Store.rows(rows == null ? new JSONArray() : rows)) {
            JSONObject slot = Store.byId(db.slots, t.get("sk_tims_duan"));
            JSONObject v = copy(t, "key_id", "dates", "sk_tims_duan", "status");
            v.put("cs_id", c.getString("key_id"));
            v.put("dates_format", Store.day(t.get("dates")));
            v.put("start_time", slot == null ? "" : slot.getString("start_time"));
            v.put("end_time", slot == null ? "" : slot.getString("end_time"));
            v.put("status_msg", t.getLongValue("dates") < Store.midnight(0) ? "已过期" : "可预约");
            times.add(v);
        }
        Collections.sort(times, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byDay = Long.compare(a.getLongValue("dates"), b.getLongValue("dates"));
                return byDay != 0 ? byDay : a.getString("start_time").compareTo(b.getString("start_time"));
            }
        });
        return times;
    }

    /**
     * 课程（CourseListEntity、MyPushEntity、CourseDetailsEntity 共用）。uid 是上课老师的会员 id
     * （没有指定老师时为发布者），nickname/sex/head_pic 也是这个人的。
     */
    static JSONObject course(Store db, JSONObject c) {
        JSONObject v = copy(c, "key_id", "cs_name", "cs_cat", "stage", "price", "sk_address", "lng", "lat",
                "r_num_id", "teacher", "pic", "type", "is_del", "describe", "add_time", "total_hour");
        JSONObject t = Store.byId(db.members, text(c, "teacher").isEmpty() ? c.get("uid") : c.get("teacher"));
        JSONObject num = Store.byId(db.classNums, c.get("r_num_id"));
        List<String> cats = db.categoryNames(text(c, "cs_cat"));
        List<JSONObject> times = classTimes(db, c);
        BigDecimal price = Store.dec(c.get("price"));
        v.put("uid", t == null ? "" : t.getString("key_id"));
        v.put("nickname", t == null ? "" : text(t, "nickname"));
        v.put("sex", t == null ? "" : text(t, "sex"));
        v.put("sex_msg", t == null ? "" : sexMsg(t.getString("sex")));
        v.put("head_pic", t == null ? "" : text(t, "head_pic"));
        v.put("t_nickname", text(c, "teacher").isEmpty() || t == null ? "" : text(t, "nickname"));
        v.put("cat_name", cats == null ? "" : join(cats, " "));
        v.put("stage_name", join(db.stageNames(c.getString("stage")), ","));
        v.put("string_dis", num == null ? "" : num.getString("string_dis"));
        v.put("address", text(c, "sk_address"));
        v.put("price_msg", price == null ? 0 : price.intValue());
        v.put("wc_hour", 0);
        v.put("add_time_format", Store.time(c.get("add_time")));
        v.put("sk_time_format", times.isEmpty() ? "" : times.get(0).getString("dates_format"));
        v.put("end_time", times.isEmpty() ? 0 : times.get(times.size() - 1).getLongValue("dates"));
        v.put("end_time_format", times.isEmpty() ? "" : times.get(times.size() - 1).getString("dates_format"));
        v.put("sk_time", times);
        return v;
    }

    /** 订单（AllEntity）：关联课程和上课老师，not_class_hour 为还没上的课时 */
    static JSONObject order(Store db, JSONObject o) {
        JSONObject v = copy(o, "key_id", "order_sn", "uid", "cs_id", "teacher", "price", "total_price", "total_hour",
                "wc_hour", "status", "pay_status", "pay_mode", "is_start_status", "class_status", "button_status",
                "setout", "outline", "conclusion", "u_is_del", "t_is_del", "add_time", "bk_time", "js_time",
                "pay_time", "sj_ks_time", "sj_end_time");
        JSONObject c = Store.byId(db.courses, o.get("cs_id"));
        JSONObject t = Store.byId(db.members, o.get("teacher"));
        List<JSONObject> times = c == null ? new ArrayList<JSONObject>() : classTimes(db, c);
        JSONObject num = c == null ? null : Store.byId(db.classNums, c.get("r_num_id"));
        int status = o.getIntValue("status");
        v.put("pic", c == null ? "" : text(c, "pic"));
        v.put("cs_name", c == null ? "" : text(c, "cs_name"));
        v.put("sk_address", c == null ? "" : text(c, "sk_address"));
        v.put("m_lng", c == null ? "" : text(c, "lng"));
        v.put("m_lat", c == null ? "" : text(c, "lat"));
        v.put("string_dis", num == null ? "" : num.getString("string_dis"));
        v.put("nickname", t == null ? "" : text(t, "nickname"));
        v.put("sex", t == null ? "" : text(t, "sex"));
        v.put("sex_msg", t == null ? "" : sexMsg(t.getString("sex")));
        v.put("mobile", t == null ? "" : text(t, "mobile"));
        v.put("role", t == null ? "" : text(t, "role"));
        v.put("status_msg", status > 0 && status < ORDER_STATUS.length ? ORDER_STATUS[status] : "");
        v.put("pay_status_msg", "2".equals(o.getString("pay_status")) ? "已付款" : "待付款");
        v.put("pay_mode_msg", payModeMsg(o.getString("pay_mode")));
        v.put("total_price_msg", "¥" + text(o, "total_price"));
        v.put("price_msg", Store.dec(o.get("price")).intValue());
        v.put("add_time_format", Store.time(o.get("add_time")));
        v.put("pay_time_format", Store.time(o.get("pay_time")));
        v.put("sj_ks_time_format", Store.time(o.get("sj_ks_time")));
        v.put("sj_end_time_format", Store.time(o.get("sj_end_time")));
        v.put("sk_time", times.isEmpty() ? "" : times.get(0).getString("dates"));
        v.put("sk_time_format", times.isEmpty() ? "" : times.get(0).getString("dates_format"));
        v.put("sk_time_format_ymd", v.get("sk_time_format"));
        List<JSONObject> left = new ArrayList<JSONObject>();
        for (JSONObject time : times.subList(Math.min(times.size(), o.getIntValue("wc_hour")), times.size())) {
            left.add(copy(time, "dates", "start_time", "end_time", "dates_format"));
        }
        v.put("not_class_hour", left);
        return v;
    }

    static String payModeMsg(String mode) {
        return "1".equals(mode) ? "支付宝" : "2".equals(mode) ? "微信" : "4".equals(mode) ? "余额" : "";
    }

    /** 评论（MyEvaluateEntity）：评论人、课程、老师 */
    static JSONObject comment(Store db, JSONObject c) {
        JSONObject v = copy(c, "key_id", "uid", "order_id", "be_id", "cs_id", "content", "is_sct", "add_time",
                "id_del");
        JSONObject u = Store.byId(db.members, c.get("uid"));
        JSONObject t = Store.byId(db.members, c.get("be_id"));
        JSONObject course = Store.byId(db.courses, c.get("cs_id"));
        List<JSONObject> times = course == null ? new ArrayList<JSONObject>() : classTimes(db, course);
        v.put("nickname", u == null ? "" : text(u, "nickname"));
        v.put("head_pic", u == null ? "" : text(u, "head_pic"));
        v.put("tnickname", t == null ? "" : text(t, "nickname"));
        v.put("cs_name", course == null ? "" : text(course, "cs_name"));
        v.put("pic", course == null ? "" : text(course, "pic"));
        v.put("price", course == null ? "" : text(course, "price"));
        v.put("price_msg", course == null ? 0 : Store.dec(course.get("price")).intValue());
        v.put("is_sct_msg", "1".equals(c.getString("is_sct")) ? "满意" : "不满意");
        v.put("add_time_format", Store.time(c.get("add_time")));
        v.put("sk_time", times.isEmpty() ? "" : times.get(0).getString("dates"));
        v.put("sk_time_format", times.isEmpty() ? "" : times.get(0).getString("dates_format"));
        return v;
    }
}
