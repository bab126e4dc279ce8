/*
 * Drives the list screens reached from my centre against the test server's store. These are
 * evaluations, complaints, the teacher picker, message categories and messages, and customer
 * service. Each test logs in, builds the screen with Robolectric and waits for rows to load. It
 * then clicks through edit, delete, photo, detail or submit flows and asserts both what the screen
 * shows and the JSON records in server.store. The private helpers share one pattern: open logs in
 * first, awaitRows waits on the adapter count, row fetches a laid-out row view, and confirmDelete
 * presses delete and answers the confirm dialog. The tests rely on seeded records, such as the
 * first complaint and the message with key_id 2.
 */
package com.elvatra.student;

import static com.elvatra.student.MyTest.clickToast;
import static com.elvatra.student.MyTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.my.ComplainActivity;
import com.elvatra.student.ui.my.DoComplainActivity;
import com.elvatra.student.ui.my.InformationActivity;
import com.elvatra.student.ui.my.InformationListActivity;
import com.elvatra.student.ui.my.MyEvaluateActivity;
import com.elvatra.student.ui.my.MyStudentActivity;
import com.elvatra.student.ui.my.RuleActivity;
import com.elvatra.student.ui.student.imagePreview.ImagePlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** My lists: evaluations, complaints, messages, customer service. */
public class MyListsTest extends AppTestBase {

    /** Logs in, then opens the screen the way its entry in my centre does. */
    private Activity open(Class<? extends Activity> c, Intent intent) {
        // The returned activity is not used; the call is made for the state logging in leaves
        // behind for the screen built next.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
        // setClass points the caller's intent at the target class, so tests only supply extras,
        // such as id and label for the message list. The Robolectric application serves as the
        // package context.
        return Robolectric.buildActivity(c, intent.setClass(org.robolectric.RuntimeEnvironment.application, c))
                .setup().get();
    }

