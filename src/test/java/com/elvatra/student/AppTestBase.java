package com.elvatra.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import com.elvatra.mvpframework.X;
import com.elvatra.pay.PayUtils;

import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh backend stand-in for every test, always on the one port that
 * ConstHost was built with, and helpers that drive the screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";
    protected static int port;

    protected StubServer server;

    private static int freePort() {
        String host = System.getProperty("xmeat.host");
        if (host != null) {
            return Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
        }
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.keepAlive", "false");
            System.setProperty("xmeat.host", "http://127.0.0.1:" + s.getLocalPort());
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startServer() {
        if (port == 0) {
            port = freePort();
        }
        server = StubServer.start(port);
        X.user().setUserInfo(null);
        // Each test is a new process: PayUtils keeps its WeChat API, made with the first context, in a static field.
        try {
            Field api = PayUtils.class.getDeclaredField("iwxapi");
            api.setAccessible(true);
            api.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from xutils' threads). */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /** Waits for a toast and returns its text. */
    public static String awaitToast() {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the activity starts another one, and builds it the way the system would. */
    public static Activity awaitNext(final Activity from) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs the seed student in through the login screen and returns the screen that opens. */
    public static Activity login(Activity loginScreen, String phone, String password) {
        type(loginScreen, R.id.ed_tel, phone);
        type(loginScreen, R.id.ed_psw, password);
        loginScreen.findViewById(R.id.btn_login).performClick();
        return awaitNext(loginScreen);
    }

    /** The texts a user sees on the screen, in layout order, one line a view. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                sb.append(s).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
