/* Part of the stand-in for the app's PHP backend (stubs/server): its in-memory state. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 后台的全部数据，放在内存里：启动时从 seed.json 读入，之后由各接口改动；测试可以直接读取、改动这些列表。
 * 每行是一个 JSONObject，字段名与接口一致，行号为 key_id；时间都是秒。种子里以 "_ago" 结尾的字段是
 * “几分钟前”，以 "_day" 结尾的是“今天起第几天的零点”，读入时换成去掉后缀的时间字段。
 */
public final class Store {
    public final JSONArray members, stages, categories, slots, classNums, courses, orders, comments, collects,
            complaints, feedbacks, appeals, institutions, newsCats, news, contents, subjects, questions,
            banners, hotWords, searches, ledger, recharges, payments, refunds;
    /** 站点配置：telephone、time、copyright、agency_fee */
    public final JSONObject config;
    /** 短信验证码：手机号#用途 -> {验证码, 发送时间} */
    private final Map<String, String[]> sms = new HashMap<String, String[]>();
    private final File fileDir;
    final Random random = new SecureRandom();

    Store(JSONObject seed, File fileDir) throws IOException {
        this.fileDir = fileDir;
        resolveTimes(seed);
        members = list(seed, "members");
        stages = list(seed, "stages");
        categories = list(seed, "categories");
        slots = list(seed, "slots");
        classNums = list(seed, "classNums");
        courses = list(seed, "courses");
        orders = list(seed, "orders");
        comments = list(seed, "comments");
        collects = list(seed, "collects");
        complaints = list(seed, "complaints");
        feedbacks = list(seed, "feedbacks");
        appeals = list(seed, "appeals");
        institutions = list(seed, "institutions");
        newsCats = list(seed, "newsCats");
        news = list(seed, "news");
        contents = list(seed, "contents");
        subjects = list(seed, "subjects");
        questions = list(seed, "questions");
        banners = list(seed, "banners");
        hotWords = list(seed, "hotWords");
        searches = list(seed, "searches");
        ledger = list(seed, "ledger");
        recharges = list(seed, "recharges");
        payments = list(seed, "payments");
        refunds = list(seed, "refunds");
        config = seed.containsKey("config") ? seed.getJSONObject("config") : new JSONObject();
        JSONObject files = seed.getJSONObject("files");
        if (files != null) {
            for (String path : files.keySet()) {
                String v = files.getString(path);
                writeFile(path, v.startsWith("data:") ? Base64.getDecoder().decode(v.substring(v.indexOf(',') + 1))
                        : v.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** 读种子：系统属性 stubserver.seed 指定的文件，否则 stubs/server/seed.json，否则类路径上的 /seed.json */
    static Store load() throws IOException {
        String name = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        File f = new File(name);
        byte[] data;
        if (f.isFile()) {
            data = Files.readAllBytes(f.toPath());
        } else {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) {
                throw new FileNotFoundException(name);
            }
            data = Req.readAll(in);
        }
        return new Store(JSON.parseObject(new String(data, StandardCharsets.UTF_8)),
                Files.createTempDirectory("stubserver").toFile());
    }

    private static JSONArray list(JSONObject seed, String name) {
        return seed.containsKey(name) ? seed.getJSONArray(name) : new JSONArray();
    }

    private static void resolveTimes(Object node) {
        if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                resolveTimes(o);
            }
        } else if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (String k : new ArrayList<String>(o.keySet())) {
                if (k.endsWith("_ago")) {
                    o.put(k.substring(0, k.length() - 4), now() - o.getLongValue(k) * 60);
                    o.remove(k);
                } else if (k.endsWith("_day")) {
                    o.put(k.substring(0, k.length() - 4), midnight(o.getIntValue(k)));
                    o.remove(k);
                } else {
                    resolveTimes(o.get(k));
                }
            }
        }
    }

    // ---------- 查找 ----------