    /**
     * Waits through idleUntil until the list's adapter reports at least n items. Using >= rather
     * than == means extra seeded rows cannot stall the wait, so awaitRows(a, 1) passes as soon as
     * one row exists.
     */
    private static void awaitRows(final Activity a, final int n) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rows(a) measures and lays out the list on every check, so items that arrive
                // while waiting get view holders before row() looks them up.
                return rows(a).getAdapter().getItemCount() >= n;
            }
        });
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position without a laid-out holder, so
     * this works only for rows that fit in the area rows() lays out.
     */
    private static View row(Activity a, int i) {
        return rows(a).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Answers the "确定要删除？" confirm with 是 and waits for the toast. */
    private static String confirmDelete(Activity a) {
        // Clears earlier toasts so awaitToast cannot return one left over from a previous step.
        ShadowToast.reset();
        a.findViewById(R.id.btn_delete).performClick();
        // The delete click must open the confirm dialog. The latest dialog's text is checked
        // before it is answered, so a missing dialog fails here rather than at the button lookup.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定要删除？"));
        // Confirming yields one of two toasts: the "nothing selected" prompt when no row is
        // ticked, or 删除成功 when rows were deleted. The caller asserts which one.
        d.findViewById(R.id.btn_sure).performClick();
        return awaitToast();
    }

    /**
     * Linear search of a store table by integer key_id that returns the first match. It returns
     * null when no record has that id, so a missing seed record surfaces as a NullPointerException
     * at the caller's getString.
     */
    private JSONObject row(JSONArray table, int keyId) {
        for (int i = 0; i < table.size(); i++) {
            if (table.getJSONObject(i).getIntValue("key_id") == keyId) {
                return table.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void j47MyEvaluationsSelectAllAndDelete() {
        // In this flow btn_right enters edit mode, a delete with nothing ticked only warns, and
        // after a second btn_right click the same confirm deletes and sets the flag on comment 1.
        final Activity a = open(MyEvaluateActivity.class, new Intent());
        awaitRows(a, 1);
        String t = texts(row(a, 0));
        assertTrue(t, t.contains("陈老师很有耐心，孩子的字进步很大。") && t.contains("元/课时"));
        a.findViewById(R.id.btn_right).performClick();
        // Edit mode shows up as the row's checkbox becoming visible.
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.checkbox_edit).getVisibility());
        assertEquals("请选择删除项", confirmDelete(a));
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("删除成功", confirmDelete(a));
        assertEquals("1", row(server.store.comments, 1).getString("id_del"));
        // The list reloads after deletion. The empty-state panel must become visible before its
        // message text is read.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.rel_noData).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("啧啧,暂无评论哦！", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void j48MyComplaintsShowPhotosAndDelete() {
        Activity a = open(ComplainActivity.class, new Intent());
        awaitRows(a, 1);
        View r = row(a, 0);
        assertTrue(texts(r).contains("上课迟到了二十分钟，也没有提前通知。"));
        // The seeded first complaint carries enough photos for the third image slot to show.
        assertEquals(View.VISIBLE, r.findViewById(R.id.img3).getVisibility());
        // Clicking the second photo starts ImagePlayActivity with an "images" list whose first
        // entry ends with that photo's seeded path.
        r.findViewById(R.id.img2).performClick();
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePlayActivity.class.getName(), photo.getComponent().getClassName());
        assertTrue(photo.getStringArrayListExtra("images").get(0).endsWith("/uploads/seed/complain_2.png"));
        ShadowToast.reset();
        // This delete uses the row's own button without entering edit mode. The confirm dialog is
        // answered directly instead of through confirmDelete's text check.
        r.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals("删除成功", awaitToast());
        assertEquals("1", row(server.store.complaints, 1).getString("is_del"));
        // The count is read straight after the toast, so the row must already be gone from the
        // adapter when the success toast appears.
        assertEquals(0, rows(a).getAdapter().getItemCount());
    }

    @Test
    public void j48AComplaintWithoutPhotosIsDeletedToo() {
        // Setting img to null on the first seeded complaint exercises the no-photo path. The photo
        // strip line_pic must be GONE, and deletion must still work.
        server.store.complaints.getJSONObject(0).put("img", null);
        Activity a = open(ComplainActivity.class, new Intent());
        awaitRows(a, 1);
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.line_pic).getVisibility());
        assertEquals("删除成功", confirmDelete(a));
        assertEquals("1", row(server.store.complaints, 1).getString("is_del"));
    }

    @Test
    public void j49TeacherRowsShowTheirOwnStagesAfterARefresh() {
        // Shows that teacher rows are rebound from fresh data on refresh. The subject text is
        // non-empty at first, and it must become empty once every member's stage is blanked in the
        // store and the list is reloaded.
        final Activity pick = open(MyStudentActivity.class, new Intent());
        awaitRows(pick, 1);
        assertTrue(subject(pick).length() > 0);
        for (int i = 0; i < server.store.members.size(); i++) {
            server.store.members.getJSONObject(i).put("stage", "");
        }
        ((XRecyclerView) pick.findViewById(R.id.mXRecyclerView)).beginRefreshing();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return subject(pick).length() == 0;
            }
        });
    }

    /**
     * Reads row 0's subject. Because row() lays the list out on each call, the value reflects the
     * latest bind.
     */
    private static CharSequence subject(Activity a) {
        return ((TextView) row(a, 0).findViewById(R.id.tv_subject)).getText();
    }

    @Test
    public void j49FileAComplaintWithAPhotoAfterTheChecks() throws Exception {
        // pictures() runs first so that the photo picker can find a.png when MyTest.pick runs
        // later.
        MyTest.pictures();
        Activity list = open(ComplainActivity.class, new Intent());
        list.findViewById(R.id.btn_right).performClick();
        // The list starts DoComplainActivity for a result. req is kept so that RESULT_OK can be
        // delivered back to the list at the end.
        ShadowActivity.IntentForResult req = shadowOf(list).getNextStartedActivityForResult();
        Activity a = Robolectric.buildActivity(DoComplainActivity.class, req.intent).setup().get();
        // The submit checks run in order: first a teacher must be chosen, then content must be
        // typed. The two toasts assert that order.
        assertEquals("请选择你要投诉的老师", clickToast(a, R.id.btn_sure));
        a.findViewById(R.id.item_complain).performClick();
        // The teacher picker is built from the intent DoComplainActivity started. MyTest.result
        // later reads the for-result record to pass the pick back.
        Activity pick = Robolectric.buildActivity(MyStudentActivity.class, shadowOf(a).peekNextStartedActivity()).setup().get();
        awaitRows(pick, 1);
        // Ticking row 0 and pressing btn_right sets the picker's result, which result() relays to
        // the form.
        row(pick, 0).findViewById(R.id.checkbox_student).performClick();
        pick.findViewById(R.id.btn_right).performClick();
        MyTest.result(a, pick);
        assertEquals("请输入投诉内容", clickToast(a, R.id.btn_sure));
        type(a, R.id.ed_content, "不按时上课");
        ((ViewGroup) a.findViewById(R.id.picture)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
        MyTest.pick(a);
        assertEquals("投诉已提交，我们会尽快处理", clickToast(a, R.id.btn_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The new complaint must be the last record in the store. Its img holds a path starting
        // with "/", which comes from the photo upload.
        JSONObject c = server.store.complaints.getJSONObject(server.store.complaints.size() - 1);
        assertEquals("不按时上课", c.getString("content"));
        assertTrue(c.getString("img").startsWith("/"));
        // Delivering RESULT_OK makes the list reload, so it must then hold two rows: the seeded
        // one and the new one.
        shadowOf(list).receiveResult(req.intent, Activity.RESULT_OK, null);
        awaitRows(list, 2);
    }

    @Test
    public void j50MessageCategoriesShowUnreadCounts() {
        // Adds 100 type-3 notices with uid "0", which lifts that category's unread count to at
        // least 100. The badge must then show it capped as "99+".
        for (int i = 0; i < 100; i++) {
            JSONObject n = new JSONObject();
            n.put("key_id", 100 + i);
            n.put("uid", "0");
            n.put("type", "3");
            n.put("title", "活动" + i);
            n.put("add_time", 1);
            server.store.news.add(n);
        }
        Activity a = open(InformationActivity.class, new Intent());
        awaitRows(a, 3);
        // Row 0 is expected to show the category label, the latest title and an unread count of 1,
        // with a newline after each text.
        assertEquals("系统通知\n请设置支付密码\n1\n", texts(row(a, 0)));
        assertEquals("99+", ((TextView) row(a, 2).findViewById(R.id.tv_redNum)).getText().toString());
        row(a, 0).performClick();
        // Clicking a category opens InformationListActivity with the category's id and label as
        // string extras.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("系统通知", next.getStringExtra("label"));
    }

    @Test
    public void j51ReadAMessageThenDeleteTheCategory() {
        final Activity a = open(InformationListActivity.class, new Intent().putExtra("id", "1").putExtra("label", "系统通知"));
        awaitRows(a, 2);
        // The seeded messages are one unread (badge visible) and one read (badge gone).
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.tv_redNum).getVisibility());
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.tv_redNum).getVisibility());
        row(a, 0).performClick();
        // Clicking the unread message opens RuleActivity. The wait ends once its WebView has been
        // given data with a base URL, and that data must contain the notice text.
        final Activity detail = Robolectric.buildActivity(RuleActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL().data.contains("请在“个人资料”中设置支付密码"));
        // Opening message 2 records member 10001 in its read_by list. Deleting later adds the
        // member to message 1's del_by, and the record stays in the store.
        assertTrue(row(server.store.news, 2).getJSONArray("read_by").contains("10001"));
        a.findViewById(R.id.btn_right).performClick();
        // The message list's prompt ends with ！, unlike the evaluation list's prompt.
        assertEquals("请选择删除项！", confirmDelete(a));
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("删除成功", confirmDelete(a));
        assertTrue(row(server.store.news, 1).getJSONArray("del_by").contains("10001"));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.rel_noData).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void j52ContactShowsTheServicePhoneAndDialsIt() {
        Activity main = MyTest.myCentre();
        main.findViewById(R.id.item_contact).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The contact dialog shows the service number. Confirming starts ACTION_DIAL with a tel:
        // URI for the same number, which opens the dialer without placing the call.
        assertTrue(texts(d.getWindow().getDecorView()).contains("400-800-1234"));
        d.findViewById(R.id.btn_sure).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
