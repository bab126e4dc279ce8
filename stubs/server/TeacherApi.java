/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的老师：老师列表、收藏（同一路径，有则取消、无则收藏）与收藏列表、老师收到的评价、
 * 我的评价及删除、投诉老师与我的投诉列表及删除。
 */
final class TeacherApi implements StubServer.Api {
    private static final String ACTIVE = ",2,3,4,";
    private final Store db;

    TeacherApi(Store db) {
        this.db = db;
    }

    @Override
    public Object call(Req q) {
        JSONObject me = q.me();
        switch (q.action) {
            case "yymember/my_teacher":
                return teachers(q, me);
            case "yymember/member_collect":
                return collect(q, me);
            case "yymember/collect_list":
                List<JSONObject> collected = new ArrayList<JSONObject>();
                for (JSONObject c : Store.where(db.collects, "uid", me.get("key_id"))) {
                    JSONObject t = Store.byId(db.members, c.get("be_uid"));
                    if (t != null) {
                        JSONObject v = Views.teacher(db, t);
                        v.put("key_id", c.getIntValue("key_id"));
                        v.put("be_uid", t.getString("key_id"));
                        v.put("add_time", c.get("add_time"));
                        collected.add(v);
                    }
                }
                Views.sortBy(collected, "add_time", true);
                return q.paged(collected);
            case "yymember/home_comment":
                return comments(q, "be_id", q.need("teacher_id", "老师不存在"));
            case "yymember/member_comment":
                return comments(q, "uid", me.getString("key_id"));
            case "yymember/edit_comment":
                return delete(q, me, "comment_id", db.comments, "id_del", "请选择删除项");
            case "yymember/complaints":
                return complain(q, me);
            case "yymember/complaints_list":
                return complaints(q, me);
            default:
                return delete(q, me, "complaints_id", db.complaints, "is_del", "请选择要删除的投诉");
        }
    }

    /**
     * 我订单里的老师（每人一行，status 为和他最近一笔订单的状态，只在订单进行中时给出电话），
     * 再加上我发布的课程里指定的老师。
     */
    private Object teachers(Req q, JSONObject me) {
        List<JSONObject> orders = Store.where(db.orders, "uid", me.get("key_id"));
        Views.sortBy(orders, "add_time", true);
        Map<String, String> status = new LinkedHashMap<String, String>();
        for (JSONObject o : orders) {
            if (!status.containsKey(o.getString("teacher"))) {
                status.put(o.getString("teacher"), o.getString("status"));
            }
        }
        for (JSONObject c : Store.where(db.courses, "uid", me.get("key_id"))) {
            if (!Views.text(c, "teacher").isEmpty() && !status.containsKey(c.getString("teacher"))) {
                status.put(c.getString("teacher"), "");
            }
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Map.Entry<String, String> e : status.entrySet()) {
            JSONObject t = Store.byId(db.members, e.getKey());
            if (t != null) {
                JSONObject v = Views.teacher(db, t);
                v.put("status", e.getValue());
                if (!ACTIVE.contains("," + e.getValue() + ",")) {
                    v.put("mobile", "");
                }
                rows.add(v);
            }
        }
        return q.paged(rows);
    }

    /** 收藏与取消收藏是同一个请求：已收藏则取消，否则收藏；data.collect_status 1 已收藏、0 未收藏 */
    private Object collect(Req q, JSONObject me) {
        JSONObject t = Store.need(db.members, q.str("be_uid"), "该老师不存在");
        if (t == me) {
            throw new Fail("不能收藏自己");
        }
        JSONObject row = null;
        for (JSONObject c : Store.where(db.collects, "uid", me.get("key_id"))) {
            if (Store.same(c.get("be_uid"), t.get("key_id"))) {
                row = c;
            }
        }
        JSONObject v = new JSONObject();
        if (row != null) {
            db.collects.remove(row);
            v.put("collect_status", 0);
            return q.done("取消收藏成功", v);
        }
        row = new JSONObject(true);
        row.put("uid", me.getString("key_id"));
        row.put("be_uid", t.getString("key_id"));
        row.put("add_time", Store.now());
        Store.insert(db.collects, row);
        v.put("collect_status", 1);
        return q.done("收藏成功", v);
    }

    private Object comments(Req q, String field, String id) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : Store.where(db.comments, field, id)) {
            if (!"1".equals(c.getString("id_del"))) {
                rows.add(Views.comment(db, c));
            }
        }
        Views.sortBy(rows, "add_time", true);
        return q.paged(rows);
    }

    /** 把逗号分隔的这些 id 中属于我的行标为删除 */
    private Object delete(Req q, JSONObject me, String param, com.alibaba.fastjson.JSONArray list, String flag,
                          String none) {
        String ids = q.need(param, none);
        int n = 0;
        for (String id : ids.split(",")) {
            JSONObject row = Store.byId(list, id.trim());
            if (row != null && Store.same(row.get("uid"), me.get("key_id")) && !"1".equals(row.getString(flag))) {
                row.put(flag, "1");
                n++;
            }
        }
        if (n == 0) {
            throw new Fail("要删除的内容不存在");
        }
        return q.done("删除成功", null);
    }

    private Object complain(Req q, JSONObject me) {
        JSONObject t = Store.need(db.members, q.need("be_id", "请选择你要投诉的老师"), "该老师不存在");
        JSONObject c = new JSONObject(true);
        c.put("uid", me.getString("key_id"));
        c.put("be_id", t.getString("key_id"));
        c.put("content", q.need("content", "请输入投诉内容"));
        String img = q.image("img");
        c.put("img", img == null ? "" : img);
        c.put("type", "1");
        c.put("is_del", "0");
        c.put("add_time", Store.now());
        Store.insert(db.complaints, c);
        return q.done("投诉已提交，我们会尽快处理", null);
    }

    private Object complaints(Req q, JSONObject me) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : Store.where(db.complaints, "uid", me.get("key_id"))) {
            if (!"1".equals(c.getString("is_del"))) {
                JSONObject v = Views.copy(c, "key_id", "be_id", "content", "img", "type", "add_time");
                JSONObject t = Store.byId(db.members, c.get("be_id"));
                v.put("nickname", t == null ? "" : t.getString("nickname"));
                v.put("type_msg", "投诉老师");
                v.put("add_time_format", Store.time(c.get("add_time")));
                rows.add(v);
            }
        }
        Views.sortBy(rows, "add_time", true);
        return q.paged(rows);
    }
}
