/*
 * End-to-end Robolectric tests that drive the real account screens by typing and tapping, then
 * check both the screens and the stub server's store of members, appeals and SMS codes.
 * AppTestBase supplies login, type, awaitNext, awaitToast, idleUntil, texts, the server and the
 * fixed PHONE and PASSWORD account. The j01 to j08 tests follow the account jobs in order, and the
 * later tests cover refusals: a taken phone, a wrong code and an incomplete appeal sent anyway.
 * Each test starts from a fresh login screen or opens the screen it needs directly.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.activity.MainActivity;
import com.elvatra.student.ui.fragment.MyFragment;
import com.elvatra.student.ui.login.AppealActivity;
import com.elvatra.student.ui.login.CommonActivity;
import com.elvatra.student.ui.my.RuleActivity;
import com.elvatra.student.ui.my.SettingActivity;
import com.elvatra.student.ui.my.UpdateProfileActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: log in, register, agreement, passwords, phone, appeal, log out. */
public class AccountTest extends AppTestBase {

    /**
     * Each call builds a new LoginActivity through create, start and resume, so a second call
     * shows what a later launch would show.
     */
    private static Activity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void j01LogInOpensMainAndPrefillsThePhoneNextTime() {
        Activity main = login(loginScreen(), PHONE, PASSWORD);
        assertTrue(main instanceof MainActivity);
        assertEquals("10001", X.user().getUserInfo().getUid());
        // A second login screen shows the phone prefilled from the last successful login.
        assertEquals(PHONE, ((EditText) loginScreen().findViewById(R.id.ed_tel)).getText().toString());
    }

    @Test
    public void j01WrongPasswordStaysWithTheServersMessage() {
        Activity login = loginScreen();
        type(login, R.id.ed_tel, PHONE);
        type(login, R.id.ed_psw, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The toast carries the server's message, and the screen neither moves on nor stores a
        // user.
        assertEquals("手机号或密码错误", awaitToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(X.user().getUserInfo());
    }

    /**
     * Not yet registered, unlike PHONE, which the register screen refuses as taken.
     */
    private static final String NEW_PHONE = "13600136000";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Taps the view and returns the toast the answer brings. */
    private static String toastAfter(Activity a, int id) {
        // Clears earlier toasts so awaitToast returns the one this tap brings.
        ShadowToast.reset();
        click(a, id);
        return awaitToast();
    }

    private static void clickIn(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /**
     * A linear scan of the server's members by mobile; null when none matches.
     */
    private JSONObject member(String mobile) {
        for (Object o : server.store.members) {
            if (mobile.equals(((JSONObject) o).getString("mobile"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Taps "获取验证码", waits for the countdown and types the code the server sent. */
    private void typeSmsCode(Activity a, String mobile, String type) {
        // The type argument is sent as each screen sends it: "1" for register, "2" for find
        // password, "6" for change password and "3" for change phone, as the tests below use them.
        final TextView code = (TextView) a.findViewById(R.id.tv_code);
        code.performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The "重新获取(" text appears only once the countdown runs, and only then is the code
                // in the server's store.
                return code.getText().toString().startsWith("重新获取(");
            }
        });
        // While the countdown runs the button cannot be tapped again.
        assertFalse(code.isClickable());
        type(a, R.id.et_code, server.store.smsCode(mobile, type));
    }

    /** Logs in, opens the tab "我的" and waits for the member's data on it. */
    private View myTab() {
        MainActivity main = (MainActivity) login(loginScreen(), PHONE, PASSWORD);
        // Tab index 3 holds MyFragment.
        main.setCurrentItem(3);
        Fragment my = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f;
            }
        }
        final View v = my.getView();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // PHONE starts with 138, so this waits until the member's data has been filled in.
                return ((TextView) v.findViewById(R.id.tv_tel)).getText().toString().startsWith("138");
            }
        });
        return v;
    }

    private Activity profile() {
        View my = myTab();
        my.findViewById(R.id.img_head).performClick();
        // Tapping the avatar opens the profile screen.
        return awaitNext((Activity) my.getContext());
    }

    private CommonActivity findPasswordScreen() {
        Activity login = loginScreen();
        click(login, R.id.btn_findPsw);
        return (CommonActivity) awaitNext(login);
    }

