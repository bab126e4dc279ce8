/*
 * Tests the "my" tab of MainActivity and the editing screens it leads to: profile, grades, cover
 * image, homepage and the institution application. It also provides the static helpers that
 * MyListsTest imports. myCentre logs in and waits for the member's name, clickToast pairs a click
 * with the toast that follows, and pictures, pick and album feed the photo selector a file. result
 * relays a child activity's result to the activity that started it, and rows lays out a list so
 * that its view holders exist. Tests either change the seeded member records in server.store
 * before opening a screen or check them after saving. Records 0 and 1 are the ones the default
 * login and the institution login change.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.activity.MainActivity;
import com.elvatra.student.ui.my.ContentActivity;
import com.elvatra.student.ui.my.GradeActivity;
import com.elvatra.student.ui.my.HomepageActivity;
import com.elvatra.student.ui.my.MechanismActivity;
import com.elvatra.student.ui.my.MyEvaluateActivity;
import com.elvatra.student.ui.my.SettingPicActivity;
import com.elvatra.student.ui.my.UpdateHomeActivity;
import com.elvatra.student.ui.my.UpdateNameActivity;
import com.elvatra.student.ui.my.UpdateProfileActivity;
import com.elvatra.student.ui.student.imagePreview.ImagePlayActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** My centre: summary, profile, cover image, homepage, institution. */
public class MyTest extends AppTestBase {

    /** Logs in and shows the "my" page of MainActivity. */
    static Activity myCentre() {
        return myCentre(PHONE);
    }