    static List<JSONObject> rows(JSONArray list) {
        List<JSONObject> r = new ArrayList<JSONObject>();
        for (int i = 0; i < list.size(); i++) {
            r.add(list.getJSONObject(i));
        }
        return r;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static JSONObject byId(JSONArray list, Object id) {
        return find(list, "key_id", id);
    }

    static JSONObject find(JSONArray list, String field, Object value) {
        for (JSONObject o : rows(list)) {
            if (same(o.get(field), value)) {
                return o;
            }
        }
        return null;
    }

    static List<JSONObject> where(JSONArray list, String field, Object value) {
        List<JSONObject> r = new ArrayList<JSONObject>();
        for (JSONObject o : rows(list)) {
            if (same(o.get(field), value)) {
                r.add(o);
            }
        }
        return r;
    }

    /** 找不到就以 msg 拒绝 */
    static JSONObject need(JSONArray list, Object id, String msg) {
        JSONObject o = id == null ? null : byId(list, id);
        if (o == null) {
            throw new Fail(msg);
        }
        return o;
    }

    /** 加一行，给它下一个 key_id */
    static JSONObject insert(JSONArray list, JSONObject row) {
        int max = 0;
        for (JSONObject o : rows(list)) {
            max = Math.max(max, o.getIntValue("key_id"));
        }
        row.put("key_id", max + 1);
        list.add(row);
        return row;
    }

    JSONObject memberByMobile(String mobile) {
        return find(members, "mobile", mobile);
    }

    /** 以逗号分隔的年级 id 换成年级名称 */
    JSONArray stageNames(String ids) {
        JSONArray names = new JSONArray();
        if (ids != null) {
            for (String id : ids.split(",")) {
                JSONObject s = byId(stages, id.trim());
                if (s != null) {
                    names.add(s.getString("stage"));
                }
            }
        }
        return names;
    }

    /** 校验以逗号分隔的年级 id 都存在 */
    String checkStages(String ids) {
        if (ids != null && stageNames(ids).size() != ids.split(",").length) {
            throw new Fail("所选年级不存在");
        }
        return ids;
    }

    /** 新的订单号：时间 + 4 位随机数 */
    String orderSn() {
        return fmt(now(), "yyyyMMddHHmmss") + (1000 + random.nextInt(9000));
    }

    /** 分类路径 "1,12" 中各级分类的名称；有不存在的 id 时返回 null */
    List<String> categoryNames(String path) {
        List<String> names = new ArrayList<String>();
        JSONArray level = categories;
        for (String id : path.split(",")) {
            JSONObject c = level == null ? null : byId(level, id.trim());
            if (c == null) {
                return null;
            }
            names.add(c.getString("name"));
            level = c.getJSONArray("subcat");
        }
        return names;
    }

    // ---------- 时间与金额 ----------

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** 今天起第 days 天的零点 */
    static long midnight(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000;
    }

    /** 秒数按 pattern 格式化；没有时间时为 "" */
    static String fmt(Object secs, String pattern) {
        long s = secs == null ? 0 : Long.parseLong(String.valueOf(secs));
        return s <= 0 ? "" : new SimpleDateFormat(pattern).format(new Date(s * 1000));
    }

    static String time(Object secs) {
        return fmt(secs, "yyyy-MM-dd HH:mm");
    }

    static String day(Object secs) {
        return fmt(secs, "yyyy-MM-dd");
    }

    /** 数字文本换成 BigDecimal；不是数字时为 null */
    static BigDecimal dec(Object v) {
        try {
            return v == null ? null : new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------- 短信网关（替身）----------

    /** 为手机号和用途生成验证码，记下以备校验，并写进日志；60 秒内不重发 */
    String sendCode(String mobile, String type) {
        String key = mobile + "#" + type;
        String[] old = sms.get(key);
        if (old != null && now() - Long.parseLong(old[1]) < 60) {
            throw new Fail("验证码已发送，请60秒后再试");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        sms.put(key, new String[]{code, String.valueOf(now())});
        // Unlike a real SMS gateway, this sends nothing to the phone. The code only goes to the
        // server log and the in-memory map, and tests read it back with smsCode.
        StubServer.log("短信验证码 手机号 " + mobile + " 用途 " + type + " 验证码 " + code);
        return code;
    }

    /** 校验并用掉验证码（10 分钟内有效） */
    void checkCode(String mobile, String type, String code) {
        String[] sent = sms.get(mobile + "#" + type);
        if (code == null) {
            throw new Fail("请输入验证码");
        }
        if (sent == null || !sent[0].equals(code.trim())) {
            throw new Fail("验证码错误");
        }
        if (now() - Long.parseLong(sent[1]) > 600) {
            throw new Fail("验证码已过期，请重新获取");
        }
        sms.remove(mobile + "#" + type);
    }

    /** 最近发给该手机号、该用途而还没用掉的验证码（测试读取用，如同读短信） */
    public String smsCode(String mobile, String type) {
        String[] sent = sms.get(mobile + "#" + type);
        return sent == null ? null : sent[0];
    }

    // ---------- 文件 ----------

    /** 存一个上传的文件，返回以 "/" 开头、在主机下可取回的路径 */
    String saveUpload(byte[] data, String ext) throws IOException {
        String path = "/uploads/" + fmt(now(), "yyyyMMdd") + "/" + Long.toHexString(random.nextLong()) + "." + ext;
        writeFile(path, data);
        return path;
    }

    private void writeFile(String path, byte[] data) throws IOException {
        File f = new File(fileDir, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    /** 主机下的路径对应的文件（有无开头的 "/" 都可）；不存在或越出文件目录时为 null */
    public File file(String path) {
        try {
            File f = new File(fileDir, path).getCanonicalFile();
            return f.isFile() && f.getPath().startsWith(fileDir.getCanonicalPath() + File.separator) ? f : null;
        } catch (IOException e) {
            return null;
        }
    }

    void deleteFiles() {
        delete(fileDir);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
