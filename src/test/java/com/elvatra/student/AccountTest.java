package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.elvatra.mvpframework.X;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Account jobs: log in, register, agreement, passwords, phone, appeal, log out. */
public class AccountTest extends AppTestBase {

    private static Activity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void j01LogInOpensMainAndPrefillsThePhoneNextTime() {
        Activity main = login(loginScreen(), PHONE, PASSWORD);
        assertTrue(main instanceof MainActivity);
        assertEquals("10001", X.user().getUserInfo().getUid());
        assertEquals(PHONE, ((EditText) loginScreen().findViewById(R.id.ed_tel)).getText().toString());
    }

    @Test
    public void j01WrongPasswordStaysWithTheServersMessage() {
        Activity login = loginScreen();
        type(login, R.id.ed_tel, PHONE);
        type(login, R.id.ed_psw, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号或密码错误", awaitToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(X.user().getUserInfo());
    }
}
