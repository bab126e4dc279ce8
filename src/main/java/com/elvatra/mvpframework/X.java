/*
 * Static entry point of the framework. http(), image() and prefer() each return one shared
 * instance, while user() and rx() hand off to UserController and RxUtils. A request flows from
 * request or upload to buildParams, which adds the logged-in user's uid and token. It is then sent
 * by xutils to ResultCallback, which passes the reply to deliver. deliver parses the {code, msg,
 * data} reply, converts data for the XCallback subtype it finds, and calls that subtype. XPrefer's
 * preference file is also where UserController keeps the login user, so the http layer and the
 * user state share it.
 */
package com.elvatra.mvpframework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.elvatra.mvpframework.bean.UserInfoEntity;
import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.UserController;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 框架入口：http() 网络请求、image() 图片加载、prefer() 本地存储、user() 登录用户、rx() 相册选择。
 * 需要 XApplication（或已调用 x.Ext.init）。
 */
public class X {

    /**
     * None of the three helpers holds instance state, so one object of each serves the whole app.
     */
    private static final XHttp HTTP = new XHttp();
    private static final XImage IMAGE = new XImage();
    private static final XPrefer PREFER = new XPrefer();

    private X() {
    }

    public static XHttp http() {
        return HTTP;
    }

    public static XImage image() {
        return IMAGE;
    }

    public static XPrefer prefer() {
        return PREFER;
    }

    public static UserController user() {
        return UserController.getInstance();
    }

    public static RxUtils rx() {
        return RxUtils.init(x.app());
    }

    /**
     * 设置登录页，退出登录后打开
     */
    public static void setLoginActivity(Class<? extends Activity> loginActivity) {
        UserController.getInstance().setLoginActivity(loginActivity);
    }

    /**
     * 网络请求（xutils）。登录后每个请求都带上 uid 与 token；传入的 Dialog 在请求期间显示，结束时关闭。
     */
    public static class XHttp {
        /**
         * Each of these strings is both the log message and the text passed to onFail, so callers
         * see them.
         */
        private static final String NET_FAIL = "网络请求失败";
        private static final String PARSE_FAIL = "数据解析失败";
        /**
         * 上传文件的参数名
         */
        private static final String FILE_KEY = "file";

        /**
         * classOf reads the target class from the callback. For callback types it does not list,
         * tClass is null and toBean leaves data as parsed JSON.
         */
        public void get(Context context, ParamsMap paramsMap, String url, XCallback callback) {
            request(HttpMethod.GET, paramsMap, url, null, callback, classOf(callback));
        }

        public void get(Context context, ParamsMap paramsMap, String url, Dialog dialog, XCallback callback) {
            request(HttpMethod.GET, paramsMap, url, dialog, callback, classOf(callback));
        }

        public void post(Context context, ParamsMap paramsMap, String url, XCallback callback) {
            request(HttpMethod.POST, paramsMap, url, null, callback, classOf(callback));
        }

        public void post(Context context, ParamsMap paramsMap, String url, Dialog dialog, XCallback callback) {
            request(HttpMethod.POST, paramsMap, url, dialog, callback, classOf(callback));
        }

        /**
         * 上传一个文件（multipart POST）
         */
        public void upload(Context context, ParamsMap paramsMap, String url, Dialog dialog, File file,
                           XCallback.XCallbackUpload callback) {
            // Shown before the request is queued; ResultCallback.onFinished dismisses it.
            showDialog(dialog);
            x.http().request(HttpMethod.POST, buildParams(HttpMethod.POST, paramsMap, url, file),
                    new ResultCallback(dialog, callback, callback.getTClass()));
        }

        /**
         * 逐个上传多个文件，全部结束后回调 onAllFinish
         */
        public void upload(Context context, ParamsMap paramsMap, String url, List<File> files,
                           XCallback.XCallbackUploads callback) {
            // Starts the chain at index 0. Each upload starts only after the previous one
            // finishes, so files go one at a time in list order. An empty list calls onAllFinish
            // at once.
            uploadNext(paramsMap, url, files, 0, callback);
        }

