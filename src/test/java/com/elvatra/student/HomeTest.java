/*
 * Drives the home, category, filter, search, course-details and payment screens against the stub
 * server. Most tests log the seed student in with main() and then work by visible text. await lays
 * a window out very tall and polls until a text appears; tap then finds the first visible TextView
 * whose whole text matches and clicks its nearest clickable ancestor. Screens that get started are
 * either built with awaitNext or checked only through their intents. Results are read from
 * server.store (orders, members, searches) and from X.prefer() for data kept on the device.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.activity.MainActivity;
import com.elvatra.student.ui.home.ClassificationActivity;
import com.elvatra.student.ui.home.ClassifyListActivity;
import com.elvatra.student.ui.home.CourseDetailsActivity;
import com.elvatra.student.ui.home.FilterActivity;
import com.elvatra.student.ui.home.PayActivity;
import com.elvatra.student.ui.home.PaySuccessActivity;
import com.elvatra.student.ui.home.SearchActivity;
import com.elvatra.student.ui.my.PaypswActivity;
import com.elvatra.student.ui.student.StudentDetailsActivity;
import com.elvatra.student.ui.student.imagePreview.ImagePlayActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home jobs: banner, course list, categories, filter, search, course details, booking, payment. */
public class HomeTest extends AppTestBase {

    private static Activity main() {
        // Logs in freshly on each call and returns whatever screen the login opens.
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
    }

    private static View lay(View root) {
        // Exact 1080 by 20000 specs let every list lay out and bind all of its rows, because
        // texts() only sees rows that exist as child views.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return root;
    }

