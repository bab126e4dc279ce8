/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程订单：预约（生成待付款订单）、按标签分页列出、取消、开始上课、结束上课、删除、申请退款、评价。
 * 订单状态：1 待付款，2 已付款，3 已接课，4 上课中，5 待评价，6 已评价，7 已取消，8 退款中，9 已退款，
 * 10 退款未通过。接课、结课、退款审核由老师或后台完成，在种子数据里体现。
 */
final class OrderApi implements StubServer.Api {
    /** 订单列表标签 0 全部、1 已接课程、2 已完成课程、3 退款 所含的状态 */
    private static final String[] TABS = {",1,2,3,4,5,6,7,8,9,10,", ",1,2,3,4,", ",5,6,7,", ",8,9,10,"};
    private final Store db;

    OrderApi(Store db) {
        this.db = db;
    }

    @Override
    public Object call(Req q) {
        JSONObject me = q.me();
        switch (q.action) {
            case "yyorder/coursessignup":
                return signUp(q, me);
            case "yyorder/orderlist":
                return list(q, me);
            case "yyorder/ucancelorders":
                return cancel(q, me);
            case "yyorder/startteaching":
                return start(q, me);
            case "yyorder/end_classhour":
                return end(q, me);
            case "yyorder/orderdel":
                JSONObject o = mine(q, me, "o_id");
                if (!",5,6,7,".contains("," + o.getString("status") + ",")) {
                    throw new Fail("只能删除已完成或已取消的课程");
                }
                o.put("u_is_del", "1");
                return q.done("删除成功", null);
            case "yyorder/refunds":
                return refund(q, me);
            default:
                return evaluate(q, me);
        }
    }

