/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的：会员资料及修改、个人主页及修改、机构认证、绑定支付宝、支付密码、消息开关、消息分类与消息、
 * 内容页（关于、帮助、常见问题、支付规则、协议）、意见反馈。
 */
final class MyApi implements StubServer.Api {
    private final Store db;

    MyApi(Store db) {
        this.db = db;
    }

    @Override
    public Object call(Req q) {
        if ("yymember/content".equals(q.action)) {
            return content(q);
        }
        JSONObject me = q.me();
        switch (q.action) {
            case "yymember/member_information":
                return Views.member(db, me);
            case "yymember/edit_personal_data":
                return editProfile(q, me);
            case "yymember/personal_page":
                return homepage(q, me);
            case "yymember/edit_home_data":
                return editHomepage(q, me);
            case "yymember/accredited_institution":
                return applyInstitution(q, me);
            case "yymember/binding_alipay":
                me.put("alipay", q.need("alipay_account", "请输入支付宝账号"));
                me.put("alipay_name", q.need("real_name", "请输入真实姓名"));
                return q.done("绑定成功", null);
            case "yymember/set_paypassword":
                return setPayPassword(q, me);
            case "yymember/edit_paypassword":
                return editPayPassword(q, me);
            case "yymember/set_inform":
                me.put("news_switch", "1".equals(me.getString("news_switch")) ? "2" : "1");
                return q.done("设置成功", me.getString("news_switch"));
            case "yymember/news_cat":
                return newsCats(me);
            case "yymember/news_list":
                return newsList(q, me);
            case "yymember/news_detail":
                return newsDetail(q, me);
            case "yymember/edit_news":
                return deleteNews(q, me);
            default:
                JSONObject f = new JSONObject(true);
                f.put("uid", me.getString("key_id"));
                f.put("content", q.need("content", "请输入反馈内容"));
                f.put("add_time", Store.now());
                Store.insert(db.feedbacks, f);
                return q.done("感谢您的反馈，我们会尽快处理", null);
        }
    }

    /** 只改带来的字段：头像 head_img、封面 default_img、昵称、性别 1/2、年级 id */
    private Object editProfile(Req q, JSONObject me) {
        String head = q.image("head_img");
        String cover = q.image("default_img");
        String nickname = q.str("nickname") == null ? null : q.str("nickname").trim();
        String sex = sex(q);
        String stage = db.checkStages(q.str("stage"));
        if (head == null && cover == null && (nickname == null || nickname.isEmpty()) && sex == null
                && stage == null) {
            throw new Fail("没有要修改的资料");
        }
        put(me, "head_pic", head);
        put(me, "default_img", cover);
        put(me, "nickname", nickname == null || nickname.isEmpty() ? null : nickname);
        put(me, "sex", sex);
        put(me, "stage", stage);
        return q.done("修改成功", null);
    }

    private static void put(JSONObject m, String field, String value) {
        if (value != null) {
            m.put(field, value);
        }
    }

    private static String sex(Req q) {
        String sex = q.str("sex");
        if (sex != null && !sex.matches("[12]")) {
            throw new Fail("性别有误");
        }
        return sex;
    }

    /** 有 look_id 时为该会员的主页，带我是否收藏了他（collect_status 1/0）；否则为我自己的主页 */
    private Object homepage(Req q, JSONObject me) {
        String look = q.str("look_id");
        if (look == null) {
            return Views.homepage(db, me);
        }
        JSONObject m = Store.need(db.members, look, "该用户不存在");
        JSONObject v = Views.homepage(db, m);
        int collected = 0;
        for (JSONObject c : Store.where(db.collects, "uid", me.get("key_id"))) {
            if (Store.same(c.get("be_uid"), m.get("key_id"))) {
                collected = 1;
            }
        }
        v.put("collect_status", collected);
        return v;
    }

    /**
     * 修改主页：图片、名称（主页显示的 real_name）、性别、年级、主页联系电话（不是登录手机号，
     * 不改账号）、机构简介 profile。
     */
    private Object editHomepage(Req q, JSONObject me) {
        String img = q.image("home_img");
        String name = q.str("nickname") == null ? null : q.str("nickname").trim();
        String sex = sex(q);
        String stage = db.checkStages(q.str("stage"));
        String mobile = q.str("mobile") == null ? null : q.str("mobile").trim();
        String profile = q.str("profile");
        if (mobile != null && !mobile.matches("[0-9-]{7,20}")) {
            throw new Fail("请输入正确的联系电话");
        }
        if (img == null && (name == null || name.isEmpty()) && sex == null && stage == null && mobile == null
                && profile == null) {
            throw new Fail("没有要修改的资料");
        }
        put(me, "home_img", img);
        put(me, "real_name", name == null || name.isEmpty() ? null : name);
        put(me, "sex", sex);
        put(me, "stage", stage);
        put(me, "home_mobile", mobile);
        put(me, "introduce", profile);
        return q.done("修改成功", null);
    }

    /** 机构认证申请：从未申请或未通过时才可申请，提交后为审核中（tstatus 2），由后台审核 */
    private Object applyInstitution(Req q, JSONObject me) {
        String tstatus = Views.text(me, "tstatus");
        if (!tstatus.isEmpty() && !"3".equals(tstatus)) {
            throw new Fail(Views.member(db, me).getString("tstatus_msg"));
        }
        JSONObject a = new JSONObject(true);
        a.put("uid", me.getString("key_id"));
        a.put("name", q.need("name", "请输入机构名称"));
        a.put("real_name", q.need("real_name", "请输入真实姓名"));
        a.put("id_card", q.need("id_card", "请输入身份证号"));
        a.put("address", q.need("address", "请输入机构地址"));
        if (!a.getString("id_card").matches("\\d{17}[\\dXx]")) {
            throw new Fail("身份证号格式不正确");
        }
        String license = q.image("license");
        if (license == null) {
            throw new Fail("请上传营业执照");
        }
        a.put("license", license);
        a.put("status", "2");
        a.put("add_time", Store.now());
        Store.insert(db.institutions, a);
        me.put("tstatus", "2");
        return q.done("申请已提交，请等待审核", null);
    }

