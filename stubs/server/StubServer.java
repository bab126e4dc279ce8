/*
 * A stand-in for the student app's PHP backend: a small working replacement on the JDK's HTTP server and
 * fastjson, serving every path the app calls from ConstHost, with its state in memory (seed.json).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台替身：在 127.0.0.1 上回答 /index.php/app/&lt;模块&gt;/&lt;动作&gt;.html（GET、POST 一样对待），
 * 回 {code, msg, data}，code 200 为成功；其余 GET 路径按文件取回上传和种子里的文件。
 * 各区域的接口类（AccountApi、HomeApi ...）把自己的路径登记到这里；所有接口在同一把锁下改动 store。
 */
public final class StubServer {
    static final String PREFIX = "/index.php/app/";

    /** 一组接口：按 q.action 分派，返回 data（成功）或抛出 Fail */
    interface Api {
        Object call(Req q) throws IOException;
    }

    /** 全部数据，测试可直接查看 */
    public final Store store;
    private final Map<String, Api> routes = new HashMap<String, Api>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final PurseApi purse;

    public static void main(String[] args) {
        final StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8084);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                s.stop();
            }
        });
        log("后台替身已启动 http://127.0.0.1:" + s.port());
    }

    /** 在该端口（0 为任一空闲端口）启动，读入种子数据 */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        store = Store.load();
        purse = new PurseApi(store);
        on(new AccountApi(store), "yymember/login", "yymember/sendcode", "yymember/register",
                "yymember/getpassword", "yymember/edit_password", "yymember/edit_mobile", "yymember/appeals");
        on(new MyApi(store), "yymember/member_information", "yymember/edit_personal_data",
                "yymember/personal_page", "yymember/edit_home_data", "yymember/accredited_institution",
                "yymember/binding_alipay", "yymember/set_paypassword", "yymember/edit_paypassword",
                "yymember/set_inform", "yymember/news_cat", "yymember/news_list", "yymember/news_detail",
                "yymember/edit_news", "yymember/content", "yymember/opinion_back");
        on(new TeacherApi(store), "yymember/my_teacher", "yymember/member_collect", "yymember/collect_list",
                "yymember/home_comment", "yymember/member_comment", "yymember/edit_comment",
                "yymember/complaints", "yymember/complaints_list", "yymember/edit_complaints");
        on(new HomeApi(store), "yycourses/getcoureselist", "yycourses/courses_detail",
                "yycourses/getcouresecat", "yycourses/class_num", "yycourses/get_time_duan", "yymember/stage",
                "yycommon/upload_img", "yycommon/ad", "yycommon/top_search", "yycommon/get_configuration",
                "yycommon/getconfigs", "yycommon/question_cat", "yycommon/question_bank");
        on(new PublishApi(store), "yycourses/coursesposted");
        on(new OrderApi(store), "yyorder/coursessignup", "yyorder/orderlist", "yyorder/ucancelorders",
                "yyorder/startteaching", "yyorder/end_classhour", "yyorder/orderdel", "yyorder/refunds",
                "yymember/evaluation");
        on(purse, "yymember/balance", "yymember/finance_record", "yymember/bill", "yymember/history_bill",
                "yymember/bill_detail", "yyapp/pay", "yyfinance/recharge");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } finally {
                    ex.close();
                }
            }
        });
        http.setExecutor(pool);
        http.start();
    }

    private void on(Api api, String... actions) {
        for (String a : actions) {
            routes.put(a, api);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 停下服务并删掉存放文件的临时目录 */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        store.deleteFiles();
    }

    /**
     * 支付宝/微信的异步通知（替身）：把该单号待支付的课程订单或充值记为已付。app 之外的一步，
     * 由测试代替支付平台调用。没有这样的待付单时返回 false。
     */
    public boolean notifyPaid(String orderSn) {
        synchronized (store) {
            return purse.notifyPaid(orderSn);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(PREFIX) && path.endsWith(".html")) {
            String action = path.substring(PREFIX.length(), path.length() - 5);
            Api api = routes.get(action);
            if (api == null) {
                send(ex, 404, "application/json;charset=UTF-8",
                        JSON.toJSONString(envelope(404, "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req q = Req.read(ex, action, store);
            JSONObject answer;
            String text;
            synchronized (store) {
                try {
                    Object data = api.call(q);
                    answer = envelope(200, q.msg, data == null ? new JSONObject() : data);
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), null);
                } catch (RuntimeException | IOException e) {
                    e.printStackTrace();
                    answer = envelope(500, "服务器繁忙，请稍后再试", null);
                }
                text = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                        SerializerFeature.DisableCircularReferenceDetect);
            }
            log(ex.getRequestMethod() + " " + action + " " + shown(q.params) + " -> " + answer.get("code") + " "
                    + answer.get("msg"));
            send(ex, 200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
            return;
        }
        File f = "GET".equals(ex.getRequestMethod()) ? store.file(path) : null;
        if (f == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(f.getName());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    /** 记日志用的参数，密码和 token 不写出 */
    private static Map<String, String> shown(Map<String, String> params) {
        Map<String, String> m = new TreeMap<String, String>(params);
        for (String k : params.keySet()) {
            if (k.contains("pass") || k.contains("pwd") || k.equals("token")) {
                m.put(k, "***");
            }
        }
        return m;
    }

    private static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static void log(String line) {
        System.out.println("[stubserver " + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "] " + line);
    }
}
