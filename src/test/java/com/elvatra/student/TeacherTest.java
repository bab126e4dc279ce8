/*
 * Exercises the teacher screens: the teacher list inside the main screen, a teacher's detail page,
 * collecting and uncollecting, the collected list, complaints with a picked photo, and the video
 * and photo viewers. Every test signs in through a real LoginActivity first, then either finds
 * TeacherFragment among the fragments of the activity that login returns, or builds
 * StudentDetailsActivity directly with an sid extra. Lists are read through row, which waits until
 * the adapter holds more than n items and lays the RecyclerView out at 1080 by 5000 pixels so that
 * holders exist. Outcomes are checked both on screen and in server.store, which some tests edit
 * before or during the run to set up a case.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.fragment.TeacherFragment;
import com.elvatra.student.ui.student.CollectActivity;
import com.elvatra.student.ui.student.StudentDetailsActivity;
import com.elvatra.student.ui.student.TeacherCmonplainActivity;
import com.elvatra.student.ui.student.VideoActivity;
import com.elvatra.student.ui.student.imagePreview.ImagePlayActivity;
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
import java.util.concurrent.Callable;

/** My teachers: the list, a teacher's page, collecting, the collected list, complaints, video and photos. */
public class TeacherTest extends AppTestBase {

    /** Logs in and returns the "my teachers" page of the main screen. */
    private TeacherFragment teachers() {
        // Searches the fragments of the activity that login returns; when no TeacherFragment is
        // among them, the AssertionError fails the test with a readable message.
        Activity main = signIn();
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof TeacherFragment) {
                return (TeacherFragment) f;
            }
        }
        throw new AssertionError("no teacher page");
    }

    /** Waits for at least n rows of the list and returns the row views laid out. */
    private static View row(final XRecyclerView list, final int n) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test is greater than n, not equal, so that position n exists; n = 1, for
                // example, waits for at least two items.
                return list.getAdapter().getItemCount() > n;
            }
        });
        // The 5000-pixel height lets several rows bind at once; a position outside what this
        // layout binds would have no holder and throw below.
        list.getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.getRecyclerView().layout(0, 0, 1080, 5000);
        return list.getRecyclerView().findViewHolderForAdapterPosition(n).itemView;
    }

    private Activity teacherPage(String sid, boolean hide) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudentDetailsActivity.class)
                .putExtra("sid", sid);
        // ishide is put only when hide is true, so otherwise the screen sees the extra as absent
        // rather than false.
        if (hide) {
            i.putExtra("ishide", true);
        }
        // The sign-in happens before the page is built, so the page's requests go out as a
        // logged-in user.
        signIn();
        return Robolectric.buildActivity(StudentDetailsActivity.class, i).setup().get();
    }

    /** A real login request, its answer kept as the app keeps it. */
    private static Activity signIn() {
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
    }

    private static XRecyclerView list(Activity a) {
        return (XRecyclerView) a.findViewById(R.id.mXRecyclerView);
    }

    private static String collectText(Activity a) {
        return ((TextView) a.findViewById(R.id.btn_right)).getText().toString();
    }

    /** Clicks the view and waits for the toast that follows. */
    private static String toastOf(View v) {
        // The reset comes first so that an older toast cannot be returned as the answer to this
        // click.
        ShadowToast.reset();
        v.performClick();
        return awaitToast();
    }

    @Test
    public void j31MyTeachersListsTheTeachersOfMyOrdersAndOpensAPage() {
        TeacherFragment page = teachers();
        View first = row((XRecyclerView) page.getView().findViewById(R.id.mXRecyclerView), 0);
        String all = texts(page.getView());
        assertTrue(all, all.contains("张老师") && all.contains("金牌教师") && all.contains("初二"));
        assertEquals(View.GONE, page.getView().findViewById(R.id.rel_noData).getVisibility());
        first.performClick();
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(StudentDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first row's teacher may be any of 10003 to 10006; the test fixes the set but not
        // which one comes first.
        assertTrue(next.getStringExtra("sid").matches("1000[3-6]"));
    }

    @Test
    public void j31NoTeachersShowsThePlaceholder() {
        // With no orders and no courses in the store before login, the list has no teachers, so
        // the placeholder must become visible.
        server.store.orders.clear();
        server.store.courses.clear();
        final TeacherFragment page = teachers();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getView().findViewById(R.id.rel_noData).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(texts(page.getView()).contains("啧啧,暂无教师哦！"));
    }

    @Test
    public void j32TeacherPageShowsProfileAndEvaluations() {
        Activity a = teacherPage("10003", false);
        // Waiting for two items ensures the evaluations are loaded; btn_complain is looked up from
        // the root view because it need not lie inside this row.
        View head = row(list(a), 1);
        String all = texts(list(a));
        assertTrue(all, all.contains("张老师") && all.contains("金牌教师") && all.contains("初一、初二、初三"));
        assertTrue(all, all.contains("小红") && all.contains("满意") && all.contains("张老师讲课清楚，作业批改也很认真。"));
        assertEquals(View.VISIBLE, head.getRootView().findViewById(R.id.btn_complain).getVisibility());
        // Teacher 10003 starts collected, showing 取消收藏, while 10004 starts uncollected, showing
        // 收藏.
        assertEquals("取消收藏", collectText(a));
    }

    @Test
    public void j32FromCourseDetailsTheComplainButtonIsHidden() {
        Activity a = teacherPage("10004", true);
        View head = row(list(a), 0);
        assertEquals(View.GONE, head.findViewById(R.id.btn_complain).getVisibility());
        assertEquals("收藏", collectText(a));
    }

    @Test
    public void j33CollectThenUncollectToggles() {
        Activity a = teacherPage("10004", false);
        // Waiting for the first row ensures the page has loaded before btn_right is tapped.
        row(list(a), 0);
        assertEquals("收藏成功", toastOf(a.findViewById(R.id.btn_right)));
        // The store starts with one collect entry, so collecting raises the count to 2 and
        // uncollecting brings it back to 1.
        assertEquals(2, server.store.collects.size());
        assertEquals("取消收藏", collectText(a));
        assertEquals("取消收藏成功", toastOf(a.findViewById(R.id.btn_right)));
        assertEquals(1, server.store.collects.size());
        assertEquals("收藏", collectText(a));
    }

    @Test
    public void j34CollectedTeachersFromTheRightButton() {
        TeacherFragment page = teachers();
        page.getView().findViewById(R.id.btn_right).performClick();
        final Activity collect = awaitNext(page.getActivity());
        assertTrue(collect instanceof CollectActivity);
        View first = row(list(collect), 0);
        assertTrue(texts(first).contains("张老师"));
        assertTrue(texts(first).contains("13700137001"));
        assertTrue(texts(first).contains("初一、初二、初三"));
        first.performClick();
        Intent next = shadowOf(collect).getNextStartedActivity();
        assertEquals(StudentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10003", next.getStringExtra("sid"));
        // the teacher no longer teaches any grade: the refreshed row shows none
        server.store.members.getJSONObject(2).put("stage", "");
        // Each poll calls row again, which lays the list out afresh so the refreshed row's views
        // are the ones read.
        list(collect).beginRefreshing();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) row(list(collect), 0).findViewById(R.id.tv_subject)).getText().length() == 0;
            }
        });
    }

    @Test
    public void j35ComplainWithAPhotoFromTheTeacherPage() throws Exception {
        // A real 4 by 4 PNG is written into a new temporary folder, and picture.dir is set before
        // the picker activity is created below.
        File dir = Files.createTempDirectory("pics").toFile();
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("picture.dir", dir.getPath());
        Activity page = teacherPage("10003", false);
        row(list(page), 0).findViewById(R.id.btn_complain).performClick();
        Activity c = awaitNext(page);
        assertTrue(c instanceof TeacherCmonplainActivity);
        ViewGroup pics = (ViewGroup) c.findViewById(R.id.picture);
        // Tapping the first picture slot opens a dialog; its select_photo_btn starts the picker
        // for a result, which is captured on the next line.
        pics.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        // The picker is only created, never finished, so its result code and Intent are handed
        // back with receiveResult, as the system would on return; the group must then hold two
        // children.
        shadowOf(c).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, pics.getChildCount());
        type(c, R.id.ed_content, "上课总是迟到");
        assertEquals("投诉已提交，我们会尽快处理", toastOf(c.findViewById(R.id.btn_sure)));
        assertTrue(c.isFinishing());
        // The newest complaint must name teacher 10003, carry the typed text, and have an img
        // value that store.file resolves to an uploaded file.
        JSONObject row = server.store.complaints.getJSONObject(server.store.complaints.size() - 1);
        assertEquals("10003", row.getString("be_id"));
        assertEquals("上课总是迟到", row.getString("content"));
        assertTrue(server.store.file(row.getString("img")) != null);
        System.clearProperty("picture.dir");
    }

    @Test
    public void j35EmptyComplaintIsRefusedOnTheScreen() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TeacherCmonplainActivity.class)
                .putExtra("teaID", "10003");
        signIn();
        // The count is taken after sign-in, so the check at the end shows that the refused
        // submission added no complaint.
        int before = server.store.complaints.size();
        Activity c = Robolectric.buildActivity(TeacherCmonplainActivity.class, i).setup().get();
        assertEquals("请输入投诉内容", toastOf(c.findViewById(R.id.btn_sure)));
        assertFalse(c.isFinishing());
        assertEquals(before, server.store.complaints.size());
    }

    @Test
    public void j36VideoAndPhotoFromTheTeacherPage() {
        Activity page = teacherPage("10003", false);
        View head = row(list(page), 0);
        // Both clicks use the same head view; each awaitNext(page) takes the next started activity
        // in order, first the video screen, then the photo viewer.
        head.findViewById(R.id.btn_play).performClick();
        Activity video = awaitNext(page);
        assertTrue(video instanceof VideoActivity);
        assertEquals(ConstHost.UPLOAD + "uploads/video/zhang_intro.mp4",
                shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString());
        head.findViewById(R.id.img_details).performClick();
        Activity photo = awaitNext(page);
        assertTrue(photo instanceof ImagePlayActivity);
        assertEquals(ConstHost.IMAGE + "/uploads/seed/home_10003.png",
                photo.getIntent().getStringArrayListExtra("images").get(0));
    }
}
