/*
 * Drives the settings screens through Robolectric and checks both what they show and what ends up
 * in the server field's store or in values read through X.prefer(). Each test first calls
 * loggedIn, then builds its screen with open; list screens are then polled with rows, and single
 * rows are fetched with row, which only finds rows that rows has just laid out. Services, dialogs,
 * toasts and notifications are read back through Robolectric shadows. The last test stops the
 * server mid-test and puts a newly started one back into the server field.
 */
package com.elvatra.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.my.AboutActivity;
import com.elvatra.student.ui.my.FeedBackActivity;
import com.elvatra.student.ui.my.ProgramActivity;
import com.elvatra.student.ui.my.QuestionBankActivity;
import com.elvatra.student.ui.my.SettingActivity;
import com.elvatra.student.ui.my.SubjectManagerActivity;
import com.elvatra.student.ui.server.DownLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/** Settings area: question bank and downloads, notification switch, about, FAQ, feedback. */
public class SettingsTest extends AppTestBase {

    /**
     * Logs in through a freshly set up LoginActivity, then resets ShadowToast so that a toast
     * raised by the login cannot satisfy a later check of the latest toast.
     */
    private void loggedIn() {
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD);
        ShadowToast.reset();
    }

    /**
     * The explicit Intent gives the activity a non-null getIntent naming its own class; setup runs
     * create, start and resume, and visible attaches the window so clicks and layout behave as on
     * a shown screen.
     */
    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.application, c)).setup().visible().get();
    }

    /** The list once it holds n rows, the first one starting with the given text. */
    private static RecyclerView rows(Activity a, final int n, final String first) {
        final RecyclerView rv = ((XRecyclerView) a.findViewById(R.id.mXRecyclerView)).getRecyclerView();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Measuring and laying out inside each poll is what creates view holders, because
                // RecyclerView binds rows only during layout; without it row(rv, 0) would find no
                // holder.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                // With n == 0 the first-row check is skipped, since an empty list has no row 0; an
                // empty prefix matches any first row, so only the count is waited for.
                return rv.getAdapter().getItemCount() == n && (n == 0 || texts(row(rv, 0)).startsWith(first));
            }
        });
        return rv;
    }

    /**
     * Only positions bound by the last layout have a holder; any other position makes this throw a
     * NullPointerException.
     */
    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void j53And54QuestionBankFiltersDownloadsAndListsTheFile() {
        loggedIn();
        // Both storage permissions are granted before the screen opens, ahead of the download that
        // later writes q11.txt under the external files folder.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuestionBankActivity a = open(QuestionBankActivity.class);
        // The same 10 rows come back in a different order after tapping tv_time, so a different
        // title heads the list.
        rows(a, 10, "初二数学上册期中测试卷");
        a.findViewById(R.id.tv_time).performClick();
        rows(a, 10, "文言文阅读练习");
        a.findViewById(R.id.tv_subject).performClick();
        final ListView subjects = (ListView) a.subjectPopWin.getContentView().findViewById(R.id.list_view);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return subjects.getAdapter().getCount() > 0;
            }
        });
        // ListView creates its child views only during layout, so the popup list is measured and
        // laid out by hand before getChildAt(1), its second entry, can be clicked.
        subjects.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        subjects.layout(0, 0, 500, 1000);
        subjects.getChildAt(1).performClick();
        assertEquals("数学", ((TextView) a.findViewById(R.id.tv_subject)).getText().toString());
        // Picking 数学 narrows the list from 10 rows to 4.
        RecyclerView rv = rows(a, 4, "初三数学中考模拟卷");

        row(rv, 0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定要下载该课程吗？"));
        ask.findViewById(R.id.btn_sure).performClick();
        // Robolectric only records the started service's Intent and does not run it, so the
        // service is created and started by hand below.
        Intent service = shadowOf(RuntimeEnvironment.application).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        // This second tap comes before the service has run, so the row still reports 正在下载 instead
        // of starting a second download.
        row(rv, 0).performClick();
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // The service gets the recorded Intent; onStartCommand is then called directly with flags
        // 0 and startId 1.
        DownLoadService s = Robolectric.buildService(DownLoadService.class, service).create().get();
        s.onStartCommand(service, 0, 1);
        NotificationManager nm = (NotificationManager) s.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("正在下载", shadowOf(nm).getAllNotifications().get(0).tickerText);
        assertEquals("下载完成", awaitToast());
        File file = new File(s.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "q11.txt");
        assertTrue(file.length() > 0);
        // After completion the first entry stored under slist must have loadType 1, and the next
        // tap on the row reports 已下载.
        assertEquals(1, JSON.parseArray(X.prefer().getString("slist")).getJSONObject(0).getIntValue("loadType"));
        row(rv, 0).performClick();
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());

        // btn_right opens the subject manager, which must list only the downloaded file, its row
        // text ending with the 已下载 status.
        a.findViewById(R.id.btn_right).performClick();
        Activity manager = awaitNext(a);
        assertTrue(manager instanceof SubjectManagerActivity);
        assertTrue(texts(row(rows(manager, 1, "初三数学中考模拟卷"), 0)).endsWith("已下载\n"));
    }

    @Test
    public void j55NotificationSwitchFlipsAtTheServer() {
        loggedIn();
        // Presetting switch to 1 fixes the starting state, so a single click must flip it to 2.
        X.prefer().setString("switch", "1");
        SettingActivity a = open(SettingActivity.class);
        a.findViewById(R.id.checkbox_setting).performClick();
        // The local value changes only once the request has been answered, so the test polls for
        // it before reading the server side.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(X.prefer().getString("switch"));
            }
        });
        assertEquals("2", server.store.members.getJSONObject(0).getString("news_switch"));
        assertEquals(R.mipmap.ic_guan, shadowOf(a.findViewById(R.id.checkbox_setting).getBackground())
                .getCreatedFromResId());
    }

    @Test
    public void j56AboutShowsContactsAndBothPages() {
        loggedIn();
        final AboutActivity a = open(AboutActivity.class);
        // The contact details arrive asynchronously; the test waits for the phone number before
        // checking the other fields, which are expected to be filled by then.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(a.findViewById(R.id.tv_tel)).equals("400-800-1234\n");
            }
        });
        assertEquals("周一至周日 09:00-21:00", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Copyright © 2024 示例书院 版权所有", ((TextView) a.findViewById(R.id.tv_mark)).getText().toString());
        a.findViewById(R.id.item_about).performClick();
        assertTrue(page(awaitNext(a)).contains("示例书院是连接家长"));
        a.findViewById(R.id.item_help).performClick();
        Activity help = awaitNext(a);
        assertEquals("使用帮助", help.getTitle().toString());
        assertTrue(page(help).contains("如何预约课程"));
    }

    /** The HTML a RuleActivity's page shows, once loaded. */
    private static String page(Activity rule) {
        final WebView web = (WebView) rule.findViewById(R.id.mWebView);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polling stops only once loadDataWithBaseURL has been called; the page's HTML is
                // then read from that call's data argument.
                return shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void j57FaqListsQuestionsAndAnswers() {
        loggedIn();
        ProgramActivity a = open(ProgramActivity.class);
        RecyclerView rv = rows(a, 4, "");
        assertEquals("如何预约课程？\n在课程详情页点击“立即预约”，完成付款即可。\n", texts(row(rv, 0)));
    }

    @Test
    public void j58FeedbackIsStoredAndTheScreenCloses() {
        loggedIn();
        FeedBackActivity a = open(FeedBackActivity.class);
        type(a, R.id.ed_content, "希望增加夜间课程");
        a.findViewById(R.id.btn_sure).performClick();
        assertEquals("感谢您的反馈，我们会尽快处理", awaitToast());
        assertTrue(a.isFinishing());
        assertEquals("希望增加夜间课程", server.store.feedbacks.getJSONObject(0).getString("content"));
    }

    @Test
    public void switchFailsWhenOfflineAndEmptyFeedbackIsRefused() {
        loggedIn();
        X.prefer().setString("switch", "1");
        SettingActivity s = open(SettingActivity.class);
        server.stop();
        // The toast record is reset after the server stops, so the failure toast awaited below can
        // only come from the click.
        ShadowToast.reset();
        s.findViewById(R.id.checkbox_setting).performClick();
        assertEquals("设置失败", awaitToast());
        // The stored value stays 1 when the request fails, so the switch changes only on a
        // successful answer.
        assertEquals("1", X.prefer().getString("switch"));
        // A new server is started on the same port and stored in the server field, so the store
        // checks below read the restarted one; the login is then repeated against it.
        server = stubserver.StubServer.start(port);
        loggedIn();
        FeedBackActivity f = open(FeedBackActivity.class);
        f.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入反馈内容", awaitToast());
        assertFalse(f.isFinishing());
        // The empty submission is refused on the screen: no feedback is stored and the screen
        // stays open.
        assertEquals(0, server.store.feedbacks.size());
    }
}
