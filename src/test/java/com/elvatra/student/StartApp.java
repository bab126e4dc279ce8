package com.elvatra.student;

import android.app.Activity;
import android.content.Intent;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Starts the app in its host, as README says: Robolectric creates MyApp and the manifest's launcher
 * activity against the running backend stand-in (-Dxmeat.host, default http://127.0.0.1:8084) and
 * prints what the screen shows. With -Dphone and -Dpassword it logs in and prints the next screen.
 * Not part of the test run (surefire runs it only when named with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(c, launch).setup().get();
        show(screen);
        String phone = System.getProperty("phone");
        if (phone != null) {
            AppTestBase.type(screen, R.id.ed_tel, phone);
            AppTestBase.type(screen, R.id.ed_psw, System.getProperty("password", ""));
            screen.findViewById(R.id.btn_login).performClick();
            final Activity login = screen;
            AppTestBase.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null;
                }
            });
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            if (shadowOf(login).peekNextStartedActivity() != null) {
                show(AppTestBase.awaitNext(login));
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(AppTestBase.texts(screen.getWindow().getDecorView()));
    }
}
