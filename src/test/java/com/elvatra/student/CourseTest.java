/*
 * Drives the 课程 tab of the main screen against the stub server. Each test logs the seed student in
 * once, then finds the AllFragment page for a state tab. It waits for that page's list to hold an
 * exact number of rows, taps buttons inside rows and answers the confirm dialogs. Outcomes are
 * checked on screen through texts() and toasts, and in server.store through the order JSON the
 * action changed. Because main is set by the first page() call, a test must call rows() or page()
 * before it uses main with awaitNext or shadowOf.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.TextureMapView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.course.ClassTimeActivity;
import com.elvatra.student.ui.course.MyMapActivity;
import com.elvatra.student.ui.course.PayCourseActivity;
import com.elvatra.student.ui.course.RefundCourseActivity;
import com.elvatra.student.ui.course.SyllabusActivity;
import com.elvatra.student.ui.course.fragment.AllFragment;
import com.elvatra.student.ui.home.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.Callable;

/** Course orders (课程 page): the lists by state and every order action, J19-J30. */
public class CourseTest extends AppTestBase {

    /**
     * JUnit makes a new instance for each test, so this starts null in every test and holds the
     * screen that the first login opened.
     */
    private Activity main;

    /** The page of the 课程 tab with the given id ("0" 全部 .. "3" 退款), after logging in as phone. */
    private View page(String phone, String id) {
        // The login happens once per test, and later calls reuse the same screen, so the phone
        // argument only takes effect on the first call; rows() therefore always shows the seed
        // student.
        if (main == null) {
            main = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, PASSWORD);
        }
        // Every state tab is an AllFragment, and tabs differ only by their "id" argument; the
        // first matching fragment's root view is returned.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof AllFragment && id.equals(f.getArguments().getString("id"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + id);
    }

    /** The seed student's list on tab id once it holds n rows, laid out. */
    private RecyclerView rows(String id, final int n) {
        // Digs the plain RecyclerView out of the XRecyclerView wrapper, because adapter counts and
        // view holders live on the inner view.
        final RecyclerView rv = ((XRecyclerView) page(PHONE, id).findViewById(R.id.mXRecyclerView)).getRecyclerView();
        // The wait is for an exact count, so a reload that drops a row is caught: after a cancel,
        // tab "1" has to go from 6 to 5. Any other count ends in idleUntil's timeout.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter().getItemCount() == n;
            }
        });
        return rv;
    }

    /** Row i's view once it shows text (the list reloads after each action). */
    private static View row(final RecyclerView rv, final int i, final String text) {
        // A one-slot array lets the anonymous Callable hand the found view back, because captured
        // locals must be final.
        final View[] found = new View[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // RecyclerView creates view holders only during layout, so every poll measures and
                // lays the list out at 1080 by 9000, which is tall enough for every row the tests
                // use. Without this, findViewHolderForAdapterPosition returns null for rows that
                // were never laid out.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 9000);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                found[0] = h == null ? null : h.itemView;
                // After an action the list reloads, and an old holder can still show stale data,
                // so the poll waits until the wanted text appears. Passing "" accepts any bound
                // row, because contains("") is true.
                return found[0] != null && texts(found[0]).contains(text);
            }
        });
        return found[0];
    }

    private static String tap(View row, int id) {
        // Clearing toasts first means the returned text can only come from this click. A toast
        // raised later, after a server answer, is not seen here and is read afterwards with
        // awaitToast.
        ShadowToast.reset();
        row.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Answers the latest dialog with its right button, after checking its message. */
    private static void sure(String message) {
        // Takes the newest dialog without waiting, so the tap just before this call must show it
        // synchronously. The toast reset lets a following awaitToast wait for the answer to this
        // confirmation only.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        ShadowToast.reset();
        d.findViewById(R.id.btn_sure).performClick();
    }

    private JSONObject order(int id) {
        // Order ids start at 1 and the store's list at 0, so order(3) reads index 2.
        return server.store.orders.getJSONObject(id - 1);
    }

    @Test
    public void j19ListsOrdersByStateWithTheirButtons() {
        // The seed student has ten orders on the all tab. Each expected string lists a row's
        // visible texts in layout order, button captions included: an unpaid row ends with its
        // cancel and pay buttons, and the refunding row in position 6 has none.
        RecyclerView all = rows("0", 10);
        assertEquals("待付款\n少儿钢琴启蒙\n150.00元/课时\n李老师\n14:00 - 16:00\n取消课程\n付款\n", texts(row(all, 0, "")));
        assertEquals("已付款\n初二数学同步提高\n80.00元/课时\n张老师\n19:00 - 21:00\n13700137001\n退款\n上课地点\n开始上课\n",
                texts(row(all, 2, "")));
        assertEquals("已接课\n初中英语口语\n120.00元/课时\n王老师\n16:00 - 18:00\n13700137003\n退款\n课程大纲\n上课地点\n开始上课\n",
                texts(row(all, 3, "")));
        assertTrue(texts(row(all, 7, "")).startsWith("上课中\n"));
        assertTrue(texts(row(all, 8, "")).matches("课程已完成\n(?s).*已完成\n"));
        assertEquals("退款中\n少儿编程入门\n110.00元/课时\n陈老师\n14:00 - 16:00\n", texts(row(all, 6, "")));
        // The paid, finished and refund tabs must settle at 6, 3 and 3 rows for the seed data.
        rows("1", 6);
        RecyclerView finished = rows("2", 3);
        assertEquals("已取消", ((TextView) row(finished, 0, "").findViewById(R.id.tv_status)).getText());
        // The delete icon shows only on the cancelled row, and j30 taps it there.
        assertEquals(View.VISIBLE, row(finished, 0, "").findViewById(R.id.img_delete).getVisibility());
        assertTrue(texts(row(finished, 2, "")).startsWith("待评价\n"));
        assertTrue(texts(row(finished, 2, "")).endsWith("评价\n"));
        rows("3", 3);
    }

    @Test
    public void j19EmptyTabShowsThePlaceholder() {
        // A second account that has no orders on this tab; main is still null here, so page() logs
        // in as that account.
        final View page = page("13800138001", "1");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.rel_noData).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("啧啧,暂无课程哦！\n", texts(page));
    }

    @Test
    public void j20RowTapShowsTheClassHours() {
        // rel_all is the row's clickable body, and tapping it opens the class-hours screen for row
        // 2 of the paid tab.
        row(rows("1", 6), 2, "").findViewById(R.id.rel_all).performClick();
        Activity hours = awaitNext(main);
        assertTrue(hours instanceof ClassTimeActivity);
        String t = texts(hours.getWindow().getDecorView());
        // Passing the whole screen text as the message shows it when the check fails.
        assertTrue(t, t.contains("已完成课时  0\n") && t.contains("未完成课时  8\n"));
        ListView list = (ListView) hours.findViewById(R.id.list_hour);
        assertEquals(8, list.getAdapter().getCount());
        // getView with a null convertView inflates and binds a fresh item outside any layout pass,
        // which is enough for texts().
        assertTrue(texts(list.getAdapter().getView(0, null, list)).endsWith("  19:00-21:00\n"));
        hours.findViewById(R.id.btn_right).performClick();
        assertTrue(hours.isFinishing());
    }

    @Test
    public void j21PayShowsRulesThenOpensPayActivityAndClosesWhenPaid() {
        // On the unpaid row 0, btn1 carries the pay caption (j19 shows its cancel and pay
        // buttons).
        row(rows("1", 6), 0, "").findViewById(R.id.btn1).performClick();
        final Activity pay = awaitNext(main);
        assertTrue(pay instanceof PayCourseActivity);
        TextView money = (TextView) pay.findViewById(R.id.tv_money);
        assertEquals("支付金额：¥600.00元", money.getText().toString());
        // Tapping the amount opens the rules dialog; the poll waits until the newest dialog has
        // content that mentions the fee, because that dialog can arrive after a request.
        money.performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.findViewById(R.id.tv_content) != null && texts(d.findViewById(R.id.tv_content)).contains("课时费");
            }
        });
        pay.findViewById(R.id.btn_next).performClick();
        // btn_next starts PayActivity for a result, so the test only inspects the intent's extras
        // and then feeds back RESULT_OK, which must close the pay-course screen.
        ShadowActivity.IntentForResult next = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PayActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("600.00", next.intent.getStringExtra("money"));
        assertEquals("20240007100137", next.intent.getStringExtra("orderId"));
        shadowOf(pay).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void j22CancelUnpaidOrderWithinThirtyMinutes() {
        RecyclerView rv = rows("1", 6);
        // Row 0 of the paid tab is order 1. The tap's toast is ignored, and the confirm dialog's
        // message is checked instead.
        tap(row(rv, 0, "取消课程"), R.id.btn_cancel);
        sure("30分钟内可以取消课程，确定要取消该课程吗？");
        assertEquals("取消成功", awaitToast());
        // The server marks the cancelled order with status "7", and the tab then reloads with one
        // row fewer.
        assertEquals("7", order(1).getString("status"));
        rows("1", 5);
    }

    @Test
    public void j23StartClassThenTheRowOffersToEndIt() {
        RecyclerView rv = rows("1", 6);
        // Row 2 is order 3. After the confirmation, the server sets status "4" and is_start_status
        // 2, and the reloaded row offers the end-class caption.
        tap(row(rv, 2, "开始上课"), R.id.btn1);
        sure("是否已经准备好开始上课？");
        assertEquals("已开始上课", awaitToast());
        assertEquals("4", order(3).getString("status"));
        assertEquals(2, order(3).getIntValue("is_start_status"));
        assertTrue(texts(row(rv, 2, "结束上课")).startsWith("上课中\n"));
    }

    @Test
    public void j24EndClassCountsTheHour() {
        RecyclerView rv = rows("1", 6);
        // Ending a class shows no confirm dialog, so the toast follows the tap directly; order 5's
        // wc_hour must reach 3.
        tap(row(rv, 4, "结束上课"), R.id.btn1);
        assertEquals("已结束上课", awaitToast());
        assertEquals(3, order(5).getIntValue("wc_hour"));
        assertTrue(texts(row(rv, 4, "开始上课")).startsWith("等待上课\n"));
    }

    @Test
    public void j25SyllabusShowsTheOrdersOutline() {
        // On row 3, which is order 4, btn2 opens the syllabus, and its text must equal the order's
        // setout field.
        row(rows("1", 6), 3, "").findViewById(R.id.btn2).performClick();
        Activity s = awaitNext(main);
        assertTrue(s instanceof SyllabusActivity);
        assertEquals(order(4).getString("setout"), ((TextView) s.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void j26MapMarksTheClassLocation() {
        // btn3 on the same row opens the map; the latitude and longitude are compared within 1e-9,
        // so the center must be the exact stored point.
        row(rows("1", 6), 3, "").findViewById(R.id.btn3).performClick();
        Activity m = awaitNext(main);
        assertTrue(m instanceof MyMapActivity);
        assertEquals("老师位置：北京市海淀区中关村大街27号 阳光教育海淀校区", ((TextView) m.findViewById(R.id.tv_position)).getText());
        TextureMapView map = (TextureMapView) m.findViewById(R.id.id_bmapView);
        assertEquals(39.983, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(116.316, map.getMap().getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void j27CallTeacherAsksPermissionThenCalls() {
        View row = row(rows("1", 6), 2, "");
        // Without the CALL_PHONE grant, the first tap shows a toast and asks for the permission
        // instead of calling.
        assertEquals("请开启拨打电话", tap(row, R.id.tv_tel));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Reads and drops whatever the first tap started, so the next read returns the intent from
        // the second tap.
        shadowOf(main).getNextStartedActivity();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(row, R.id.tv_tel);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700137001", call.getDataString());
    }

    @Test
    public void j28RefundWithAPhoto() throws Exception {
        // A one-file temporary directory is published through the picture.dir system property
        // before the refund flow starts.
        File dir = Files.createTempDirectory("pics").toFile();
        Files.write(new File(dir, "a.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
        System.setProperty("picture.dir", dir.getPath());
        // On a paid row, btn_evaluate carries the refund caption, and it asks for confirmation
        // before the refund screen opens.
        tap(row(rows("1", 6), 2, "退款"), R.id.btn_evaluate);
        sure("退款后当天不能在发布任何课程确定要退款？");
        Activity refund = awaitNext(main);
        assertTrue(refund instanceof RefundCourseActivity);
        ((ViewGroup) refund.findViewById(R.id.picture)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(refund).getNextStartedActivityForResult();
        // Builds the picker activity that the refund screen asked for, as the system would, and
        // forwards its result code and intent back. After that, the picture strip holds two
        // children: the chosen photo and the add slot.
        Activity gallery = Robolectric.buildActivity(
                Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).setup().get();
        shadowOf(refund).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(2, ((ViewGroup) refund.findViewById(R.id.picture)).getChildCount());
        // the photo is uploaded, then the missing reason is refused; the second try uploads it again
        ShadowToast.reset();
        refund.findViewById(R.id.btn_sure).performClick();
        assertEquals("请填写退款原因", awaitToast());
        type(refund, R.id.ed_content, "时间冲突");
        refund.findViewById(R.id.btn_sure).performClick();
        // Waits for the server to move order 3 to status "8", then for the success dialog that
        // follows the answer.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "8".equals(order(3).getString("status"));
            }
        });
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d.isShowing() && d.findViewById(R.id.tv_content) != null;
            }
        });
        sure("提交成功，我们会尽快审核！");
        assertTrue(refund.isFinishing());
        JSONObject r = server.store.refunds.getJSONObject(server.store.refunds.size() - 1);
        assertEquals("时间冲突", r.getString("content"));
        // pic must be a single path with no comma, so the upload from the first, refused submit
        // must not stay attached next to the second one.
        assertTrue(r.getString("pic"), r.getString("pic").startsWith("/") && !r.getString("pic").contains(","));
    }

    @Test
    public void j29EvaluateAFinishedCourse() {
        // Row 2 of the finished tab is order 7, and its evaluate button opens the rating screen.
        tap(row(rows("2", 3), 2, "评价"), R.id.btn_evaluate);
        Activity e = awaitNext(main);
        e.findViewById(R.id.ra_noSatisfy).performClick();
        type(e, R.id.ed_content, "节奏太快");
        e.findViewById(R.id.btn_sure).performClick();
        assertEquals("评价成功", awaitToast());
        assertTrue(e.isFinishing());
        // Choosing the not-satisfied option stores is_sct "2" with the comment, and the reloaded
        // row hides its evaluate button.
        assertEquals("6", order(7).getString("status"));
        JSONObject c = server.store.comments.getJSONObject(server.store.comments.size() - 1);
        assertEquals("2", c.getString("is_sct"));
        assertEquals("节奏太快", c.getString("content"));
        assertEquals(View.GONE, row(rows("2", 3), 2, "已评价").findViewById(R.id.btn_evaluate).getVisibility());
    }

    @Test
    public void j30DeleteACancelledOrder() {
        // Row 0 of the finished tab is cancelled order 9. Deleting it sets u_is_del "1" on the
        // server, and the tab shrinks to 2 rows.
        tap(row(rows("2", 3), 0, "已取消"), R.id.img_delete);
        sure("确定要删除该课程？");
        assertEquals("删除成功", awaitToast());
        assertEquals("1", order(9).getString("u_is_del"));
        rows("2", 2);
    }

    @Test
    public void refusedActionsKeepTheOrder() {
        RecyclerView rv = rows("1", 6);
        // Order 2 is older than thirty minutes, so the server refuses the cancel and its status
        // stays "1".
        tap(row(rv, 1, "取消课程"), R.id.btn_cancel);
        sure("30分钟内可以取消课程，确定要取消该课程吗？");
        assertEquals("下单已超过30分钟，不能取消课程", awaitToast());
        assertEquals("1", order(2).getString("status"));
        // On the finished row 5, btn1 answers at once with a toast and leaves order 6's
        // is_start_status at 1.
        assertEquals("课程已完成，等待老师结束课程", tap(row(rv, 5, "已完成"), R.id.btn1));
        assertEquals(1, order(6).getIntValue("is_start_status"));
        // Opens the refund screen directly for order 4. Submitting with an empty reason is refused
        // before any request, so the order keeps status "3".
        Activity refund = Robolectric.buildActivity(RefundCourseActivity.class, new Intent().putExtra("id", "4")).setup().get();
        tap(refund.getWindow().getDecorView(), R.id.btn_sure);
        assertEquals("请填写退款原因", awaitToast());
        assertEquals("3", order(4).getString("status"));
    }
}