    /** 我自己的、没删除的订单 */
    private JSONObject mine(Req q, JSONObject me, String param) {
        JSONObject o = Store.need(db.orders, q.str(param), "订单不存在");
        if (!Store.same(o.get("uid"), me.get("key_id")) || "1".equals(o.getString("u_is_del"))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** 预约：沿用我对这门课尚未付款的订单，没有就新建；总价 = 课时费 × 课时数 */
    private Object signUp(Req q, JSONObject me) {
        JSONObject c = Store.need(db.courses, q.str("cs_id"), "课程不存在");
        if (Store.same(c.get("uid"), me.get("key_id"))) {
            throw new Fail("不能预约自己发布的课程");
        }
        if (!Views.bookable(db, c)) {
            throw new Fail("该课程已结束或已下架，不能预约");
        }
        JSONObject o = null;
        for (JSONObject x : Store.where(db.orders, "cs_id", c.get("key_id"))) {
            if (Store.same(x.get("uid"), me.get("key_id")) && "1".equals(x.getString("status"))
                    && !"1".equals(x.getString("u_is_del"))) {
                o = x;
            }
        }
        if (o == null) {
            BigDecimal price = Store.dec(c.get("price"));
            o = new JSONObject(true);
            o.put("order_sn", db.orderSn());
            o.put("uid", me.getString("key_id"));
            o.put("cs_id", c.getString("key_id"));
            o.put("teacher", Views.text(c, "teacher").isEmpty() ? c.getString("uid") : c.getString("teacher"));
            o.put("price", Store.money(price));
            o.put("total_hour", c.getIntValue("total_hour"));
            o.put("total_price", Store.money(price.multiply(new BigDecimal(c.getIntValue("total_hour")))));
            o.put("wc_hour", 0);
            o.put("status", "1");
            o.put("pay_status", "1");
            o.put("pay_mode", "");
            o.put("is_start_status", 1);
            o.put("class_status", "");
            o.put("button_status", 0);
            o.put("setout", "");
            o.put("outline", "");
            o.put("u_is_del", "0");
            o.put("t_is_del", "0");
            o.put("add_time", Store.now());
            Store.insert(db.orders, o);
        }
        JSONObject v = Views.copy(o, "key_id", "order_sn", "total_price");
        return q.done("预约成功，请尽快付款", v);
    }

    private Object list(Req q, JSONObject me) {
        int tab = "1".equals(q.str("status")) ? 1 : "2".equals(q.str("status")) ? 2 : "3".equals(q.str("status")) ? 3 : 0;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : Store.where(db.orders, "uid", me.get("key_id"))) {
            if (!"1".equals(o.getString("u_is_del")) && TABS[tab].contains("," + o.getString("status") + ",")) {
                rows.add(Views.order(db, o));
            }
        }
        Views.sortBy(rows, "add_time", true);
        return q.paged(rows);
    }

    /** 待付款的订单下单 30 分钟内可以取消 */
    private Object cancel(Req q, JSONObject me) {
        JSONObject o = mine(q, me, "o_id");
        if (!"1".equals(o.getString("status"))) {
            throw new Fail("只有待付款的课程可以取消");
        }
        if (Store.now() - o.getLongValue("add_time") > 30 * 60) {
            throw new Fail("下单已超过30分钟，不能取消课程");
        }
        o.put("status", "7");
        return q.done("取消成功", null);
    }

    private Object start(Req q, JSONObject me) {
        JSONObject o = mine(q, me, "o_id");
        if (!",2,3,4,".contains("," + o.getString("status") + ",")) {
            throw new Fail("当前课程不能开始上课");
        }
        if (o.getIntValue("is_start_status") == 2) {
            throw new Fail("正在上课中");
        }
        if (o.getIntValue("button_status") == 2 || o.getIntValue("wc_hour") >= o.getIntValue("total_hour")) {
            throw new Fail("课程已完成，等待老师结束课程");
        }
        o.put("status", "4");
        o.put("class_status", "1");
        o.put("is_start_status", 2);
        o.put("sj_ks_time", Store.now());
        return q.done("已开始上课", null);
    }

    /** 结束一次课：已上课时加一，上满总课时后等待老师结束课程 */
    private Object end(Req q, JSONObject me) {
        JSONObject o = mine(q, me, "order_id");
        if (!"4".equals(o.getString("status")) || o.getIntValue("is_start_status") != 2) {
            throw new Fail("课程还没有开始上课");
        }
        int done = o.getIntValue("wc_hour") + 1;
        o.put("wc_hour", done);
        o.put("is_start_status", 1);
        o.put("class_status", "2");
        o.put("sj_end_time", Store.now());
        if (done >= o.getIntValue("total_hour")) {
            o.put("button_status", 2);
        }
        return q.done("已结束上课", null);
    }

    /** 退款申请：已付款且未结课的订单，填写原因，可附图片；订单进入退款中，等后台审核 */
    private Object refund(Req q, JSONObject me) {
        JSONObject o = mine(q, me, "o_id");
        if (!",2,3,4,".contains("," + o.getString("status") + ",") || !"2".equals(o.getString("pay_status"))) {
            throw new Fail("当前订单不能退款");
        }
        String content = q.need("content", "请填写退款原因");
        String pic = q.image("pic");
        JSONObject r = new JSONObject(true);
        r.put("uid", me.getString("key_id"));
        r.put("order_id", o.getString("key_id"));
        r.put("order_sn", o.getString("order_sn"));
        r.put("money", o.getString("total_price"));
        r.put("content", content);
        r.put("pic", pic == null ? "" : pic);
        r.put("status", "1");
        r.put("add_time", Store.now());
        Store.insert(db.refunds, r);
        o.put("status", "8");
        // 不另给提示语：app 收到后自己弹出“提交成功，我们会尽快审核！”
        return q.done("成功", null);
    }

    /** 评价待评价的订单：满意 1 / 不满意 2 加内容，评给订单的老师，订单变为已评价 */
    private Object evaluate(Req q, JSONObject me) {
        JSONObject o = mine(q, me, "order_id");
        if ("6".equals(o.getString("status"))) {
            throw new Fail("该课程已评价");
        }
        if (!"5".equals(o.getString("status"))) {
            throw new Fail("课程结束后才能评价");
        }
        String type = q.need("type", "请选择满意度");
        if (!type.matches("[12]")) {
            throw new Fail("请选择满意度");
        }
        JSONObject c = new JSONObject(true);
        c.put("uid", me.getString("key_id"));
        c.put("order_id", o.getString("key_id"));
        c.put("be_id", o.getString("teacher"));
        c.put("cs_id", o.getString("cs_id"));
        c.put("is_sct", type);
        c.put("content", q.need("content", "请输入评价内容"));
        c.put("id_del", "0");
        c.put("add_time", Store.now());
        Store.insert(db.comments, c);
        o.put("status", "6");
        return q.done("评价成功", null);
    }
}