        /**
         * 发起请求，data 按回调类型转为 tClass 的对象、列表或分页
         */
        public void request(HttpMethod method, ParamsMap paramsMap, String url, Dialog dialog, XCallback callback,
                            Class tClass) {
            showDialog(dialog);
            // The same ResultCallback handles success, error and dialog closing for every request
            // kind.
            x.http().request(method, buildParams(method, paramsMap, url, null),
                    new ResultCallback(dialog, callback, tClass));
        }

        private void uploadNext(final ParamsMap paramsMap, final String url, final List<File> files, final int index,
                                final XCallback.XCallbackUploads callback) {
            // Ends the chain, reached after the last file's onFinished.
            if (index >= files.size()) {
                callback.onAllFinish();
                return;
            }
            x.http().request(HttpMethod.POST, buildParams(HttpMethod.POST, paramsMap, url, files.get(index)),
                    new ResultCallback(null, callback, callback.getTClass()) {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            callback.onLoading(total, current, isUploading, index + 1, files.size());
                        }

                        @Override
                        public void onFinished() {
                            // super runs first, so this file's onFinished reaches the caller
                            // before the next upload starts. xutils also calls onFinished after an
                            // error, so one failed file does not stop the rest.
                            super.onFinished();
                            uploadNext(paramsMap, url, files, index + 1, callback);
                        }
                    });
        }