    @Test
    public void j02RegisterWithSmsCodeReturnsToLoginWithThePhone() {
        Activity login = loginScreen();
        click(login, R.id.btn_register);
        Activity reg = awaitNext(login);
        assertEquals("注册", reg.getTitle().toString());
        // The code button stays disabled until a phone is typed.
        assertFalse(reg.findViewById(R.id.tv_code).isEnabled());
        type(reg, R.id.ed_tel, NEW_PHONE);
        assertTrue(reg.findViewById(R.id.tv_code).isEnabled());
        typeSmsCode(reg, NEW_PHONE, "1");
        // The countdown shows (60000 + 999) / 1000 = 60 at its start.
        assertEquals("重新获取(60)", text(reg, R.id.tv_code));
        type(reg, R.id.et_psw, "abc123");
        // Without the agreement box ticked, tapping register opens no new dialog, so the latest
        // dialog is still the same one and no request is sent.
        Dialog codeLoading = ShadowDialog.getLatestDialog();
        click(reg, R.id.btn_register);
        assertSame(codeLoading, ShadowDialog.getLatestDialog());
        ((CheckBox) reg.findViewById(R.id.btn_serverChoice)).setChecked(true);
        click(reg, R.id.btn_register);
        Activity back = awaitNext(reg);
        assertTrue(back instanceof LoginActivity);
        assertEquals(NEW_PHONE, text(back, R.id.ed_tel));
        // The server stored the password as typed.
        assertEquals("abc123", member(NEW_PHONE).getString("password"));
        assertTrue(login(back, NEW_PHONE, "abc123") instanceof MainActivity);
    }

    @Test
    public void j03AgreementLinkShowsTheAgreementHtml() {
        Activity login = loginScreen();
        click(login, R.id.btn_register);
        Activity reg = awaitNext(login);
        click(reg, R.id.btn_server);
        Activity rule = awaitNext(reg);
        assertTrue(rule instanceof RuleActivity);
        assertEquals("用户使用协议", rule.getTitle().toString());
        final WebView web = (WebView) rule.findViewById(R.id.mWebView);
        // Waits for the HTML to be loaded into the WebView through loadDataWithBaseURL.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意遵守本协议"));
    }