    private Object setPayPassword(Req q, JSONObject me) {
        if (!Views.text(me, "pay_password").isEmpty()) {
            throw new Fail("已设置过支付密码，请修改支付密码");
        }
        String psw = payPassword(q, "paypassword");
        if (!psw.equals(q.need("confirm_paypassword", "请再次输入支付密码"))) {
            throw new Fail("两次输入的支付密码不一致");
        }
        me.put("pay_password", psw);
        return q.done("支付密码设置成功", null);
    }

    private Object editPayPassword(Req q, JSONObject me) {
        if (Views.text(me, "pay_password").isEmpty()) {
            throw new Fail("请先设置支付密码");
        }
        if (!me.getString("pay_password").equals(q.need("old_paypassword", "请输入原支付密码"))) {
            throw new Fail("原支付密码错误");
        }
        me.put("pay_password", payPassword(q, "paypassword"));
        return q.done("支付密码修改成功", null);
    }

    private static String payPassword(Req q, String name) {
        String psw = q.need(name, "请输入支付密码");
        if (!psw.matches("\\d{6}")) {
            throw new Fail("支付密码须为6位数字");
        }
        return psw;
    }

    // ---------- 消息：uid "0" 为发给所有人；read_by / del_by 记下已读、已删除的会员 ----------

    private List<JSONObject> visibleNews(JSONObject me, Object cat) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject n : Store.rows(db.news)) {
            if ((Store.same(n.get("uid"), "0") || Store.same(n.get("uid"), me.get("key_id")))
                    && !has(n, "del_by", me) && (cat == null || Store.same(n.get("type"), cat))) {
                rows.add(n);
            }
        }
        Views.sortBy(rows, "add_time", true);
        return rows;
    }

    private static boolean has(JSONObject news, String field, JSONObject me) {
        JSONArray ids = news.getJSONArray(field);
        return ids != null && ids.contains(me.getString("key_id"));
    }

    private static void mark(JSONObject news, String field, JSONObject me) {
        if (!has(news, field, me)) {
            if (news.getJSONArray(field) == null) {
                news.put(field, new JSONArray());
            }
            news.getJSONArray(field).add(me.getString("key_id"));
        }
    }

    /** 各消息分类：最新一条的标题、未读条数 */
    private Object newsCats(JSONObject me) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject cat : Store.rows(db.newsCats)) {
            List<JSONObject> news = visibleNews(me, cat.get("key_id"));
            int unread = 0;
            for (JSONObject n : news) {
                unread += has(n, "read_by", me) ? 0 : 1;
            }
            JSONObject v = Views.copy(cat, "key_id", "name", "icon");
            v.put("title", news.isEmpty() ? "" : news.get(0).getString("title"));
            v.put("count_num", unread);
            rows.add(v);
        }
        return rows;
    }

    private Object newsList(Req q, JSONObject me) {
        JSONObject cat = Store.need(db.newsCats, q.str("type"), "消息分类不存在");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject n : visibleNews(me, cat.get("key_id"))) {
            JSONObject v = Views.copy(n, "key_id", "title", "content", "type", "is_ts", "add_time");
            boolean read = has(n, "read_by", me);
            v.put("uid", me.getString("key_id"));
            v.put("is_yd", read ? "1" : "2");
            v.put("is_yd_msg", read ? "已读" : "未读");
            v.put("is_ts_msg", "1".equals(n.getString("is_ts")) ? "已推送" : "未推送");
            v.put("type_msg", cat.getString("name"));
            v.put("add_time_format", Store.time(n.get("add_time")));
            rows.add(v);
        }
        return q.paged(rows);
    }

    /** 读一条消息，同时记为已读 */
    private Object newsDetail(Req q, JSONObject me) {
        String id = q.need("news_id", "消息不存在");
        for (JSONObject n : visibleNews(me, null)) {
            if (Store.same(n.get("key_id"), id)) {
                mark(n, "read_by", me);
                return Views.copy(n, "key_id", "title", "content");
            }
        }
        throw new Fail("消息不存在");
    }

    private Object deleteNews(Req q, JSONObject me) {
        String ids = "," + q.need("news_id", "请选择删除项").replace(" ", "") + ",";
        int n = 0;
        for (JSONObject news : visibleNews(me, null)) {
            if (ids.contains("," + news.getString("key_id") + ",")) {
                mark(news, "del_by", me);
                n++;
            }
        }
        if (n == 0) {
            throw new Fail("要删除的消息不存在");
        }
        return q.done("删除成功", null);
    }

    /** 内容页：1 关于我们，2 使用帮助，3 常见问题，7 支付规则，8 用户协议；没给类型时为关于我们 */
    private Object content(Req q) {
        String type = q.str("type") == null ? "1" : q.str("type");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : Store.where(db.contents, "type", type)) {
            rows.add(Views.copy(c, "key_id", "type", "title", "content"));
        }
        if (rows.isEmpty()) {
            throw new Fail("内容不存在");
        }
        Views.sortBy(rows, "key_id", false);
        return rows;
    }
}