        private static void showDialog(Dialog dialog) {
            // Skips a dialog that is already showing, so repeated requests sharing one dialog do
            // not show it twice.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }

        /**
         * Only the three entity callbacks are asked for a class here; upload callbacks supply
         * theirs in upload and uploadNext.
         */
        private static Class classOf(XCallback callback) {
            if (callback instanceof XCallback.XCallbackEntity) {
                return ((XCallback.XCallbackEntity) callback).getTClass();
            } else if (callback instanceof XCallback.XCallbackEntityList) {
                return ((XCallback.XCallbackEntityList) callback).getTClass();
            } else if (callback instanceof XCallback.XCallbackEntityPage) {
                return ((XCallback.XCallbackEntityPage) callback).getTClass();
            }
            return null;
        }

        /**
         * GET 参数放在地址上，POST 参数放在表单里；值为 null 的参数不发送
         */
        private static RequestParams buildParams(HttpMethod method, ParamsMap paramsMap, String url, File file) {
            RequestParams params = new RequestParams(url);
            // GET puts every parameter in the query string; any other method puts them in the
            // body.
            boolean query = method == HttpMethod.GET;
            if (paramsMap != null) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    addParam(params, query, entry.getKey(), entry.getValue());
                }
            }
            // The user is read on each call, so a login or logout takes effect on the next
            // request. With no user, nothing extra is added.
            UserInfoEntity user = UserController.getInstance().getUserInfo();
            if (user != null) {
                addParam(params, query, "uid", user.getUid());
                addParam(params, query, "token", user.getToken());
            }
            if (file != null) {
                // Multipart is switched on only when a file is given. The file goes under
                // FILE_KEY, next to the other body parameters.
                params.setMultipart(true);
                params.addBodyParameter(FILE_KEY, file);
            }
            return params;
        }

        private static void addParam(RequestParams params, boolean query, String key, String value) {
            if (value == null) {
                return;
            }
            if (query) {
                params.addQueryStringParameter(key, value);
            } else {
                params.addBodyParameter(key, value);
            }
        }

        /**
         * 解析 {code, msg, data} 并回调；data 只在 code 为 200 时转换，其余情况为 null
         */
        private static void deliver(String result, XCallback callback, Class tClass) {
            // XCallbackJson receives the whole reply as an org.json object with no code check.
            // Only text that is not valid JSON turns into onFail.
            if (callback instanceof XCallback.XCallbackJson) {
                org.json.JSONObject json;
                try {
                    json = new org.json.JSONObject(result);
                } catch (JSONException e) {
                    LogUtil.e(PARSE_FAIL, e);
                    callback.onFail(PARSE_FAIL);
                    return;
                }
                ((XCallback.XCallbackJson) callback).onSuccess(json);
                return;
            }
            int code;
            String msg;
            Object data = null;
            try {
                // Any RuntimeException from here on, including a reply that is not a JSON object
                // or a failed conversion, is caught below and ends in onFail.
                JSONObject json = JSON.parseObject(result);
                // getIntValue gives 0 when code is absent, so such a reply is delivered with code
                // 0 and null data.
                code = json.getIntValue("code");
                msg = json.getString("msg");
                // Only code 200 converts data. A reply with code 401, for example, reaches
                // onSuccess with that code, its msg and null data, not onFail.
                if (code == 200) {
                    data = convert(json.get("data"), callback, tClass);
                }
            } catch (RuntimeException e) {
                LogUtil.e(PARSE_FAIL, e);
                callback.onFail(PARSE_FAIL);
                return;
            }
            if (callback instanceof XCallback.XCallbackEntity) {
                ((XCallback.XCallbackEntity) callback).onSuccess(code, msg, data);
            } else if (callback instanceof XCallback.XCallbackEntityList) {
                ((XCallback.XCallbackEntityList) callback).onSuccess(code, msg, (List) data);
            } else if (callback instanceof XCallback.XCallbackEntityPage) {
                ((XCallback.XCallbackEntityPage) callback).onSuccess(code, msg, (XPage) data);
            } else if (callback instanceof XCallback.XCallbackUpload) {
                ((XCallback.XCallbackUpload) callback).onSuccess(code, msg, data);
            } else if (callback instanceof XCallback.XCallbackUploads) {
                ((XCallback.XCallbackUploads) callback).onSuccess(code, msg, data);
            }
        }

        /**
         * List callbacks get a list and page callbacks get an XPage. Every other callback, the
         * upload ones included, gets data through toBean.
         */
        private static Object convert(Object data, XCallback callback, Class tClass) {
            if (callback instanceof XCallback.XCallbackEntityList) {
                return toList(data, tClass);
            } else if (callback instanceof XCallback.XCallbackEntityPage) {
                // A data value that is not an object still yields an XPage, with zeros and an
                // empty list rather than null.
                JSONObject json = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
                XPage<Object> page = new XPage<>();
                page.setPage(json.getIntValue("page"));
                page.setTotalPage(json.getIntValue("totalPage"));
                // totalPage and totalPages come from separate keys; whichever one the reply lacks
                // stays 0.
                page.setTotalPages(json.getIntValue("totalPages"));
                page.setData(toList(json.get("data"), tClass));
                return page;
            }
            return toBean(data, tClass);
        }

        /**
         * 数组转为列表；不是数组时为空列表
         */
        private static List<Object> toList(Object data, Class tClass) {
            List<Object> list = new ArrayList<>();
            if (data instanceof JSONArray) {
                for (Object item : (JSONArray) data) {
                    // Each element goes through toBean, so with tClass null the list holds the raw
                    // JSON elements.
                    list.add(toBean(item, tClass));
                }
            }
            return list;
        }

        private static Object toBean(Object data, Class tClass) {
            // Returns data unchanged when there is nothing to convert, no target class, or data
            // already has that type, e.g. a String data for tClass String.
            if (data == null || tClass == null || tClass.isInstance(data)) {
                return data;
            }
            if (tClass == String.class) {
                // For a String target, a JSON object or array becomes its JSON text again; any
                // other value uses toString.
                return data instanceof JSON ? ((JSON) data).toJSONString() : data.toString();
            }
            // fastjson builds a tClass instance from the parsed value. A value that cannot be cast
            // throws inside deliver's try and becomes onFail.
            return TypeUtils.castToJavaBean(data, tClass);
        }

        /**
         * xutils 回调：成功时解析，网络错误时 onFail，结束时关闭 Dialog 并 onFinished
         */
        private static class ResultCallback implements Callback.ProgressCallback<String> {
            private final Dialog dialog;
            private final XCallback callback;
            /**
             * May be null, in which case toBean passes values through unconverted.
             */
            private final Class tClass;

            ResultCallback(Dialog dialog, XCallback callback, Class tClass) {
                this.dialog = dialog;
                this.callback = callback;
                this.tClass = tClass;
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Only single-file upload callbacks get progress here; uploadNext overrides this
                // method to report file numbers.
                if (callback instanceof XCallback.XCallbackUpload) {
                    ((XCallback.XCallbackUpload) callback).onLoading(total, current, isUploading);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Parse problems are also reported as onFail from here, so callers get onFail for
                // both network and parse errors, followed by onFinished.
                deliver(result, callback, tClass);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e(NET_FAIL, ex);
                // isOnCallback: the exception came from our own callback code, not from the network.
                if (!isOnCallback) {
                    callback.onFail(NET_FAIL);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The dialog is closed before the caller's onFinished runs, so the caller finds it
                // already gone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onFinished();
            }
        }
    }

    /**
     * 图片加载（xutils）：center 居中裁剪，fit 完整显示，circle 圆形；placeholder 同时用于加载中与失败
     */
    public static class XImage {

        public void loadCenterImage(Context context, String url, ImageView imageView) {
            bind(imageView, url, ImageView.ScaleType.CENTER_CROP, false, 0);
        }

        public void loadCenterImage(Context context, String url, ImageView imageView, int placeholder) {
            bind(imageView, url, ImageView.ScaleType.CENTER_CROP, false, placeholder);
        }

        public void loadCircleImage(Context context, String url, ImageView imageView) {
            // Circle images also use CENTER_CROP, so the image fills the view before it is made
            // round.
            bind(imageView, url, ImageView.ScaleType.CENTER_CROP, true, 0);
        }

        public void loadCircleImage(Context context, String url, ImageView imageView, int placeholder) {
            bind(imageView, url, ImageView.ScaleType.CENTER_CROP, true, placeholder);
        }

        public void loadFitImage(Context context, String url, ImageView imageView) {
            bind(imageView, url, ImageView.ScaleType.FIT_CENTER, false, 0);
        }

        public void loadFitImage(Context context, String url, ImageView imageView, int placeholder) {
            bind(imageView, url, ImageView.ScaleType.FIT_CENTER, false, placeholder);
        }

        private static void bind(ImageView imageView, String url, ImageView.ScaleType scaleType, boolean circular,
                                 int placeholder) {
            ImageOptions.Builder builder = new ImageOptions.Builder()
                    .setImageScaleType(scaleType)
                    .setCircular(circular);
            // 0, as passed by the overloads without a placeholder, leaves the xutils defaults for
            // loading and failure.
            if (placeholder != 0) {
                builder.setLoadingDrawableId(placeholder).setFailureDrawableId(placeholder);
            }
            x.image().bind(imageView, url, builder.build());
        }
    }

    /**
     * 本地存储（SharedPreferences）；没有的值返回 ""
     */
    public static class XPrefer {
        /**
         * One preference file, which UserController also uses to store the login user.
         */
        private static final String NAME = "x_prefer";

        public String getString(String key) {
            // UserController relies on this default, testing stored values with TextUtils.isEmpty.
            return prefs().getString(key, "");
        }

        /**
         * value 为 null 时删除该值
         */
        public void setString(String key, String value) {
            prefs().edit().putString(key, value).apply();
        }

        private static SharedPreferences prefs() {
            // Looked up on each call through x.app(), so x.Ext.init must have run first.
            return x.app().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }
}
