/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包：余额、收支明细、账单（本月、历史、明细）、支付（课程订单 type 2，充值 type 1）与充值下单。
 * 余额支付当场扣款；支付宝/微信只生成待支付记录和给 SDK 的参数（替身无法真正签名），到账由
 * {@link #notifyPaid(String)}（支付平台的异步通知）完成。余额每次变动都记一笔收支：modes 1 收入、2 支出。
 */
final class PurseApi implements StubServer.Api {
    private final Store db;

    PurseApi(Store db) {
        this.db = db;
    }

    @Override
    public Object call(Req q) {
        JSONObject me = q.me();
        switch (q.action) {
            case "yymember/balance":
                JSONObject v = Views.copy(me, "key_id", "balance", "free_balance", "nickname");
                JSONObject info = Views.member(db, me);
                v.put("uid", me.getString("key_id"));
                v.put("balance_msg", info.get("balance_msg"));
                v.put("free_balance_msg", info.get("free_balance_msg"));
                return v;
            case "yymember/finance_record":
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (JSONObject r : Store.where(db.ledger, "uid", me.get("key_id"))) {
                    JSONObject row = Views.copy(r, "key_id", "uid", "type", "type_msg", "modes", "money", "order_sn",
                            "add_time");
                    row.put("add_time_format", Store.time(r.get("add_time")));
                    rows.add(row);
                }
                Views.sortBy(rows, "add_time", true);
                return q.paged(rows);
            case "yymember/bill":
                return bills(q, me, true);
            case "yymember/history_bill":
                return bills(q, me, false);
            case "yymember/bill_detail":
                return billDetail(q, me);
            case "yyapp/pay":
                return pay(q, me);
            default:
                return recharge(q, me);
        }
    }

    // ---------- 账单：我发布或我任教的课程上已付款的订单 ----------

    private List<JSONObject> billOrders(JSONObject me) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : Store.rows(db.orders)) {
            JSONObject c = Store.byId(db.courses, o.get("cs_id"));
            boolean mine = Store.same(o.get("teacher"), me.get("key_id"))
                    || c != null && Store.same(c.get("uid"), me.get("key_id"));
            if (mine && "2".equals(o.getString("pay_status")) && ",2,3,4,5,6,".contains("," + o.get("status") + ",")) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** 月初零点（秒） */
    private static long monthStart(long secs) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(secs * 1000);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static long nextMonth(long start) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start * 1000);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() / 1000;
    }

    /**
     * 本月（thisMonth）或以前各月按付款时间的账单行：订单加买家 username、结算状态 clear_status
     * （课程结束后 1 已结算，否则 0 未结算）、所在月份 start_date/end_date 和当月合计 total_money。
     */
    private Object bills(Req q, JSONObject me, boolean thisMonth) {
        long current = monthStart(Store.now());
        Map<Long, BigDecimal> totals = new HashMap<Long, BigDecimal>();
        List<JSONObject> orders = billOrders(me);
        for (JSONObject o : orders) {
            Long month = monthStart(o.getLongValue("pay_time"));
            BigDecimal sum = totals.get(month);
            totals.put(month, (sum == null ? BigDecimal.ZERO : sum).add(Store.dec(o.get("total_price"))));
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : orders) {
            long month = monthStart(o.getLongValue("pay_time"));
            if (thisMonth != (month == current)) {
                continue;
            }
            JSONObject v = Views.order(db, o);
            JSONObject buyer = Store.byId(db.members, o.get("uid"));
            boolean cleared = ",5,6,".contains("," + o.get("status") + ",");
            v.put("username", buyer == null ? "" : buyer.getString("nickname"));
            v.put("clear_status", cleared ? 1 : 0);
            v.put("clear_status_msg", cleared ? "已结算" : "未结算");
            v.put("start_date", month);
            v.put("end_date", nextMonth(month) - 1);
            v.put("total_money", totals.get(month).intValue());
            rows.add(v);
        }
        Views.sortBy(rows, "pay_time", true);
        return q.paged(rows);
    }

    /** 一个账单（订单）的明细：逐个课时，已上的在前 */
    private Object billDetail(Req q, JSONObject me) {
        JSONObject o = Store.need(db.orders, q.str("order_id"), "账单不存在");
        if (!billOrders(me).contains(o) && !Store.same(o.get("uid"), me.get("key_id"))) {
            throw new Fail("账单不存在");
        }
        JSONObject c = Store.need(db.courses, o.get("cs_id"), "账单不存在");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject t : Views.classTimes(db, c)) {
            boolean done = rows.size() < o.getIntValue("wc_hour");
            JSONObject v = Views.copy(t, "key_id", "dates", "dates_format", "start_time", "end_time");
            v.put("order_sn", o.getString("order_sn"));
            v.put("cs_name", c.getString("cs_name"));
            v.put("price", o.getString("price"));
            v.put("status", done ? "1" : "2");
            v.put("status_msg", done ? "已上课" : "未上课");
            rows.add(v);
        }
        return q.paged(rows);
    }

    // ---------- 支付 ----------

    /**
     * type 2 付课程订单：金额取订单的 total_price（不信 money 参数）；pay_mode 4 余额支付要核对支付密码和余额，
     * 1 支付宝 / 2 微信 回 SDK 参数。type 1 付充值单（只能支付宝、微信）。
     */
    private Object pay(Req q, JSONObject me) {
        String type = q.need("type", "支付类型有误");
        String sn = q.need("order_sn", "订单不存在");
        String mode = q.need("pay_mode", "请选择支付方式");
        BigDecimal amount;
        if ("2".equals(type)) {
            JSONObject o = Store.find(db.orders, "order_sn", sn);
            if (o == null || !Store.same(o.get("uid"), me.get("key_id"))) {
                throw new Fail("订单不存在");
            }
            if (!"1".equals(o.getString("status"))) {
                throw new Fail("7".equals(o.getString("status")) ? "订单已取消" : "该订单已支付");
            }
            amount = Store.dec(o.get("total_price"));
            if ("4".equals(mode)) {
                if (Views.text(me, "pay_password").isEmpty()) {
                    throw new Fail("请先设置支付密码");
                }
                if (!me.getString("pay_password").equals(q.need("paypwd", "请输入支付密码"))) {
                    throw new Fail("支付密码错误");
                }
                BigDecimal balance = Store.dec(me.get("balance"));
                if (balance.compareTo(amount) < 0) {
                    throw new Fail("余额不足，请先充值");
                }
                me.put("balance", Store.money(balance.subtract(amount)));
                record(me, "2", "课程支付", "2", amount, sn);
                paid(o, "4");
                return q.done("支付成功", null);
            }
        } else if ("1".equals(type)) {
            JSONObject r = Store.find(db.recharges, "order_sn", sn);
            if (r == null || !Store.same(r.get("uid"), me.get("key_id")) || !"1".equals(r.getString("status"))) {
                throw new Fail("充值单不存在或已支付");
            }
            amount = Store.dec(r.get("money"));
        } else {
            throw new Fail("支付类型有误");
        }
        if (!"1".equals(mode) && !"2".equals(mode)) {
            throw new Fail("请选择支付方式");
        }
        JSONObject p = Store.find(db.payments, "order_sn", sn);
        if (p == null) {
            p = new JSONObject(true);
            p.put("order_sn", sn);
            p.put("uid", me.getString("key_id"));
            p.put("type", type);
            p.put("status", "1");
            Store.insert(db.payments, p);
        }
        p.put("pay_mode", mode);
        p.put("money", Store.money(amount));
        p.put("add_time", Store.now());
        JSONObject data = new JSONObject();
        data.put("data", "1".equals(mode) ? alipayOrder(sn, amount) : wechatOrder(sn));
        return data;
    }

    /** 支付宝 App 支付的订单串（替身没有商户私钥，sign 为空，真正的 SDK 会拒绝） */
    private static String alipayOrder(String sn, BigDecimal amount) {
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                + Store.fmt(Store.now(), "yyyy-MM-dd HH:mm:ss") + "&version=1.0&biz_content="
                + "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + Store.money(amount)
                + "\",\"subject\":\"示例书院订单\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&sign=";
    }

    /** 微信 App 支付参数（同样没有签名） */
    private JSONObject wechatOrder(String sn) {
        JSONObject w = new JSONObject(true);
        w.put("appid", "wx0000000000000000");
        w.put("partnerid", "1900000000");
        // The prepayid is built from the order number here, while WeChat Pay issues a real prepay
        // id only from its unified order request, so the WeChat SDK will not accept this one
        // either.
        w.put("prepayid", "wx" + sn);
        w.put("package", "Sign=WXPay");
        w.put("noncestr", Long.toHexString(db.random.nextLong()));
        w.put("timestamp", String.valueOf(Store.now()));
        w.put("sign", "");
        return w;
    }

    /** 充值下单：金额 0.01–50000，type 1 支付宝 / 2 微信；回 order_sn 供随后支付 */
    private Object recharge(Req q, JSONObject me) {
        BigDecimal money = Store.dec(q.need("money", "请输入充值金额"));
        if (money == null || money.signum() <= 0 || money.scale() > 2 || money.compareTo(new BigDecimal(50000)) > 0) {
            throw new Fail("请输入正确的充值金额");
        }
        String type = q.need("type", "请选择支付方式");
        if (!type.matches("[12]")) {
            throw new Fail("请选择支付方式");
        }
        JSONObject r = new JSONObject(true);
        r.put("order_sn", db.orderSn());
        r.put("uid", me.getString("key_id"));
        r.put("money", Store.money(money));
        r.put("pay_type", type);
        r.put("status", "1");
        r.put("add_time", Store.now());
        Store.insert(db.recharges, r);
        return Views.copy(r, "order_sn");
    }

    /** 支付平台通知该单号已付：课程订单记为已付款，充值单到账进余额 */
    boolean notifyPaid(String sn) {
        JSONObject p = Store.find(db.payments, "order_sn", sn);
        if (p == null || !"1".equals(p.getString("status"))) {
            return false;
        }
        if ("2".equals(p.getString("type"))) {
            JSONObject o = Store.find(db.orders, "order_sn", sn);
            if (o == null || !"1".equals(o.getString("status"))) {
                return false;
            }
            paid(o, p.getString("pay_mode"));
        } else {
            JSONObject r = Store.find(db.recharges, "order_sn", sn);
            JSONObject m = Store.byId(db.members, r.get("uid"));
            BigDecimal money = Store.dec(r.get("money"));
            m.put("balance", Store.money(Store.dec(m.get("balance")).add(money)));
            record(m, "1", "充值", "1", money, sn);
            r.put("status", "2");
            r.put("pay_mode", p.getString("pay_mode"));
            r.put("pay_time", Store.now());
        }
        p.put("status", "2");
        return true;
    }

    private static void paid(JSONObject o, String mode) {
        o.put("status", "2");
        o.put("pay_status", "2");
        o.put("pay_mode", mode);
        o.put("pay_time", Store.now());
    }

    private void record(JSONObject m, String type, String typeMsg, String modes, BigDecimal money, String sn) {
        JSONObject r = new JSONObject(true);
        r.put("uid", m.getString("key_id"));
        r.put("type", type);
        r.put("type_msg", typeMsg);
        r.put("modes", modes);
        r.put("money", Store.money(money));
        r.put("order_sn", sn);
        r.put("add_time", Store.now());
        Store.insert(db.ledger, r);
    }
}