    /** Lays the screen out tall enough for every row until the text shows up on it. */
    private static View await(final View root, final String text) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wanted text may span several views joined by newlines, which also checks
                // that those views are adjacent and in that order.
                return texts(lay(root)).contains(text);
            }
        });
        return lay(root);
    }

    private static View await(Activity a, String text) {
        return await(a.getWindow().getDecorView(), text);
    }

    /** Taps the row or button showing the text, as a finger would. */
    private static void tap(View root, String text) {
        // find() needs one TextView whose entire text equals the argument, so a multi-line text
        // passed here finds nothing and fails. The loop then climbs to the row or button that
        // actually handles clicks.
        View v = find(await(root, text), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Depth-first, skipping invisible subtrees. Unlike texts(), it compares only the real text
        // and never the hint.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static int rows(Activity a, int id) {
        // Counts the adapter's items, not the laid-out rows.
        return ((XRecyclerView) a.findViewById(id)).getRecyclerView().getAdapter().getItemCount();
    }

    /**
     * Kept so that j17 can hand the pay screen's result back to the details screen that started
     * it.
     */
    private Activity details;

    /** Books the course from its details page and returns the pay screen. */
    private Activity book(String courseId) {
        // Logs in first; the screen that opens is not used.
        main();
        details = Robolectric.buildActivity(CourseDetailsActivity.class, new Intent().putExtra("id", courseId)).setup().get();
        // Waits for the price mark, so the details have loaded before booking is tapped.
        await(details, "¥");
        details.findViewById(R.id.btn_football).performClick();
        return awaitNext(details);
    }

    private static void payByBalance(Activity pay, String password) {
        pay.findViewById(R.id.btn_pay).performClick();
        // Takes the newest dialog without waiting, so the pay button must show the password dialog
        // synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwordInputView)).setText(password);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    private JSONObject order(String sn) {
        for (Object o : server.store.orders) {
            if (sn.equals(((JSONObject) o).getString("order_sn"))) {
                return (JSONObject) o;
            }
        }
        // Returns null when no order has that number, so callers fail on their next getString.
        return null;
    }

    @Test
    public void j09HomeShowsBannerAndPagedCourses() {
        Activity main = main();
        // The first page is shown once this course row and its price and teacher lines appear
        // together.
        await(main, "跆拳道少儿班\n75.00元/课时\n李老师");
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // the page-1 answer to onResume's refresh comes too
        final long settled = System.currentTimeMillis() + 500;
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > settled;
            }
        });
        // Page 1 holds 11 courses. Scrolling a 1920-high list far past its end triggers the next
        // page, which adds the twelfth.
        assertEquals(11, rows(main, R.id.mXRecyclerView));
        View rv = ((XRecyclerView) main.findViewById(R.id.mXRecyclerView)).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollBy(0, 100000);
        await(main, "国画花鸟");
        assertEquals(12, rows(main, R.id.mXRecyclerView));
    }

    @Test
    public void j10BannerTapOpensItsLink() {
        Activity main = main();
        await(main, "跆拳道少儿班");
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        ((View) slides.getAdapter().instantiateItem(slides, 1)).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        ((View) slides.getAdapter().instantiateItem(slides, 2)).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.example.com/piano", view.getDataString());
    }

    @Test
    public void j11CategoriesShowSubcategoriesAndOpenTheirCourses() {
        Activity main = main();
        TextView left = (TextView) main.findViewById(R.id.btn_left);
        assertEquals("分类", left.getText().toString());
        left.performClick();
        Activity cats = awaitNext(main);
        assertTrue(cats instanceof ClassificationActivity);
        await(cats, "语文\n数学");
        // Choosing a top category swaps the right-hand list to its subcategories, so the other
        // category's items disappear.
        tap(cats, "音乐");
        assertTrue(texts(await(cats, "钢琴")).contains("钢琴\n吉他\n声乐"));
        assertFalse(texts(cats.getWindow().getDecorView()).contains("语文"));
        tap(cats, "吉他");
        // getNextStartedActivity consumes each intent, so every tap's intent is read before the
        // next tap.
        assertEquals("22", shadowOf(cats).getNextStartedActivity().getStringExtra("id"));
        tap(cats, "编程");
        // A category with no subcategories opens its course list straight away, with its own id.
        Intent leaf = shadowOf(cats).getNextStartedActivity();
        assertEquals(ClassifyListActivity.class.getName(), leaf.getComponent().getClassName());
        assertEquals("5", leaf.getStringExtra("id"));
    }

    @Test
    public void j12CategoryListShowsItsCoursesOrThePlaceholder() {
        main();
        Activity list = Robolectric.buildActivity(ClassifyListActivity.class, new Intent().putExtra("id", "12")).setup().get();
        String shown = texts(await(list, "初二数学同步提高\n80.00元/小时\n张老师"));
        // The row's date line must be a yyyy-MM-dd date followed by the class time.
        assertTrue(shown, shown.matches("(?s).*张老师\n\\d{4}-\\d\\d-\\d\\d 19:00-21:00\n.*"));
        assertEquals(1, rows(list, R.id.mXRecyclerView));
        assertEquals(View.GONE, list.findViewById(R.id.rel_noData).getVisibility());
        tap(list, "初二数学同步提高");
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
        // Category 23 has no courses, so the placeholder text must appear.
        Activity empty = Robolectric.buildActivity(ClassifyListActivity.class, new Intent().putExtra("id", "23")).setup().get();
        await(empty, "啧啧,暂无课程哦！");
    }

    @Test
    public void j13FilterRequeriesTheCategoryList() {
        main();
        final Activity list = Robolectric.buildActivity(ClassifyListActivity.class, new Intent().putExtra("id", "1")).setup().get();
        await(list, "初二数学同步提高");
        list.findViewById(R.id.btn_right).performClick();
        Activity filter = awaitNext(list);
        assertTrue(filter instanceof FilterActivity);
        tap(filter, "高一");
        tap(filter, "价格最低");
        tap(filter, "确定");
        assertTrue(filter.isFinishing());
        // The filter screen has finished, and its result intent is delivered to the list as the
        // answer to a FilterActivity request.
        shadowOf(list).receiveResult(new Intent(list, FilterActivity.class), Activity.RESULT_OK,
                shadowOf(filter).getResultIntent());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The filtered query returns two courses, and sorting by lowest price puts the
                // physics course before the chemistry one.
                return rows(list, R.id.mXRecyclerView) == 2;
            }
        });
        String shown = texts(await(list, "高一物理提高\n90.00元/小时\n张老师"));
        assertTrue(shown, shown.indexOf("高一物理提高") < shown.indexOf("高中化学一对一"));
    }

    @Test
    public void j14SearchWithHotWordsAndKeptHistory() {
        Activity main = main();
        TextView right = (TextView) main.findViewById(R.id.btn_right);
        assertEquals("搜索", right.getText().toString());
        right.performClick();
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity search = c.get();
        // Tapping a hot word fills the search box; the search button then queries the server,
        // which records the key.
        tap(search, "英语");
        assertEquals("英语", ((EditText) search.findViewById(R.id.ed_search)).getText().toString());
        search.findViewById(R.id.btn_right).performClick();
        await(search, "初中英语口语");
        assertEquals(View.GONE, search.findViewById(R.id.line1).getVisibility());
        assertEquals("英语", ((JSONObject) server.store.searches.get(server.store.searches.size() - 1)).getString("key"));
        // Destroying the screen is what writes the history to preferences, as a JSON array of
        // keys.
        c.destroy();
        assertEquals("[\"英语\"]", X.prefer().getString("hist"));
    }

    @Test
    public void j14ClearingHistoryAsksFirst() {
        main();
        // A stored history shows the history block when the screen opens. Confirming the clear
        // dialog hides it, and destroying the screen saves an empty array.
        X.prefer().setString("hist", "[\"钢琴\"]");
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        Activity search = c.get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rel_bottom).getVisibility());
        search.findViewById(R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), "确定");
        assertEquals(View.GONE, search.findViewById(R.id.rel_bottom).getVisibility());
        c.destroy();
        assertEquals("[]", X.prefer().getString("hist"));
    }

    @Test
    public void j15CourseDetailsWithClassTimesTeacherAndCover() {
        Activity main = main();
        tap(main, "初二数学同步提高");
        Activity d = awaitNext(main);
        assertTrue(d instanceof CourseDetailsActivity);
        // The price text marks the point where the details have loaded.
        String shown = texts(await(d, "¥80.00/课时"));
        assertTrue(shown, shown.contains("初二数学同步提高"));
        assertTrue(shown.contains("北京市东城区东长安街1号 阳光教育一号教室"));
        assertTrue(shown.contains("总课时：\n8"));
        String[] times = texts(d.findViewById(R.id.xList)).split("\n");
        assertEquals(8, times.length);
        // The eight class times are listed newest first, so the first line sorts after the last.
        assertTrue(times[0].compareTo(times[7]) > 0);
        d.findViewById(R.id.img_details).performClick();
        assertTrue(awaitNext(d) instanceof ImagePlayActivity);
        // line1 is the teacher block, and it opens the teacher's page with sid "10003".
        d.findViewById(R.id.line1).performClick();
        Intent teacher = shadowOf(d).getNextStartedActivity();
        assertEquals(StudentDetailsActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("10003", teacher.getStringExtra("sid"));
    }

    @Test
    public void j16BookingMakesAnUnpaidOrderAndOpensPay() {
        // Booking course 6 creates an order with status "1" for 360.00, and the pay screen shows
        // that amount.
        Activity pay = book("6");
        assertTrue(pay instanceof PayActivity);
        assertEquals("预约成功，请尽快付款", ShadowToast.getTextOfLatestToast());
        JSONObject o = order(pay.getIntent().getStringExtra("orderId"));
        assertEquals("1", o.getString("status"));
        assertEquals("360.00", pay.getIntent().getStringExtra("money"));
        assertTrue(texts(pay.getWindow().getDecorView()).contains("支付金额： ¥360.00元"));
    }

    @Test
    public void j17PayByBalanceTakesTheMoney() {
        Activity pay = book("6");
        String sn = pay.getIntent().getStringExtra("orderId");
        // This is the pay password the server accepts for the seed member.
        payByBalance(pay, "666666");
        Activity done = awaitNext(pay);
        assertTrue(done instanceof PaySuccessActivity);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The pay screen returned RESULT_OK, and passing that result to the details screen must
        // close it as well.
        shadowOf(details).receiveResult(pay.getIntent(), Activity.RESULT_OK, null);
        assertTrue(details.isFinishing());
        assertEquals("2", order(sn).getString("status"));
        // The order becomes paid, and the member's balance drops to 140.00.
        assertEquals("140.00", server.store.members.getJSONObject(0).getString("balance"));
    }

    @Test
    public void j17RefusedPaymentsLeaveTheOrderUnpaid() {
        Activity pay = book("6");
        String sn = pay.getIntent().getStringExtra("orderId");
        ShadowToast.reset();
        // Each refused attempt resets the toasts first, so awaitToast reads that attempt's own
        // message.
        payByBalance(pay, "123123");
        assertEquals("支付密码错误", awaitToast());
        ShadowToast.reset();
        // Lowers the balance below the 360.00 total, so the right password is now refused for lack
        // of funds.
        server.store.members.getJSONObject(0).put("balance", "100.00");
        payByBalance(pay, "666666");
        assertEquals("余额不足，请先充值", awaitToast());
        ShadowToast.reset();
        tap(pay, "支付宝支付");
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("支付失败", awaitToast());
        ShadowToast.reset();
        tap(pay, "微信支付");
        pay.findViewById(R.id.btn_pay).performClick();
        // The WeChat route starts another screen, which awaitNext builds; the test then expects a
        // cancel toast, and the order must still be unpaid.
        awaitNext(pay);
        assertEquals("支付取消", awaitToast());
        assertEquals("1", order(sn).getString("status"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void j17WithoutPayPasswordAsksToSetOne() {
        // With no pay password stored, the pay button opens the screen for setting one, and the
        // order stays unpaid.
        server.store.members.getJSONObject(0).put("pay_password", "");
        Activity pay = book("6");
        pay.findViewById(R.id.btn_pay).performClick();
        Intent set = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaypswActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("1", order(pay.getIntent().getStringExtra("orderId")).getString("status"));
    }

    @Test
    public void j18PaySuccessShowsOrderAndGoesToCourses() {
        // Opened directly with an order number, which the screen must show.
        Activity done = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("orderId", "20240007100137")).setup().get();
        assertTrue(texts(done.getWindow().getDecorView()).contains("订单号：20240007100137"));
        done.findViewById(R.id.btn_course).performClick();
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tab", 0));
        // The courses button returns to MainActivity on tab 1 and clears the task, so the pay
        // screens are not left behind it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
