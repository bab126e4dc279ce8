/*
 * Robolectric tests that drive the course-publishing screens against the stub server held in
 * `server`, whose `store` rows some tests change before a screen loads and all tests check
 * afterwards. Most tests log in, open the publish screen from the main screen and walk through its
 * pickers. Each picker is opened by a click and fetched with `awaitNext`. The test acts on it and
 * then hands its result back to the caller by hand with `back` or a direct dispatch. Later tests
 * list the user's published courses, edit one and delete one. `pickCover` sets the `picture.dir`
 * system property only for the span of one pick.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.my.MyPushActivity;
import com.elvatra.student.ui.push.PushActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Publish: a course with all its pickers, my published courses, editing and deleting one. */
public class PublishTest extends AppTestBase {

    /**
     * Logs in on a freshly set-up login screen with the shared PASSWORD and returns the screen
     * that `login` yields, which the tests use as the main screen.
     */
    private static Activity main(String phone) {
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, PASSWORD);
    }

    /**
     * Waits until the adapter holds more than n items, so position n exists; for n = 7 that means
     * at least 8 items. It then lays out the inner RecyclerView, because a view holder for
     * position n is only bound after layout.
     */
    private static View row(final XRecyclerView list, final int n) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > n;
            }
        });
        layout(list.getRecyclerView());
        return list.getRecyclerView().findViewHolderForAdapterPosition(n).itemView;
    }

    /**
     * Uses an exact 1080 x 5000 size so the views are measured and laid out the same way on every
     * run; the 5000 height leaves room for the low positions the tests click, such as grade row 7.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 5000);
    }

    private static XRecyclerView list(Activity a) {
        return (XRecyclerView) a.findViewById(R.id.mXRecyclerView);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the finished picker's result back to the screen that started it. */
    private static void back(Activity caller, Activity picker) {
        // Fails straight away if the picker has not finished, since an unfinished picker carries
        // no result to hand back.
        assertTrue(picker.isFinishing());
        // `receiveResult` matches the picker's own starting intent against the intents the caller
        // started for a result, which is how the request code is found.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    private static void awaitDialogGone() {
        final Dialog d = ShadowDialog.getLatestDialog();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !d.isShowing();
            }
        });
    }

    /** Picks the category 文化学科 / 数学 through both levels of the category screen. */
    private static void pickCategory(Activity push) {
        push.findViewById(R.id.item_sort).performClick();
        Activity top = awaitNext(push);
        row(list(top), 0).performClick();
        Activity sub = awaitNext(top);
        row(list(sub), 1).performClick();
        back(top, sub);
        // both levels' intents match alike, so the outer answer goes to the publish screen's request 1
        assertTrue(top.isFinishing());
        // Dispatches directly with request code 1 and no `who`, bypassing intent matching, with
        // the top level's result code and data.
        shadowOf(push).internalCallDispatchActivityResult(null, 1, shadowOf(top).getResultCode(),
                shadowOf(top).getResultIntent());
    }

    /** Today and the time slot 10:00-12:00 in the calendar screen. */
    private static void pickTime(Activity push) {
        push.findViewById(R.id.ed_time).performClick();
        Activity time = awaitNext(push);
        ViewGroup calendar = (ViewGroup) time.findViewById(R.id.calendar);
        layout(calendar);
        // The day of the month as plain text, e.g. "7" on the seventh, which is how the calendar
        // cells are matched.
        String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Only the child whose left edge equals the current horizontal scroll offset is searched
        // for today's label, so a cell with the same number on another page is not clicked.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i).getLeft() == calendar.getScrollX()) {
                click(calendar.getChildAt(i), today);
            }
        }
        final ListView slots = (ListView) time.findViewById(R.id.xList);
        // At least two slots must be loaded because slot index 1 is the one clicked.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slots.getAdapter().getCount() > 1;
            }
        });
        layout(slots);
        // After layout, child 1 of the ListView is the second slot row, which the Javadoc above
        // names 10:00-12:00.
        slots.getChildAt(1).findViewById(R.id.tv_time).performClick();
        time.findViewById(R.id.btn_right).performClick();
        back(push, time);
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals `text` exactly. The
     * search stops once `performClick` returns true; if a matching view reports no click handled,
     * the search goes on.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drags the map a little and confirms the place. */
    private static void pickPlace(Activity push) {
        // The permissions are granted before the map screen is started so that its checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        push.findViewById(R.id.ed_place).performClick();
        final Activity map = awaitNext(push);
        // The confirm button becoming visible is the sign that the map screen is ready for input.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE;
            }
        });
        View mapView = map.findViewById(R.id.id_bmapView);
        // A down, move and up sequence, all stamped with the same time t, drags from (100, 100) to
        // (200, 300) so the map reports a new position.
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 300, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 300, 0));
        // Confirms only once the position field shows text beginning with "纬度"; confirming earlier
        // would hand back no position.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(map, R.id.ed_position).startsWith("纬度");
            }
        });
        map.findViewById(R.id.btn_right).performClick();
        back(push, map);
    }

    /**
     * Writes a 4 x 4 PNG into a new temp directory, points `picture.dir` at it, chooses the photo
     * option in the dialog and builds the picker from the recorded intent-for-result.
     */
    private static void pickCover(Activity push) throws Exception {
        File dir = Files.createTempDirectory("pics").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cover.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("picture.dir", dir.getPath());
        push.findViewById(R.id.btn_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(push).getNextStartedActivityForResult();
        // The picker is only created, not resumed; `back` then requires that it has already
        // finished with its result set.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        back(push, picker);
        // Waits for the photo dialog to close before the property is cleared.
        awaitDialogGone();
        System.clearProperty("picture.dir");
    }

    /** Clicks the view and waits for the toast that follows. */
    private static String toastOf(View v) {
        // Earlier toasts are cleared so the toast awaited is the one caused by this click.
        ShadowToast.reset();
        v.performClick();
        return awaitToast();
    }

    @Test
    public void j37PublishACourseThroughEveryPicker() throws Exception {
        Activity main = main(PHONE);
        // The main screen is tapped with real touch events at the centre of `imageView`. For
        // example, a view at window position (500, 1700) that is 80 x 80 is tapped at (540, 1740).
        View centre = main.findViewById(R.id.imageView);
        int[] at = new int[2];
        centre.getLocationInWindow(at);
        float x = at[0] + centre.getWidth() / 2f, y = at[1] + centre.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Activity push = awaitNext(main);
        assertTrue(push instanceof PushActivity);
        assertEquals("发布课程", text(push, R.id.bt_tv_title));
        assertTrue(((ImageView) push.findViewById(R.id.btn_add)).getDrawable() != null);
        // With this account the people-count row is hidden; the institution account in the next
        // test shows it.
        assertEquals(View.GONE, push.findViewById(R.id.rel_num).getVisibility());
        pickCategory(push);
        assertEquals("文化学科 数学", text(push, R.id.item_sort));
        // The grade row only becomes visible once a category has been chosen.
        assertEquals(View.VISIBLE, push.findViewById(R.id.rel_grade).getVisibility());
        push.findViewById(R.id.item_grade).performClick();
        Activity grade = awaitNext(push);
        // Grade row 7 is the one that the publish screen then shows as "初二".
        row(list(grade), 7).findViewById(R.id.checkbox_grade).performClick();
        back(push, grade);
        assertEquals("初二", text(push, R.id.item_grade));
        pickTime(push);
        pickPlace(push);
        push.findViewById(R.id.bnt_teacher).performClick();
        Activity teachers = awaitNext(push);
        // Ticks the first teacher in the list and confirms with `btn_right`.
        row(list(teachers), 0).findViewById(R.id.checkbox_student).performClick();
        teachers.findViewById(R.id.btn_right).performClick();
        back(push, teachers);
        pickCover(push);
        type(push, R.id.ed_period, "2");
        type(push, R.id.ed_money, "80");
        type(push, R.id.ed_present, "每周两次数学辅导");
        // The course count is taken before submitting, so the new course is the one at index
        // `before`.
        int before = server.store.courses.size();
        assertEquals("发布成功", toastOf(push.findViewById(R.id.btn_push)));
        assertTrue(push.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(push).getResultCode());
        assertEquals(before + 1, server.store.courses.size());
        JSONObject c = server.store.courses.getJSONObject(before);
        // The stored category is the ids of both levels joined by a comma, "1,12", and the price
        // typed as "80" is kept as "80.00".
        assertEquals("1,12", c.getString("cs_cat"));
        assertEquals("初二数学", c.getString("cs_name"));
        assertEquals("8", c.getString("stage"));
        // Any teacher id from 10003 to 10006 is accepted, since the first row's teacher is not
        // fixed by this test.
        assertTrue(c.getString("teacher").matches("1000[3-6]"));
        assertEquals(1, c.getJSONArray("sk_time").size());
        assertEquals("2", c.getJSONArray("sk_time").getJSONObject(0).getString("sk_tims_duan"));
        assertTrue(c.getString("sk_address").startsWith("纬度"));
        assertEquals("80.00", c.getString("price"));
        assertTrue(server.store.file(c.getString("pic")) != null);
    }

    @Test
    public void j37InstitutionPicksThePeopleCount() {
        // Logs in with the account for which the people-count row is visible.
        Activity main = main("13900139000");
        main.findViewById(R.id.imageView).performClick();
        Activity push = awaitNext(main);
        assertEquals(View.VISIBLE, push.findViewById(R.id.rel_num).getVisibility());
        push.findViewById(R.id.ed_num).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = (ListView) shadowOf(d).getView();
        // Selects the second item, at position 1 with id 1, then confirms; idling the main looper
        // lets the chosen text reach `ed_num`.
        items.performItemClick(null, 1, 1);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("6-10人", text(push, R.id.ed_num));
    }

    @Test
    public void j37PeopleCountDoesNothingUntilItsListHasCome() {
        Activity main = main("13900139000");
        // The server is stopped after login so the people-count list can never load.
        server.stop();
        main.findViewById(R.id.imageView).performClick();
        Activity push = awaitNext(main);
        push.findViewById(R.id.ed_num).performClick();
        // With no list loaded, the click opens nothing and the field stays empty.
        assertEquals("", text(push, R.id.ed_num));
        // The server is restarted on the same port for the tests that follow.
        server = StubServer.start(port);
    }

    @Test
    public void j37ACategoryOfThreeLevelsOpensEachLevel() {
        JSONObject olympiad = new JSONObject();
        olympiad.put("key_id", 121);
        olympiad.put("name", "奥数");
        JSONArray third = new JSONArray();
        third.add(olympiad);
        // Adds a third level, id 121, under the second subcategory of the first category before
        // login, so the category screen loads it.
        server.store.categories.getJSONObject(0).getJSONArray("subcat").getJSONObject(1).put("subcat", third);
        Activity main = main(PHONE);
        main.findViewById(R.id.imageView).performClick();
        Activity push = awaitNext(main);
        push.findViewById(R.id.item_sort).performClick();
        Activity top = awaitNext(push);
        row(list(top), 0).performClick();
        Activity sub = awaitNext(top);
        row(list(sub), 1).performClick();
        Activity last = awaitNext(sub);
        row(list(last), 0).performClick();
        // The last level's result joins the ids of all three levels with commas and their names
        // with spaces.
        assertEquals("1,12,121", shadowOf(last).getResultIntent().getStringExtra("couID"));
        assertEquals("文化学科 数学 奥数", shadowOf(last).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void j37ConfirmingTheCalendarWithoutASlotIsRefused() {
        Activity main = main(PHONE);
        main.findViewById(R.id.imageView).performClick();
        Activity push = awaitNext(main);
        push.findViewById(R.id.ed_time).performClick();
        Activity time = awaitNext(push);
        // Confirming with no time slot chosen gives a toast and keeps the calendar screen open.
        assertEquals("请选择时间段", toastOf(time.findViewById(R.id.btn_right)));
        assertFalse(time.isFinishing());
    }

    @Test
    public void j37EmptyFormIsRefusedByTheServer() {
        Activity main = main(PHONE);
        main.findViewById(R.id.imageView).performClick();
        Activity push = awaitNext(main);
        int before = server.store.courses.size();
        // Submitting with no field filled shows the category prompt, keeps the screen open and
        // adds no course.
        assertEquals("请选择课程分类", toastOf(push.findViewById(R.id.btn_push)));
        assertFalse(push.isFinishing());
        assertEquals(before, server.store.courses.size());
    }

    /**
     * Logs in for the session and then opens the published-courses screen directly instead of
     * navigating to it.
     */
    private Activity myPush() {
        main(PHONE);
        return Robolectric.buildActivity(MyPushActivity.class).setup().get();
    }

    @Test
    public void j38MyPublishedCourses() {
        Activity a = myPush();
        String row = texts(row(list(a), 0));
        // The row's text is passed as the assertion message so a failure shows what the row
        // actually held.
        assertTrue(row, row.contains("初二英语") && row.contains("文化学科 英语") && row.contains("¥100.00元/课时")
                && row.contains("10:00 - 12:00"));
        assertEquals(View.GONE, a.findViewById(R.id.rel_noData).getVisibility());
    }

    @Test
    public void j38NothingPublishedShowsThePlaceholder() {
        // Marks the course at store index 12 as deleted before the list loads, so the placeholder
        // is expected instead.
        server.store.courses.getJSONObject(12).put("is_del", "1");
        final Activity a = myPush();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.rel_noData).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(texts(a.findViewById(R.id.rel_noData)).contains("啧啧,暂无发布内容哦！"));
    }

    @Test
    public void j39EditAPublishedCourse() {
        Activity a = myPush();
        // `btn1` on the first row opens the publish screen in edit mode, filled from the stored
        // course.
        row(list(a), 0).findViewById(R.id.btn1).performClick();
        Activity push = awaitNext(a);
        assertEquals("修改课程", push.getTitle().toString());
        assertEquals("修改并发布", text(push, R.id.btn_push));
        assertEquals("初二英语", text(push, R.id.item_sort));
        assertEquals("初二", text(push, R.id.item_grade));
        assertEquals("王老师", text(push, R.id.bnt_teacher));
        assertEquals("北京市东城区王府井大街1号", text(push, R.id.ed_place));
        // Only the price is changed, so after saving the other stored fields keep their values: 4
        // time entries and category "1,13".
        type(push, R.id.ed_money, "120");
        assertEquals("修改成功", toastOf(push.findViewById(R.id.btn_push)));
        assertTrue(push.isFinishing());
        JSONObject c = server.store.courses.getJSONObject(12);
        assertEquals("120.00", c.getString("price"));
        assertEquals(4, c.getJSONArray("sk_time").size());
        assertEquals("1,13", c.getString("cs_cat"));
    }

    @Test
    public void j40DeleteAPublishedCourseAfterConfirming() {
        final Activity a = myPush();
        // `btn2` on the first row asks for confirmation before anything is deleted.
        row(list(a), 0).findViewById(R.id.btn2).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要删除？"));
        ShadowToast.reset();
        // Confirms by clicking the dialog text "是", found with the `click` search.
        click(confirm.getWindow().getDecorView(), "是");
        assertEquals("删除成功", awaitToast());
        // Deleting sets `is_del` to "1" on the store row rather than removing it.
        assertEquals("1", server.store.courses.getJSONObject(12).getString("is_del"));
        // The list is reloaded after deletion and, with no course left to show, shows the
        // placeholder.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(R.id.rel_noData).getVisibility() == View.VISIBLE;
            }
        });
    }
}
