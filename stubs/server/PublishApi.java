/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * 发布课程：新发布、带 id 修改自己的课程、is_del=1 删除自己的课程。表单在 app 里不做校验，这里全部检查；
 * 课程名由年级和分类得出，上课时间为每个日期 × 所选时间段。
 */
final class PublishApi implements StubServer.Api {
    private static final String ACTIVE = ",1,2,3,4,8,";
    private final Store db;

    PublishApi(Store db) {
        this.db = db;
    }

    @Override
    public Object call(Req q) {
        JSONObject me = q.me();
        if ("1".equals(q.str("is_del"))) {
            JSONObject c = own(q, me);
            for (JSONObject o : Store.where(db.orders, "cs_id", c.get("key_id"))) {
                if (ACTIVE.contains("," + o.getString("status") + ",")) {
                    throw new Fail("该课程还有进行中的订单，不能删除");
                }
            }
            c.put("is_del", "1");
            return q.done("删除成功", null);
        }
        for (JSONObject r : Store.where(db.refunds, "uid", me.get("key_id"))) {
            if (r.getLongValue("add_time") >= Store.midnight(0)) {
                throw new Fail("退款后当天不能发布课程");
            }
        }
        String cat = q.need("cs_cat", "请选择课程分类");
        List<String> cats = db.categoryNames(cat);
        if (cats == null) {
            throw new Fail("课程分类不存在");
        }
        String stage = db.checkStages(q.str("stage"));
        String teacher = q.str("teacher");
        if (teacher != null && !"1".equals(Store.need(db.members, teacher, "老师不存在").getString("role"))) {
            throw new Fail("老师不存在");
        }
        JSONObject slot = Store.need(db.slots, q.str("times_duan_id"), "请选择上课时间段");
        String dates = q.need("dates", "请选择上课日期");
        JSONArray times = new JSONArray();
        for (String d : dates.split(",")) {
            BigDecimal day = Store.dec(d);
            if (day == null || day.longValue() < Store.midnight(0)) {
                throw new Fail("上课日期不能早于今天");
            }
            JSONObject t = new JSONObject(true);
            t.put("key_id", times.size() + 1);
            t.put("dates", day.longValue());
            t.put("sk_tims_duan", slot.getString("key_id"));
            t.put("status", "1");
            times.add(t);
        }
        String address = q.need("sk_address", "请选择上课地点");
        if (Store.dec(q.str("lng")) == null || Store.dec(q.str("lat")) == null) {
            throw new Fail("请选择上课地点");
        }
        String num = q.str("r_num_id");
        if (num == null && "3".equals(me.getString("role"))) {
            throw new Fail("请选择上课人数");
        }
        if (num != null) {
            Store.need(db.classNums, num, "上课人数选项不存在");
        }
        BigDecimal hours = Store.dec(q.need("class_hour", "请输入课时数"));
        if (hours == null || hours.signum() <= 0 || hours.stripTrailingZeros().scale() > 0) {
            throw new Fail("课时数须为正整数");
        }
        BigDecimal price = Store.dec(q.need("price", "请输入课时费"));
        if (price == null || price.signum() <= 0) {
            throw new Fail("课时费须大于0");
        }
        String describe = q.need("describe", "请输入课程介绍");
        String pic = q.image("pic");
        if (pic == null) {
            throw new Fail("请上传课程图片");
        }
        boolean edit = q.str("id") != null;
        JSONObject c = edit ? own(q, me) : new JSONObject(true);
        JSONArray stageNames = db.stageNames(stage);
        c.put("uid", me.getString("key_id"));
        c.put("teacher", teacher == null ? "" : teacher);
        c.put("cs_cat", cat);
        c.put("cs_name", (stageNames.isEmpty() ? "" : stageNames.getString(0)) + cats.get(cats.size() - 1));
        c.put("stage", stage == null ? "" : stage);
        c.put("price", Store.money(price));
        c.put("total_hour", hours.intValue());
        c.put("sk_address", address);
        c.put("lng", q.str("lng"));
        c.put("lat", q.str("lat"));
        c.put("r_num_id", num == null ? "" : num);
        c.put("pic", pic);
        c.put("describe", describe);
        c.put("type", "2");
        c.put("sk_time", times);
        if (!edit) {
            c.put("is_del", "0");
            c.put("add_time", Store.now());
            Store.insert(db.courses, c);
        }
        return q.done(edit ? "修改成功" : "发布成功", null);
    }

    private JSONObject own(Req q, JSONObject me) {
        JSONObject c = Store.need(db.courses, q.str("id"), "课程不存在");
        if (!Store.same(c.get("uid"), me.get("key_id")) || "1".equals(c.getString("is_del"))) {
            throw new Fail("课程不存在");
        }
        return c;
    }
}
