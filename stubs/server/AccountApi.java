/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;

/**
 * 账户：登录、短信验证码、注册、找回密码、修改密码、换绑手机号、账号申诉。
 * 验证码用途：1 注册，2 找回密码，3 换手机号，6 修改密码。
 */
final class AccountApi implements StubServer.Api {
    private final Store db;

    AccountApi(Store db) {
        this.db = db;
    }

    @Override
    public Object call(Req q) {
        switch (q.action) {
            case "yymember/login":
                return login(q);
            case "yymember/sendcode":
                return sendCode(q);
            case "yymember/register":
                return register(q);
            case "yymember/getpassword":
                return findPassword(q);
            case "yymember/edit_password":
                return editPassword(q);
            case "yymember/edit_mobile":
                return editMobile(q);
            default:
                return appeal(q);
        }
    }

    /** 手机号 + 密码登录；学生端只让学生和机构登录。回会员资料和 uid、token */
    private Object login(Req q) {
        String mobile = q.need("mobile", "请输入手机号");
        String password = q.need("password", "请输入密码");
        JSONObject m = db.memberByMobile(mobile);
        if (m == null || !password.equals(m.getString("password"))) {
            throw new Fail("手机号或密码错误");
        }
        if ("1".equals(m.getString("role"))) {
            throw new Fail("教师账号请使用教师端登录");
        }
        return q.done("登录成功", signIn(q, m));
    }

    /** 记下位置和登录时间，没有 token 时发一个，回会员资料加 token */
    private JSONObject signIn(Req q, JSONObject m) {
        if (q.str("lng") != null && q.str("lat") != null) {
            m.put("lng", q.str("lng"));
            m.put("lat", q.str("lat"));
        }
        m.put("login_time", Store.now());
        if (Views.text(m, "token").isEmpty()) {
            m.put("token", new BigInteger(130, db.random).toString(32));
        }
        JSONObject v = Views.member(db, m);
        v.put("token", m.getString("token"));
        return v;
    }

    private Object sendCode(Req q) {
        String mobile = mobile(q);
        String type = q.need("type", "验证码类型有误");
        if (!type.matches("[1236]")) {
            throw new Fail("验证码类型有误");
        }
        JSONObject me = "3".equals(type) || "6".equals(type) ? q.me() : null;
        JSONObject owner = db.memberByMobile(mobile);
        if ("1".equals(type) && owner != null) {
            throw new Fail("该手机号已注册");
        } else if ("2".equals(type) && owner == null) {
            throw new Fail("该手机号未注册");
        } else if ("3".equals(type) && owner != null) {
            throw new Fail(owner == me ? "新手机号不能与原手机号相同" : "该手机号已被其他账号使用");
        } else if ("6".equals(type) && owner != me) {
            throw new Fail("手机号与当前账号不符");
        }
        db.sendCode(mobile, type);
        return q.done("验证码已发送", null);
    }

    private Object register(Req q) {
        String mobile = mobile(q);
        String code = q.str("code");
        String password = password(q, "password");
        if (db.memberByMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        db.checkCode(mobile, "1", code);
        JSONObject m = new JSONObject(true);
        m.put("mobile", mobile);
        m.put("password", password);
        m.put("pay_password", "");
        m.put("role", "2");
        m.put("nickname", "用户" + mobile.substring(7));
        m.put("real_name", "");
        m.put("sex", "");
        m.put("head_pic", "");
        m.put("default_img", "");
        m.put("home_img", "");
        m.put("stage", "");
        m.put("tstatus", "");
        m.put("status", "0");
        m.put("news_switch", "1");
        m.put("balance", "0.00");
        m.put("free_balance", "0.00");
        m.put("add_time", Store.now());
        Store.insert(db.members, m);
        return q.done("注册成功", signIn(q, m));
    }

    private Object findPassword(Req q) {
        String mobile = mobile(q);
        String code = q.str("code");
        String password = password(q, "newpassword");
        JSONObject m = db.memberByMobile(mobile);
        if (m == null) {
            throw new Fail("该手机号未注册");
        }
        db.checkCode(mobile, "2", code);
        m.put("password", password);
        m.remove("token");
        return q.done("密码已重置，请重新登录", null);
    }

    private Object editPassword(Req q) {
        JSONObject m = q.me();
        String code = q.str("code");
        String password = password(q, "newpassword");
        db.checkCode(m.getString("mobile"), "6", code);
        m.put("password", password);
        return q.done("密码修改成功", null);
    }

    private Object editMobile(Req q) {
        JSONObject m = q.me();
        String mobile = mobile(q);
        JSONObject owner = db.memberByMobile(mobile);
        if (owner != null) {
            throw new Fail(owner == m ? "新手机号不能与原手机号相同" : "该手机号已被其他账号使用");
        }
        db.checkCode(mobile, "3", q.str("code"));
        m.put("mobile", mobile);
        return q.done("手机号修改成功", null);
    }

    /** 账号申诉：存起来等人工审核 */
    private Object appeal(Req q) {
        JSONObject a = new JSONObject(true);
        a.put("real_name", q.need("real_name", "请输入真实姓名"));
        a.put("id_card", q.need("id_card", "请输入身份证号"));
        a.put("mobile", q.need("mobile", "请输入手机号"));
        a.put("address", q.need("address", "请输入联系地址"));
        if (!a.getString("id_card").matches("\\d{17}[\\dXx]")) {
            throw new Fail("身份证号格式不正确");
        }
        if (q.str("oldpassword") == null && q.str("twooldpasswoed") == null) {
            throw new Fail("请至少填写一个曾用密码");
        }
        for (String f : new String[]{"oldpassword", "twooldpasswoed", "email"}) {
            a.put(f, q.str(f) == null ? "" : q.str(f));
        }
        JSONObject m = db.memberByMobile(a.getString("mobile"));
        a.put("uid", m == null ? "" : m.getString("key_id"));
        a.put("status", "1");
        a.put("add_time", Store.now());
        Store.insert(db.appeals, a);
        return q.done("申诉已提交，请等待审核", null);
    }

    private static String mobile(Req q) {
        String mobile = q.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(Req q, String name) {
        String password = q.need(name, "请输入密码");
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail("密码长度为6-20位");
        }
        return password;
    }
}
