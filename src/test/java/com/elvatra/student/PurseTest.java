/*
 * Robolectric tests for the purse screens against the stub server. They cover the balance,
 * recharge through Alipay or WeChat, the income ledger, bills, binding an Alipay account, setting
 * and resetting the pay password, and paying an order from the balance. Each test logs in first
 * and then opens a screen directly with `open`, or reaches it by a click followed by `awaitNext`.
 * It checks both the views and the rows in `server.store`. Results between screens are handed back
 * with `result`, which calls `onActivityResult` by reflection with a request code the test
 * chooses. One test switches the static `PayTask.sResultStatus` to "9000" and restores "6001"
 * afterwards.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.home.PayActivity;
import com.elvatra.student.ui.my.BillActivity;
import com.elvatra.student.ui.my.BingAlipayActivity;
import com.elvatra.student.ui.my.BillDetailsActivity;
import com.elvatra.student.ui.my.CashActivity;
import com.elvatra.student.ui.my.HistoryBillActivity;
import com.elvatra.student.ui.my.IncomeDetailsActivity;
import com.elvatra.student.ui.my.MyAlipayActivity;
import com.elvatra.student.ui.my.PaypswActivity;
import com.elvatra.student.ui.my.PurseActivity;
import com.elvatra.student.ui.my.SettingActivity;
import com.elvatra.student.ui.my.UpdateProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

/** Purse area: balance, recharge, income details, bills, Alipay account, pay password. */
public class PurseTest extends AppTestBase {
    /**
     * In these tests this account sees the bill item, which student accounts do not.
     */
    private static final String INSTITUTION = "13900139000";
    /**
     * In these tests this account is member 10007, whose stored pay password starts out empty.
     */
    private static final String NEW_STUDENT = "13800138001";

