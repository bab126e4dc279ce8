/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页与公共数据：课程列表（首页、分类、搜索、我的发布）、课程详情、分类树、年级、人数、时间段、
 * 上传图片、轮播图、搜索热词、站点配置、题库。
 */
final class HomeApi implements StubServer.Api {
    private final Store db;

    HomeApi(Store db) {
        this.db = db;
    }

    @Override
    public Object call(Req q) throws IOException {
        switch (q.action) {
            case "yycourses/getcoureselist":
                return courseList(q);
            case "yycourses/courses_detail":
                return detail(q);
            case "yycourses/getcouresecat":
                return db.categories;
            case "yycourses/class_num":
                return classNums();
            case "yycourses/get_time_duan":
                List<JSONObject> slots = Store.rows(db.slots);
                Collections.sort(slots, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return a.getString("start_time").compareTo(b.getString("start_time"));
                    }
                });
                return slots;
            case "yymember/stage":
                return db.stages;
            case "yycommon/upload_img":
                return upload(q);
            case "yycommon/ad":
                List<JSONObject> banners = Store.rows(db.banners);
                Views.sortBy(banners, "sort", false);
                return banners;
            case "yycommon/top_search":
                return hotWords();
            case "yycommon/get_configuration":
                return Views.copy(db.config, "telephone", "time", "copyright");
            case "yycommon/getconfigs":
                String name = q.need("name", "配置名称不能为空");
                if (!db.config.containsKey(name)) {
                    throw new Fail("配置不存在");
                }
                return db.config.getString(name);
            case "yycommon/question_cat":
                return db.subjects;
            default:
                return questions(q);
        }
    }

    /**
     * is_m=1：我发布的课程；is_m=2：公开的、还能预约的他人课程，可按分类 cat、年级 stage、老师性别 sex、
     * 关键字 key 筛选（关键字记入搜索记录），按 sore 排序：1 最近开课、2 价格从低到高、3 从高到低、
     * 5 离 lng/lat 最近，默认最新发布。
     */
    private Object courseList(Req q) {
        boolean mine = "1".equals(q.str("is_m"));
        JSONObject me = mine ? q.me() : q.meOrNull();
        String cat = q.str("cat");
        String stage = q.str("stage");
        String sex = q.str("sex");
        String key = q.str("key") == null ? null : q.str("key").trim();
        if (key != null && !key.isEmpty()) {
            JSONObject s = new JSONObject(true);
            s.put("key", key);
            s.put("uid", me == null ? "" : me.getString("key_id"));
            s.put("add_time", Store.now());
            Store.insert(db.searches, s);
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : Store.rows(db.courses)) {
            boolean own = me != null && Store.same(c.get("uid"), me.get("key_id"));
            if ("1".equals(c.getString("is_del")) || mine != own || !mine && !Views.bookable(db, c)) {
                continue;
            }
            JSONObject v = Views.course(db, c);
            if (cat != null && !Arrays.asList(Views.text(c, "cs_cat").split(",")).contains(cat)
                    || stage != null && !Arrays.asList(Views.text(c, "stage").split(",")).contains(stage)
                    || sex != null && !sex.equals(v.getString("sex"))
                    || key != null && !(v.getString("cs_name") + v.getString("cat_name") + v.getString("nickname")
                    + v.getString("describe")).contains(key)) {
                continue;
            }
            rows.add(v);
        }
        sort(rows, q.str("sore"), Store.dec(q.str("lng")), Store.dec(q.str("lat")));
        return q.paged(rows);
    }

    private static void sort(List<JSONObject> rows, String sore, final BigDecimal lng, final BigDecimal lat) {
        if ("2".equals(sore) || "3".equals(sore)) {
            Views.sortBy(rows, "price", "3".equals(sore));
            return;
        }
        Views.sortBy(rows, "add_time", true);
        final boolean byTime = "1".equals(sore);
        if (byTime || "5".equals(sore) && lng != null && lat != null && lng.signum() != 0) {
            Collections.sort(rows, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return byTime ? Long.compare(nextClass(a), nextClass(b))
                            : Double.compare(distance(a, lng, lat), distance(b, lng, lat));
                }
            });
        }
    }

    /** 第一次还没过去的课的日期 */
    private static long nextClass(JSONObject course) {
        for (Object t : course.getJSONArray("sk_time")) {
            long day = ((JSONObject) t).getLongValue("dates");
            if (day >= Store.midnight(0)) {
                return day;
            }
        }
        return Long.MAX_VALUE;
    }

    /** 课程地点与 lng/lat 的近似距离（度，平面近似，只用于排序） */
    private static double distance(JSONObject course, BigDecimal lng, BigDecimal lat) {
        BigDecimal x = Store.dec(course.get("lng"));
        BigDecimal y = Store.dec(course.get("lat"));
        if (x == null || y == null) {
            return Double.MAX_VALUE;
        }
        double dx = (x.doubleValue() - lng.doubleValue()) * Math.cos(Math.toRadians(lat.doubleValue()));
        double dy = y.doubleValue() - lat.doubleValue();
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** 课程详情；order_id 是我对这门课尚未付款的订单（没有为 0） */
    private Object detail(Req q) {
        JSONObject c = Store.need(db.courses, q.str("courses_id"), "课程不存在");
        if ("1".equals(c.getString("is_del"))) {
            throw new Fail("该课程已下架");
        }
        JSONObject v = Views.course(db, c);
        JSONObject me = q.meOrNull();
        v.put("order_id", 0);
        for (JSONObject o : Store.where(db.orders, "cs_id", c.get("key_id"))) {
            if (me != null && Store.same(o.get("uid"), me.get("key_id")) && "1".equals(o.getString("status"))) {
                v.put("order_id", o.getIntValue("key_id"));
            }
        }
        return v;
    }

    private Object classNums() {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject n : Store.rows(db.classNums)) {
            JSONObject v = Views.copy(n, "key_id", "min_num", "max_num", "add_time", "string_dis");
            v.put("add_time_format", Store.time(n.get("add_time")));
            rows.add(v);
        }
        return rows;
    }

    /** 存下上传的图片（按文件头认图片类型，不超过 10M），回以 "/" 开头的路径，多张以逗号连接 */
    private Object upload(Req q) throws IOException {
        q.me();
        if (q.files.isEmpty()) {
            throw new Fail("请选择要上传的图片");
        }
        List<String> paths = new ArrayList<String>();
        for (byte[] f : q.files) {
            String head = new String(f, 0, Math.min(12, f.length), StandardCharsets.ISO_8859_1);
            String ext = head.startsWith("\u0089PNG") ? "png" : head.startsWith("\u00ff\u00d8") ? "jpg"
                    : head.startsWith("GIF8") ? "gif" : head.startsWith("BM") ? "bmp"
                    : head.startsWith("RIFF") && head.endsWith("WEBP") ? "webp" : null;
            if (ext == null) {
                throw new Fail("只能上传图片文件");
            }
            if (f.length > 10 * 1024 * 1024) {
                throw new Fail("图片不能超过10M");
            }
            paths.add(db.saveUpload(f, ext));
        }
        return Views.join(paths, ",");
    }

    /** 搜索次数最多的词在前，不足 10 个时以配置的热词补足 */
    private Object hotWords() {
        final Map<String, Integer> counts = new HashMap<String, Integer>();
        for (JSONObject s : Store.rows(db.searches)) {
            Integer n = counts.get(s.getString("key"));
            counts.put(s.getString("key"), n == null ? 1 : n + 1);
        }
        List<String> words = new ArrayList<String>(counts.keySet());
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return counts.get(b) - counts.get(a);
            }
        });
        for (Object w : db.hotWords) {
            if (!words.contains(String.valueOf(w))) {
                words.add(String.valueOf(w));
            }
        }
        return new JSONArray(new ArrayList<Object>(words.subList(0, Math.min(10, words.size()))));
    }

    /** 题库文件：可按科目 question_cat 筛选，time 1 最新在前、2 最早在前 */
    private Object questions(Req q) {
        String cat = q.str("question_cat");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject x : Store.rows(db.questions)) {
            if (cat == null || Store.same(x.get("cat"), cat)) {
                JSONObject v = Views.copy(x, "key_id", "cat", "title", "file", "add_time");
                JSONObject s = Store.byId(db.subjects, x.get("cat"));
                v.put("q_cat", s == null ? "" : s.getString("q_cat"));
                v.put("add_time_format", Store.time(x.get("add_time")));
                rows.add(v);
            }
        }
        Views.sortBy(rows, "add_time", !"2".equals(q.str("time")));
        return q.paged(rows);
    }
}