    /** The same for the member with this phone (the seed's institution is 13900139000). */
    static Activity myCentre(String phone) {
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, PASSWORD);
        // The tab extra 3 opens the my page directly. visible() attaches the window so that the
        // page's views are shown and laid out.
        final Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 3))
                .setup().visible().get();
        // The name field fills only after the member data has loaded, so waiting on it ensures
        // that later text assertions see server values.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) main.findViewById(R.id.tv_name)).length() > 0;
            }
        });
        return main;
    }

    static Activity myCentreClick(int id) {
        return myCentreClick(PHONE, id);
    }

    /**
     * Returns MainActivity so that callers can read the intent the click started from its shadow.
     */
    static Activity myCentreClick(String phone, int id) {
        Activity main = myCentre(phone);
        main.findViewById(id).performClick();
        return main;
    }

    /** Clicks a view and waits for the toast that follows. */
    static String clickToast(Activity a, int id) {
        // Resetting first means the returned text belongs to this click, not to an earlier toast.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        return awaitToast();
    }

    /**
     * Record 0 is the member these tests change after logging in with PHONE, for example nickname
     * and sex in the profile test.
     */
    JSONObject me() {
        return server.store.members.getJSONObject(0);
    }

    /** Puts one PNG into the picker's folder. */
    static void pictures() throws Exception {
        // A new temporary directory is used on each call. Its path is published through the
        // picture.dir system property so that code reading that property finds a.png.
        File dir = Files.createTempDirectory("pics").toFile();
        FileOutputStream out = new FileOutputStream(new File(dir, "a.png"));
        // Writes the decoded bytes as a.png. Flag 0 is Base64.DEFAULT.
        out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0));
        out.close();
        System.setProperty("picture.dir", dir.getPath());
    }

    /** Runs the picker the activity started and hands its result back. */
    static void pick(Activity a) {
        // Takes the request the activity made for a result and runs only create() on the selector.
        // The code and intent relayed back to a are therefore whatever the selector has set by the
        // end of onCreate.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, r.intent).create().get();
        shadowOf(a).receiveResult(r.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Clicks the album button of the camera-or-album dialog and runs the picker. */
    static void album(Activity a, int button) {
        a.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
        pick(a);
        // The dialog current after the result is delivered is waited on until it stops showing, so
        // the next save runs after that dialog's work has finished.
        final Dialog load = ShadowDialog.getLatestDialog();
        idleUntil(new Callable<Boolean>() { public Boolean call() { return !load.isShowing(); } });
    }

    static void sex(Activity a, int id) {
        a.findViewById(R.id.item_sex).performClick();
        // The option ids are the dialog's buttons. In the profile test, tv_woman ends up stored as
        // sex "2".
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Builds the started activity for result, lets it act, and hands its result back. */
    static void result(Activity from, Activity to) {
        // Takes from's pending for-result request and replays to's current result code and intent.
        // The child must have set its result, for example through its confirm click, before this
        // is called.
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(r.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** The list of a screen's XRecyclerView, laid out so that its rows exist. */
    static RecyclerView rows(Activity a) {
        // The list is measured and laid out at an exact 1080x1920 without a window. Only positions
        // that fit this area get view holders, so lookups past it return null.
        RecyclerView rv = ((XRecyclerView) a.findViewById(R.id.mXRecyclerView)).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void j41MyCentreShowsTheSummarySavesPrefsAndOpensEntries() {
        Activity main = myCentre();
        String t = texts(main.findViewById(R.id.BgaRefreshLayout));
        // The page shows the name with the grade in parentheses and the phone grouped 3-4-4.
        assertTrue(t, t.contains("小明同学\n(初二)") && t.contains("138 0013 8000"));
        // Loading the page saves role, cover image URL and switch into X.prefer(), where other
        // screens can read them.
        assertEquals("2", X.prefer().getString("role"));
        assertEquals("/uploads/seed/cover_10001.png", X.prefer().getString("imgUrl"));
        assertEquals("1", X.prefer().getString("switch"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_redNum).getVisibility());
        ViewGroup bottom = (ViewGroup) main.findViewById(R.id.bottom_navigation_bar).getParent();
        // The unread dot is the last child of the navigation bar's parent. It must be visible and
        // have a higher Z than the first child so that it draws on top of the bar.
        View dot = bottom.getChildAt(bottom.getChildCount() - 1);
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue(dot.getZ() > bottom.getChildAt(0).getZ());
        main.findViewById(R.id.item_evaluate).performClick();
        assertTrue(awaitNext(main) instanceof MyEvaluateActivity);
    }

    @Test
    public void j41InstitutionShowsGradeRangeAndBadge() {
        // Turning the member into an institution, with role 3, stages 7 to 9 and tstatus 1, shows
        // the grades as a range from the first to the last. It also leaves btn_right without text.
        me().put("role", "3");
        me().put("stage", "7,8,9");
        me().put("tstatus", "1");
        Activity main = myCentre();
        assertTrue(texts(main.findViewById(R.id.BgaRefreshLayout)).contains("(初一......初三)"));
        assertEquals("", ((TextView) main.findViewById(R.id.btn_right)).getText().toString());
    }

    @Test
    public void j42EditProfileUploadsAvatarAndSavesNameSexGrade() throws Exception {
        pictures();
        final Activity main = myCentre();
        main.findViewById(R.id.img_head).performClick();
        // The profile editor is started for a result. main later gets code 1 through req and must
        // then reload and show the new name.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        final Activity edit = Robolectric.buildActivity(UpdateProfileActivity.class, req.intent).setup().get();
        album(edit, R.id.img_head);
        type(edit, R.id.ed_name, "小明");
        sex(edit, R.id.tv_woman);
        edit.findViewById(R.id.item_grade).performClick();
        // Each waiting condition asks for more rows than the position it then clicks. Here more
        // than 3 items must exist before position 3 is ticked, and position 3 must also fall
        // inside the laid-out area.
        final Activity grade = Robolectric.buildActivity(GradeActivity.class, shadowOf(edit).peekNextStartedActivity()).setup().get();
        idleUntil(new Callable<Boolean>() { public Boolean call() { return rows(grade).getAdapter().getItemCount() > 3; } });
        rows(grade).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.checkbox_grade).performClick();
        result(edit, grade);
        assertEquals("修改成功", clickToast(edit, R.id.btn_right));
        // The editor finishes with result code 1 instead of RESULT_OK, and main is sent the same
        // code.
        assertEquals(1, shadowOf(edit).getResultCode());
        assertEquals("小明", me().getString("nickname"));
        assertEquals("2", me().getString("sex"));
        // A head_pic different from the seeded path shows that the uploaded avatar's path was
        // saved.
        assertNotEquals("/uploads/seed/avatar_10001.png", me().getString("head_pic"));
        shadowOf(main).receiveResult(req.intent, 1, null);
        idleUntil(new Callable<Boolean>() { public Boolean call() { return texts(main.findViewById(R.id.BgaRefreshLayout)).contains("小明\n"); } });
    }

    @Test
    public void j42InstitutionPicksSeveralGrades() {
        // The institution login opens the editor. Here the started intent is read with
        // getNextStartedActivity because no result is delivered back in this test.
        Activity edit = Robolectric.buildActivity(UpdateProfileActivity.class,
                shadowOf(myCentreClick("13900139000", R.id.img_head)).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.item_grade).performClick();
        final Activity grade = Robolectric.buildActivity(GradeActivity.class, shadowOf(edit).peekNextStartedActivity()).setup().get();
        idleUntil(new Callable<Boolean>() { public Boolean call() { return rows(grade).getAdapter().getItemCount() > 6; } });
        rows(grade).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.checkbox_grade).performClick();
        // Ticking positions 3 and 6 selects two grades. The saved stage becomes "4,7" and the
        // label "四年级,初一", so each stage id is the position plus one.
        rows(grade).findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.checkbox_grade).performClick();
        // scrolled through two rows at a time, each reused row shows its own grade's tick
        RecyclerView rv = rows(grade);
        // The list is shrunk to two rows of height h and scrolled one row per step for 12 steps.
        // This forces rows to be recycled, and every visible checkbox must be ticked exactly at
        // positions 3 and 6. A recycled row that kept another grade's tick fails with its position
        // in the message.
        int h = rv.getChildAt(0).getHeight();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2 * h, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2 * h);
        for (int step = 0; step < 12; step++) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                int at = rv.getChildAdapterPosition(rv.getChildAt(i));
                assertEquals("row " + at, at == 3 || at == 6,
                        ((CheckBox) rv.getChildAt(i).findViewById(R.id.checkbox_grade)).isChecked());
            }
            rv.scrollBy(0, h);
        }
        // In multi-pick mode the grade screen needs an explicit confirm; only that click sets the
        // result that result() relays.
        assertEquals("确定", ((TextView) grade.findViewById(R.id.btn_right)).getText().toString());
        grade.findViewById(R.id.btn_right).performClick();
        result(edit, grade);
        assertEquals("四年级,初一", ((TextView) edit.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("修改成功", clickToast(edit, R.id.btn_right));
        assertEquals("4,7", server.store.members.getJSONObject(1).getString("stage"));
    }

    @Test
    public void j43CoverImageIsUploadedSavedAndRemembered() throws Exception {
        pictures();
        Activity edit = Robolectric.buildActivity(UpdateProfileActivity.class,
                shadowOf(myCentreClick(R.id.img_head)).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.item_pic).performClick();
        Activity pic = Robolectric.buildActivity(SettingPicActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        album(pic, R.id.btn_add);
        assertEquals("修改成功", clickToast(pic, R.id.btn_right));
        // The cover screen returns code 2 and finishes itself after saving.
        assertEquals(2, shadowOf(pic).getResultCode());
        assertTrue(pic.isFinishing());
        assertNotEquals("/uploads/seed/cover_10001.png", me().getString("default_img"));
        // The saved default_img must also replace imgUrl in X.prefer(), which the my page stored
        // on load.
        assertEquals(me().getString("default_img"), X.prefer().getString("imgUrl"));
    }

    @Test
    public void j44HomepageShowsMyPageAndPreviewsItsImage() {
        Activity main = myCentreClick(R.id.tv_homePage);
        final Activity home = Robolectric.buildActivity(HomepageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(new Callable<Boolean>() { public Boolean call() { return ((TextView) home.findViewById(R.id.tv_name)).length() > 0; } });
        String t = texts(home.getWindow().getDecorView());
        assertTrue(t, t.contains("王小明") && t.contains("初二") && t.contains("初二学生，想把数学和英语再提高一些。"));
        // line_jg stays GONE for this member, who is not an institution.
        assertEquals(View.GONE, home.findViewById(R.id.line_jg).getVisibility());
        home.findViewById(R.id.img_details).performClick();
        // Clicking the detail image previews it in ImagePlayActivity.
        assertEquals(ImagePlayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j45EditHomepageSavesImageNameSexAndPhone() throws Exception {
        pictures();
        final Activity home = Robolectric.buildActivity(HomepageActivity.class,
                shadowOf(myCentreClick(R.id.tv_homePage)).getNextStartedActivity()).setup().get();
        idleUntil(new Callable<Boolean>() { public Boolean call() { return ((TextView) home.findViewById(R.id.tv_name)).length() > 0; } });
        home.findViewById(R.id.btn_right).performClick();
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(UpdateHomeActivity.class, req.intent).setup().get();
        album(edit, R.id.btn_add);
        type(edit, R.id.ed_name, "王明");
        sex(edit, R.id.tv_woman);
        edit.findViewById(R.id.item_tel).performClick();
        // The phone field reuses UpdateNameActivity. Its typed value comes back through result()
        // once btn_right has set the result.
        Activity tel = Robolectric.buildActivity(UpdateNameActivity.class, shadowOf(edit).peekNextStartedActivity()).setup().get();
        type(tel, R.id.ed_name, "010-62345678");
        tel.findViewById(R.id.btn_right).performClick();
        result(edit, tel);
        assertEquals("修改成功", clickToast(edit, R.id.btn_right));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // A successful save writes real_name, home_mobile and a new home_img path onto member
        // record 0.
        assertEquals("王明", me().getString("real_name"));
        assertEquals("010-62345678", me().getString("home_mobile"));
        assertNotEquals("/uploads/seed/home_10001.png", me().getString("home_img"));
        // After RESULT_OK the homepage reloads and must show the new phone.
        shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, null);
        idleUntil(new Callable<Boolean>() { public Boolean call() { return texts(home.getWindow().getDecorView()).contains("010-62345678"); } });
    }

    @Test
    public void j45InstitutionEditsItsIntroduction() {
        final Activity home = Robolectric.buildActivity(HomepageActivity.class,
                shadowOf(myCentreClick("13900139000", R.id.tv_homePage)).getNextStartedActivity()).setup().get();
        idleUntil(new Callable<Boolean>() { public Boolean call() { return ((TextView) home.findViewById(R.id.tv_name)).length() > 0; } });
        home.findViewById(R.id.btn_right).performClick();
        ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(UpdateHomeActivity.class, req.intent).setup().get();
        edit.findViewById(R.id.item_content).performClick();
        // The institution's introduction is edited in ContentActivity, and the text is relayed
        // back to the homepage editor the same way as the phone.
        Activity content = Robolectric.buildActivity(ContentActivity.class, shadowOf(edit).peekNextStartedActivity()).setup().get();
        type(content, R.id.ed_content, "二十年办学，名师小班。");
        content.findViewById(R.id.btn_right).performClick();
        result(edit, content);
        assertEquals("修改成功", clickToast(edit, R.id.btn_right));
        // The saved introduction lands on member record 1.
        assertEquals("二十年办学，名师小班。", server.store.members.getJSONObject(1).getString("introduce"));
        shadowOf(home).receiveResult(req.intent, Activity.RESULT_OK, null);
        idleUntil(new Callable<Boolean>() { public Boolean call() { return texts(home.getWindow().getDecorView()).contains("名师小班"); } });
    }

    @Test
    public void j45EmptyPhoneIsRefused() {
        // The screen is built without going through the my page, because only the empty-input
        // check on its own is being tested.
        Activity tel = Robolectric.buildActivity(UpdateNameActivity.class, new Intent().putExtra("name", "1")).setup().get();
        type(tel, R.id.ed_name, "");
        // An empty value is refused with the update_tip string, and the screen stays open.
        assertEquals(tel.getString(R.string.update_tip), clickToast(tel, R.id.btn_right));
        assertTrue(!tel.isFinishing());
    }

    @Test
    public void j46InstitutionShowsTheFeeThenSendsTheForm() throws Exception {
        pictures();
        // For the default member, btn_right on the my page opens MechanismActivity showing the
        // yearly fee, once the fee has loaded.
        final Activity fee = awaitNext(myCentreClick(R.id.btn_right));
        assertTrue(fee instanceof MechanismActivity);
        idleUntil(new Callable<Boolean>() { public Boolean call() { return ((TextView) fee.findViewById(R.id.tv_money)).length() > 0; } });
        assertEquals("¥1000.00/年", ((TextView) fee.findViewById(R.id.tv_money)).getText().toString());
        fee.findViewById(R.id.btn_sure).performClick();
        // The fee screen starts MechanismActivity again for a result, and that second instance is
        // the form.
        ShadowActivity.IntentForResult req = shadowOf(fee).getNextStartedActivityForResult();
        Activity form = Robolectric.buildActivity(MechanismActivity.class, req.intent).setup().get();
        type(form, R.id.ed_mechanismName, "明明书院");
        type(form, R.id.ed_name, "王小明");
        type(form, R.id.ed_IDCard, "110101200001011234");
        type(form, R.id.ed_address, "北京市东城区");
        album(form, R.id.btn_add);
        // The form is submitted after the four text fields and one album photo are filled in.
        assertEquals("申请已提交，请等待审核", clickToast(form, R.id.btn_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(fee).receiveResult(req.intent, Activity.RESULT_OK, null);
        // When RESULT_OK is relayed back, the fee screen finishes too. The store then shows
        // tstatus "2" and the new institution's name.
        assertTrue(fee.isFinishing());
        assertEquals("2", me().getString("tstatus"));
        assertEquals("明明书院", server.store.institutions.getJSONObject(0).getString("name"));
    }

    @Test
    public void j46RefusedWhileAnApplicationStands() {
        // tstatus "2" is the state the application test leaves behind. With it set, btn_right only
        // shows a toast, and no activity is started.
        me().put("tstatus", "2");
        Activity main = myCentreClick(R.id.btn_right);
        assertEquals("您的机构认证正在审核中", awaitToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