    private static void loggedIn(String phone) {
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, PASSWORD);
        // Clears the toasts shown during login so they cannot satisfy a later toast check.
        ShadowToast.reset();
    }

    /**
     * Sets the component of the given intent to `c`, so callers pass only extras; note that the
     * passed intent itself is changed. The screen is set up and made visible so its views can be
     * measured.
     */
    private static <T extends Activity> T open(Class<T> c, Intent extras) {
        return Robolectric.buildActivity(c, extras.setClass(RuntimeEnvironment.application, c)).setup().visible()
                .get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list once it has rows, the first one starting with the given text. */
    private static RecyclerView rows(Activity a, final String first) {
        final RecyclerView rv = ((XRecyclerView) a.findViewById(R.id.mXRecyclerView)).getRecyclerView();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return rv.getAdapter().getItemCount() > 0 && texts(row(rv, 0)).startsWith(first);
            }
        });
        return rv;
    }

    /**
     * Only positions that have been laid out, as `rows` does, have a view holder here.
     */
    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private JSONObject member(String id) {
        return find(server.store.members, "key_id", id);
    }

    private JSONObject order(String sn) {
        return find(server.store.orders, "order_sn", sn);
    }

    /**
     * Returns the first row whose field, read as a string, equals `value`. If no row matches, it
     * throws an AssertionError carrying the value instead of returning null.
     */
    private static JSONObject find(JSONArray rows, String field, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.getJSONObject(i).getString(field))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(value);
    }

    /** Pays the order by balance on PayActivity with the pay password typed in its dialog. */
    private static void payByBalance(PayActivity pay, String password) {
        pay.findViewById(R.id.btn_pay).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.passwordInputView)).setText(password);
        d.findViewById(R.id.btn_sure).performClick();
    }

    /** Hands the finished screen's result to its caller, as the system does. */
    private static void result(Activity caller, int request, Activity done) {
        // Calls the caller's `onActivityResult` with the finished screen's result code and null
        // data, so callers can only react to the request and result codes.
        ReflectionHelpers.callInstanceMethod(Activity.class, caller, "onActivityResult",
                ClassParameter.from(int.class, request), ClassParameter.from(int.class, shadowOf(done).getResultCode()),
                ClassParameter.from(Intent.class, null));
    }

    /** Types the pay password on the first screen and its repeat on the confirming one, which it returns. */
    private static Activity enterPayPassword(Activity first, String password, String repeat) {
        type(first, R.id.passwordInputView, password);
        first.findViewById(R.id.btn_next).performClick();
        Activity second = awaitNext(first);
        type(second, R.id.passwordInputView, repeat);
        // Toasts are cleared just before the second confirm, so `awaitToast` reports its outcome.
        ShadowToast.reset();
        second.findViewById(R.id.btn_next).performClick();
        return second;
    }

    /**
     * Idles until the view's text equals `text` exactly.
     */
    private static void awaitText(final Activity a, final int id, final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(a, id));
            }
        });
    }

    @Test
    public void j59PurseShowsTheBalanceAndHidesBillsForStudents() {
        loggedIn(PHONE);
        PurseActivity p = open(PurseActivity.class, new Intent().putExtra("money", "500.00"));
        // The balance is taken from the "money" extra and shown with a "¥" prefix.
        assertEquals("¥500.00", text(p, R.id.tv_money));
        assertEquals(View.GONE, p.findViewById(R.id.item_bill).getVisibility());
        // The server balance is raised and a pull-to-refresh is started, so the shown value must
        // come from the reloaded data.
        member("10001").put("balance", "520.00");
        p.getBGARefreshLayout().beginRefreshing();
        awaitText(p, R.id.tv_money, "¥520.00");
    }

    @Test
    public void j60RechargeMakesAnOrderButTheUnpaidAlipayLeavesTheBalance() {
        loggedIn(PHONE);
        PurseActivity p = open(PurseActivity.class, new Intent().putExtra("money", "500.00"));
        p.findViewById(R.id.btn_rechange).performClick();
        Activity cash = awaitNext(p);
        assertEquals("充值", cash.getTitle().toString());
        type(cash, R.id.ed_cashMoney, "100");
        cash.findViewById(R.id.btn_sure).performClick();
        // The stubbed Alipay call reports a failure, so the screen stays open.
        assertEquals("支付失败", awaitToast());
        assertFalse(cash.isFinishing());
        // The recharge is still recorded, at index 0, with the amount 100 kept as "100.00", status
        // "1" and a payment with pay mode "1", while the balance stays 500.00.
        JSONObject r = server.store.recharges.getJSONObject(0);
        assertEquals("100.00", r.getString("money"));
        assertEquals("1", r.getString("status"));
        assertEquals("1", server.store.payments.getJSONObject(0).getString("pay_mode"));
        assertEquals("500.00", member("10001").getString("balance"));
    }

    @Test
    public void j61IncomeDetailsSignByMode() {
        loggedIn(PHONE);
        PurseActivity p = open(PurseActivity.class, new Intent().putExtra("money", "500.00"));
        p.findViewById(R.id.btn_right).performClick();
        Activity details = awaitNext(p);
        RecyclerView rv = rows(details, "课程支付");
        // The ledger text ends with a newline, hence the trailing "\n". A course payment is shown
        // with a minus sign and a refund with a plus sign.
        assertTrue(texts(row(rv, 0)).endsWith("-640.00\n"));
        assertTrue(texts(row(rv, 1)).startsWith("退款") && texts(row(rv, 1)).endsWith("+510.00\n"));
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void j62BillsOfThisMonthHistoryAndDetails() {
        loggedIn(INSTITUTION);
        PurseActivity p = open(PurseActivity.class, new Intent().putExtra("money", "3260.00"));
        assertEquals(View.VISIBLE, p.findViewById(R.id.item_bill).getVisibility());
        p.findViewById(R.id.item_bill).performClick();
        Activity bills = awaitNext(p);
        assertTrue(bills instanceof BillActivity);
        RecyclerView rv = rows(bills, "初二数学同步提高");
        assertTrue(texts(row(rv, 0)).contains("订单号：20240021100411\n"));
        row(rv, 0).performClick();
        Activity details = awaitNext(bills);
        assertTrue(details instanceof BillDetailsActivity);
        // An empty prefix waits only for the details list to have rows.
        RecyclerView lines = rows(details, "");
        assertEquals(8, lines.getAdapter().getItemCount());
        assertTrue(texts(row(lines, 0)).endsWith("未上课\n¥80.00\n"));
        bills.findViewById(R.id.btn_right).performClick();
        Activity history = awaitNext(bills);
        assertTrue(history instanceof HistoryBillActivity);
        // `pay_time` is in seconds, so it is multiplied by 1000 and formatted in the default time
        // zone to match the history row.
        long paid = order("20240091101781").getLongValue("pay_time") * 1000;
        String shown = texts(row(rows(history, "初三数学冲刺"), 0));
        assertTrue(shown.contains("订单号：20240091101781\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(paid))));
    }

    @Test
    public void j63BindAlipayShowsTheMaskedAccount() {
        loggedIn(PHONE);
        SettingActivity s = open(SettingActivity.class, new Intent());
        s.findViewById(R.id.item_alipay).performClick();
        Activity mine = awaitNext(s);
        assertTrue(mine instanceof MyAlipayActivity);
        mine.findViewById(R.id.btn_sure).performClick();
        Activity bind = awaitNext(mine);
        type(bind, R.id.ed_alipay, "13912345678");
        type(bind, R.id.ed_name, "王小明");
        bind.findViewById(R.id.btn_sure).performClick();
        assertEquals("绑定成功", awaitToast());
        assertTrue(bind.isFinishing());
        assertEquals("13912345678", member("10001").getString("alipay"));
        // Request code 1 hands the bind result back, after which the screen shows the account
        // masked.
        result(mine, 1, bind);
        // The mask keeps the first three and last four digits, so 13912345678 becomes 139****5678.
        assertEquals("已绑定支付宝账户：139****5678", text(mine, R.id.tv_account));
        assertEquals("换绑支付宝", text(mine, R.id.btn_sure));
        mine.findViewById(R.id.btn_sure).performClick();
        assertTrue(awaitNext(mine) instanceof BingAlipayActivity);
    }

    @Test
    public void j64SetThePayPasswordFromPayThenPayByBalance() {
        loggedIn(NEW_STUDENT);
        // A copy of an existing order is given to member 10007 with a new order number and a price
        // of 100.00, so the new student has an order to pay.
        JSONObject o = (JSONObject) order("20240007100137").clone();
        o.put("key_id", 99);
        o.put("uid", "10007");
        o.put("order_sn", "20990101000001");
        o.put("total_price", "100.00");
        server.store.orders.add(o);
        PayActivity pay = open(PayActivity.class, new Intent().putExtra("money", "100.00")
                .putExtra("orderId", "20990101000001"));
        // With no pay password set yet, the pay button opens the password screen instead of the
        // password dialog.
        pay.findViewById(R.id.btn_pay).performClick();
        Activity first = awaitNext(pay);
        assertEquals("支付密码", first.getTitle().toString());
        Activity second = enterPayPassword(first, "135790", "135790");
        assertEquals("确认支付密码", second.getTitle().toString());
        assertEquals("支付密码设置成功", awaitToast());
        assertEquals("135790", member("10007").getString("pay_password"));
        // The confirm screen's result finishes the first screen, and request code 5 then returns
        // the pay screen to paying.
        result(first, 1, second);
        assertTrue(first.isFinishing());
        result(pay, 5, first);
        payByBalance(pay, "135790");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        // `o` is the row added to the store, so its status shows the order was paid; the balance
        // ends at 20.00.
        assertEquals("2", o.getString("status"));
        assertEquals("20.00", member("10007").getString("balance"));
    }

    @Test
    public void j64SetFromTheProfileThenTheItemOpensTheReset() {
        // Reaches the profile screen by the head-image click on the my-centre screen that
        // `MyTest.myCentreClick` returns.
        Activity profile = Robolectric.buildActivity(UpdateProfileActivity.class,
                shadowOf(MyTest.myCentreClick(NEW_STUDENT, R.id.img_head)).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.item_payPsw).performClick();
        Activity first = awaitNext(profile);
        assertEquals("支付密码", first.getTitle().toString());
        Activity second = enterPayPassword(first, "135790", "135790");
        assertEquals("支付密码设置成功", awaitToast());
        // The local preference holds a non-empty value that is not the plain password.
        assertFalse(X.prefer().getString("payPsw").isEmpty());
        assertFalse("135790".equals(X.prefer().getString("payPsw")));
        result(first, 1, second);
        result(profile, 5, first);
        // Once a password is set, the item label changes and the item opens the reset screen
        // instead.
        assertEquals("修改支付密码", text(profile, R.id.item_payPsw));
        profile.findViewById(R.id.item_payPsw).performClick();
        assertEquals("重置支付密码", awaitNext(profile).getTitle().toString());
    }

    @Test
    public void j65ChangeThePayPasswordAndTheOldOneNoLongerPays() {
        loggedIn(PHONE);
        Activity reset = open(PaypswActivity.class, new Intent().putExtra("label", "重置支付密码"));
        // The current password 666666 is given along with the new one.
        type(reset, R.id.ed_psw, "666666");
        type(reset, R.id.ed_newPsw, "135790");
        reset.findViewById(R.id.btn_next).performClick();
        assertEquals("支付密码修改成功", awaitToast());
        assertTrue(reset.isFinishing());
        assertEquals("135790", member("10001").getString("pay_password"));
        ShadowToast.reset();
        PayActivity pay = open(PayActivity.class, new Intent().putExtra("money", "380.00")
                .putExtra("orderId", "20240014100274"));
        // Paying with the old password is refused and the order keeps status "1".
        payByBalance(pay, "666666");
        assertEquals("支付密码错误", awaitToast());
        assertEquals("1", order("20240014100274").getString("status"));
    }

    @Test
    public void payPasswordEntriesMustBeGivenAndMatch() {
        loggedIn(NEW_STUDENT);
        Activity first = open(PaypswActivity.class, new Intent().putExtra("label", "支付密码"));
        // Confirming with nothing typed shows the first tip and starts no screen.
        first.findViewById(R.id.btn_next).performClick();
        assertEquals(first.getString(R.string.paypsw_tip1), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(first).getNextStartedActivity());
        // Mismatched entries keep the confirm screen open and leave the stored password empty.
        Activity second = enterPayPassword(first, "135790", "135791");
        assertEquals("两次输入的支付密码不一致", awaitToast());
        assertFalse(second.isFinishing());
        assertEquals("", member("10007").getString("pay_password"));
    }

    @Test
    public void noLedgerShowsThePlaceholder() {
        loggedIn(NEW_STUDENT);
        final Activity a = open(IncomeDetailsActivity.class, new Intent());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.rel_noData).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("啧啧,暂无收支明细哦！", text(a, R.id.tv_content));
    }

    @Test
    public void weChatCancelIsToldAndAPaidRechargeRefreshesThePurse() {
        loggedIn(PHONE);
        PurseActivity p = open(PurseActivity.class, new Intent().putExtra("money", "500.00"));
        p.findViewById(R.id.btn_rechange).performClick();
        CashActivity cash = (CashActivity) awaitNext(p);
        type(cash, R.id.ed_cashMoney, "50");
        ((RadioButton) cash.findViewById(R.id.rb_weixin)).setChecked(true);
        cash.findViewById(R.id.btn_sure).performClick();
        // The WeChat path starts another screen, after which a cancellation toast is shown.
        awaitNext(cash);
        assertEquals("支付取消", awaitToast());
        ShadowToast.reset();
        // The static Alipay status is set to "9000" only for this attempt and is restored in
        // `finally`, so other tests still see "6001".
        PayTask.sResultStatus = "9000";
        try {
            ((RadioButton) cash.findViewById(R.id.rb_appliy)).setChecked(true);
            cash.findViewById(R.id.btn_sure).performClick();
            assertEquals("支付成功", awaitToast());
        } finally {
            PayTask.sResultStatus = "6001";
        }
        assertTrue(cash.isFinishing());
        // The successful recharge is the second one recorded, index 1. Marking it paid on the
        // server is what raises the balance by 50, to ¥550.00 after the purse is refreshed.
        assertTrue(server.notifyPaid(server.store.recharges.getJSONObject(1).getString("order_sn")));
        result(p, 1, cash);
        awaitText(p, R.id.tv_money, "¥550.00");
    }
}
