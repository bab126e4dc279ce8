/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一次接口请求：查询串、urlencoded 表单与 multipart 表单的参数合在一起，上传的文件另放；
 * 缺省、"" 与 "null" 一律当作没有。还负责按 uid + token 找出当前会员，以及分页。
 */
final class Req {
    static final int PAGE_SIZE = 10;
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** 路径中 /index.php/app/ 之后、.html 之前的部分，如 "yymember/login" */
    final String action;
    final Store db;
    final Map<String, String> params = new HashMap<String, String>();
    final List<byte[]> files = new ArrayList<byte[]>();
    /** 成功时回给 app 的 msg；"成功" 表示不提示 */
    String msg = "成功";

    Req(String action, Store db) {
        this.action = action;
        this.db = db;
    }

    static Req read(HttpExchange ex, String action, Store db) throws IOException {
        Req q = new Req(action, db);
        q.form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            q.multipart(body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0) {
            q.form(new String(body, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** 参数值；缺省、"" 与 "null" 都返回 null */
    String str(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    /** 必填参数，缺少时以 msg 拒绝 */
    String need(String name, String msg) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(msg);
        }
        return v.trim();
    }

    /** 图片路径参数（可逗号分隔多张）；每张都须是已上传或已有的文件 */
    String image(String name) {
        String v = str(name);
        if (v != null) {
            for (String path : v.split(",")) {
                if (db.file(path.trim()) == null) {
                    throw new Fail("图片不存在，请重新上传");
                }
            }
        }
        return v;
    }

    /** 按 uid + token 找到的当前会员；没有或不符时拒绝 */
    JSONObject me() {
        JSONObject m = meOrNull();
        if (m == null) {
            throw new Fail(401, "请先登录");
        }
        return m;
    }

    JSONObject meOrNull() {
        String uid = str("uid");
        String token = str("token");
        JSONObject m = uid == null ? null : Store.byId(db.members, uid);
        return m != null && token != null && token.equals(m.getString("token")) ? m : null;
    }

    /** 写好提示语后原样返回 data */
    Object done(String msg, Object data) {
        this.msg = msg;
        return data;
    }

    /** 按请求的 page（从 1 起，每页 10 条）切出一页：{page, totalPage, totalPages, data} */
    JSONObject paged(List<JSONObject> rows) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(str("page")));
        } catch (NumberFormatException e) {
            // no page or not a number: the first page
        }
        int total = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        JSONObject p = new JSONObject();
        p.put("page", page);
        p.put("totalPage", total);
        p.put("totalPages", total);
        p.put("data", new ArrayList<JSONObject>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return p;
    }

    private void form(String raw) throws UnsupportedEncodingException {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) {
                continue;
            }
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            if (FILENAME.matcher(headers).find()) {
                files.add(content);
            } else if (name.find()) {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