    @Test
    public void j04ResetPasswordWithSmsCodeThenTheNewOneLogsIn() {
        CommonActivity find = findPasswordScreen();
        // CommonActivity serves several jobs; here the shared button reads "找回密码".
        assertEquals("找回密码", text(find, R.id.btn_register));
        type(find, R.id.ed_tel, PHONE);
        typeSmsCode(find, PHONE, "2");
        type(find, R.id.et_psw, "newpw88");
        assertEquals("密码已重置，请重新登录", toastAfter(find, R.id.btn_register));
        Activity login = awaitNext(find);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login(login, PHONE, "newpw88") instanceof MainActivity);
        assertEquals("newpw88", member(PHONE).getString("password"));
    }

    @Test
    public void j05AppealAsksToCompleteTheFormThenSubmits() {
        CommonActivity find = findPasswordScreen();
        click(find, R.id.btn_appeal);
        Activity appeal = awaitNext(find);
        assertTrue(appeal instanceof AppealActivity);
        click(appeal, R.id.btn_sure);
        // Submitting the empty form opens a message dialog instead of sending it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("您的申诉内容没有填写完整，请完善"));
        // The right button only closes the dialog and sends nothing.
        clickIn(d, R.id.btn_sure);
        assertFalse(d.isShowing());
        // Index of the appeal this submission should add.
        int before = server.store.appeals.size();
        type(appeal, R.id.ed_name, "张三");
        type(appeal, R.id.ed_IDCard, "11010519900307123X");
        type(appeal, R.id.ed_tel, PHONE);
        type(appeal, R.id.ed_address, "上海市");
        type(appeal, R.id.ed_psw2, "oldpass");
        // Typed with spaces; the stored email below is trimmed.
        type(appeal, R.id.ed_mail, " a@b.cn ");
        assertEquals("申诉已提交，请等待审核", toastAfter(appeal, R.id.btn_sure));
        assertTrue(appeal.isFinishing());
        JSONObject a = server.store.appeals.getJSONObject(before);
        assertEquals("a@b.cn", a.getString("email"));
        // Stored against uid 10001, the account that PHONE logs into in j01.
        assertEquals("10001", a.getString("uid"));
    }

    @Test
    public void j06ChangePasswordWithSmsCodeToTheMaskedPhone() {
        Activity profile = profile();
        click(profile, R.id.item_psw);
        Activity psw = awaitNext(profile);
        assertEquals("修改密码", psw.getTitle().toString());
        typeSmsCode(psw, PHONE, "6");
        // The tip shows PHONE masked as its first three and last four digits with "****" between
        // them.
        assertEquals("验证码已发送到138****8000请注意查收", text(psw, R.id.tv_tip));
        type(psw, R.id.et_psw, "pw6666");
        assertEquals("密码修改成功", toastAfter(psw, R.id.btn_register));
        assertTrue(psw.isFinishing());
        assertEquals("pw6666", member(PHONE).getString("password"));
    }

    @Test
    public void j07ChangePhoneWithSmsCodeShowsTheNewNumber() {
        Activity profile = profile();
        click(profile, R.id.item_tel);
        Activity tel = awaitNext(profile);
        type(tel, R.id.ed_tel, NEW_PHONE);
        typeSmsCode(tel, NEW_PHONE, "3");
        assertEquals("手机号修改成功", toastAfter(tel, R.id.btn_register));
        assertTrue(tel.isFinishing());
        // The change-phone screen's result is delivered to the profile screen by hand, which then
        // shows the new number.
        shadowOf(profile).receiveResult(new Intent(profile, CommonActivity.class),
                shadowOf(tel).getResultCode(), shadowOf(tel).getResultIntent());
        assertEquals(NEW_PHONE, text(profile, R.id.tv_tel));
        // The same member, key_id 10001, now has the new number.
        assertEquals("10001", member(NEW_PHONE).getString("key_id"));
    }

    @Test
    public void j08LogOutClearsTheUserAndShowsLogin() {
        View my = myTab();
        my.findViewById(R.id.item_setting).performClick();
        Activity setting = awaitNext((Activity) my.getContext());
        assertTrue(setting instanceof SettingActivity);
        click(setting, R.id.btn_sure);
        // Confirms logout with the dialog's right button.
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_sure);
        assertNull(X.user().getUserInfo());
        assertTrue(awaitNext(setting) instanceof LoginActivity);
        // After logout, a tap on the settings screen reports "请先登录".
        assertEquals("请先登录", toastAfter(setting, R.id.checkbox_setting));
    }

    @Test
    public void codeButtonRefusesTakenPhoneAndCountsDownSixtySeconds() {
        Activity login = loginScreen();
        click(login, R.id.btn_register);
        Activity reg = awaitNext(login);
        type(reg, R.id.ed_tel, PHONE);
        // A registered phone is refused with a toast, and the button never starts counting.
        assertEquals("该手机号已注册", toastAfter(reg, R.id.tv_code));
        assertEquals("获取验证码", text(reg, R.id.tv_code));
        type(reg, R.id.ed_tel, NEW_PHONE);
        typeSmsCode(reg, NEW_PHONE, "1");
        // After 30 s the remaining 30000 ms shows as (30000 + 999) / 1000 = 30.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals("重新获取(30)", text(reg, R.id.tv_code));
        // 31 s more passes the 60 s end, so the button shows its content text again and becomes
        // clickable.
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(reg, R.id.tv_code));
        assertTrue(reg.findViewById(R.id.tv_code).isClickable());
    }

    @Test
    public void wrongSmsCodeKeepsTheOldPassword() {
        CommonActivity find = findPasswordScreen();
        type(find, R.id.ed_tel, PHONE);
        typeSmsCode(find, PHONE, "2");
        // Replaces the correct code from typeSmsCode with a wrong one.
        type(find, R.id.et_code, "000000");
        type(find, R.id.et_psw, "newpw88");
        assertEquals("验证码错误", toastAfter(find, R.id.btn_register));
        assertNull(shadowOf(find).getNextStartedActivity());
        // The stored password is still the original PASSWORD.
        assertEquals(PASSWORD, member(PHONE).getString("password"));
    }

    @Test
    public void incompleteAppealSentAnywayIsRefusedByTheServer() {
        // Opened directly, without passing through the find-password screen.
        Activity appeal = Robolectric.buildActivity(AppealActivity.class).setup().get();
        type(appeal, R.id.ed_name, "张三");
        click(appeal, R.id.btn_sure);
        ShadowToast.reset();
        // In the incomplete-form dialog the left button sends the appeal anyway, and the server
        // refuses it for the missing ID card number.
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_cancel);
        assertEquals("请输入身份证号", awaitToast());
        assertFalse(appeal.isFinishing());
    }
}
