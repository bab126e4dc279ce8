/*
 * Robolectric tests of the framework rules that the screens rely on, run against the stub server
 * that AppTestBase holds in server, with port, PHONE, PASSWORD and idleUntil coming from it. The
 * fetch helper sends one BasePresenter.fetch with a recording callback and runs the main looper
 * until onFinished arrives. One test checks that server answers of any code reach onSuccess while
 * a stopped server reaches onFail. Another checks that a stored login makes requests authorised.
 * The last two drive PageController through refresh, load-more and failure. Tests that stop the
 * server start it again on the same port before they end.
 */
package com.elvatra.mvpframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.AppTestBase;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.activity.LoginActivity;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.entity.UserInfo;
import com.elvatra.student.ui.holder.AllHolder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The rules every job rests on: BasePresenter.fetch's callbacks, identity, PageController's paging. */
public class FrameworkTest extends AppTestBase {
    /**
     * A fresh LoginActivity per test, used only as the presenter's context.
     */
    private Activity screen;

    /** Records what one request reported. */
    static class Result<T> implements XCallback.XCallbackEntity<T> {
        /**
         * The class that getTClass reports for the response data.
         */
        final Class<T> type;
        /**
         * Integer so that null shows that onSuccess never ran.
         */
        Integer code;
        String msg;
        T data;
        /**
         * Stays null unless onFail ran.
         */
        String fail;
        /**
         * The condition fetch waits on, so every case tested here relies on onFinished following
         * both success and failure.
         */
        boolean finished;

        Result(Class<T> type) {
            this.type = type;
        }

        @Override
        public void onSuccess(int code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        @Override
        public void onFail(String msg) {
            fail = msg;
        }

        @Override
        public void onFinished() {
            finished = true;
        }

        @Override
        public Class getTClass() {
            return type;
        }
    }

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * A new presenter per request, so no state carries over between calls.
     */
    private <T> Result<T> fetch(String url, ParamsMap params, Class<T> type) {
        BasePresenter presenter = new BasePresenter();
        presenter.setContext(screen);
        final Result<T> r = new Result<T>(type);
        presenter.fetch(params, url, r);
        // Runs the looper until the request has finished.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return r.finished;
            }
        });
        return r;
    }

    private static ParamsMap credentials(String password) {
        ParamsMap p = new ParamsMap();
        p.put("mobile", PHONE);
        p.put("password", password);
        p.put("type", "2");
        return p;
    }

    private void logIn() {
        // Logs in and stores the returned UserInfo with keepUserInfo(..., true); later requests
        // made after this are the authorised ones.
        ComElement.getInstance().keepUserInfo(fetch(ConstHost.LOGIN_URL, credentials(PASSWORD), UserInfo.class).data, true);
    }

    @Test
    public void envelopeCodesReachTheRightCallback() {
        Result<UserInfo> ok = fetch(ConstHost.LOGIN_URL, credentials(PASSWORD), UserInfo.class);
        assertEquals(Integer.valueOf(200), ok.code);
        assertEquals("10001", ok.data.getUid());
        assertNotNull(ok.data.getToken());

        Result<UserInfo> refused = fetch(ConstHost.LOGIN_URL, credentials("wrong"), UserInfo.class);
        // A refusal still arrives through onSuccess, with code 400, the server's message, no data
        // and no onFail.
        assertEquals(Integer.valueOf(400), refused.code);
        assertEquals("手机号或密码错误", refused.msg);
        assertNull(refused.data);
        assertNull(refused.fail);

        // With the server stopped there is no HTTP answer: code stays null and onFail gets a
        // message.
        server.stop();
        Result<UserInfo> down = fetch(ConstHost.LOGIN_URL, credentials(PASSWORD), UserInfo.class);
        assertNull(down.code);
        assertNotNull(down.fail);
        // Restarted on the same port so the rest of the run can reach it.
        server = StubServer.start(port);
    }

    @Test
    public void identityGoesWithEveryRequestOnceLoggedIn() {
        // Before logging in, the same request gets 401.
        assertEquals(Integer.valueOf(401), fetch(ConstHost.MY_INFO_URL, new ParamsMap(), UserInfo.class).code);
        logIn();
        Result<UserInfo> me = fetch(ConstHost.MY_INFO_URL, new ParamsMap(), UserInfo.class);
        assertEquals(Integer.valueOf(200), me.code);
        assertEquals(PHONE, me.data.getMobile());
    }

    @Test
    public void pageControllerPagesAndRefreshes() {
        logIn();
        BasePresenter presenter = new BasePresenter();
        presenter.setContext(screen);
        final XRecyclerView list = new XRecyclerView(screen, null);
        list.getAdapter().bindHolder(new AllHolder());
        // The list is filled through AllHolder, and each page is read as AllEntity with type=2.
        final PageController pages = new PageController(presenter, list).setTypeReference(AllEntity.class)
                .setUrl(ConstHost.COURSE_ALL_URL).put("type", "2");
        // A one-element array so the anonymous listener can store into it; null means no page
        // answered yet.
        final XPage[] last = new XPage[1];
        pages.setDataListener(new PageController.DataListener() {
            @Override
            public void data(int code, String msg, XPage data) {
                last[0] = data;
            }

            @Override
            public void noData() {
            }

            @Override
            public void fail(String msg) {
            }

            @Override
            public void finish() {
            }
        });
        Callable<Boolean> answered = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return last[0] != null;
            }
        };

        // A refresh loads page 1: 10 items out of a total of 2 pages.
        pages.refresh();
        idleUntil(answered);
        assertEquals(1, last[0].getPage());
        assertEquals(2, last[0].getTotalPage());
        assertEquals(10, list.getAdapter().getData(0).size());

        // Reset so that idleUntil waits for the next answer and not the previous one.
        last[0] = null;
        // true means a further page was requested.
        assertTrue(pages.onBGARefreshLayoutBeginLoadingMore(null));
        idleUntil(answered);
        assertEquals(2, last[0].getPage());
        int all = list.getAdapter().getData(0).size();
        assertTrue(all > 10);

        // On page 2 of 2 no further page exists, so load-more is refused.
        assertFalse(pages.onBGARefreshLayoutBeginLoadingMore(null));

        last[0] = null;
        // A refresh goes back to page 1 and replaces the list, so it holds 10 items again instead
        // of adding to it.
        pages.refresh();
        idleUntil(answered);
        assertEquals(1, last[0].getPage());
        assertEquals(10, list.getAdapter().getData(0).size());
    }

    @Test
    public void pageControllerEndsTheIndicatorThatWasStarted() {
        logIn();
        BasePresenter presenter = new BasePresenter();
        presenter.setContext(screen);
        final XRecyclerView list = new XRecyclerView(screen, null);
        list.getAdapter().bindHolder(new AllHolder());
        PageController pages = new PageController(presenter, list).setTypeReference(AllEntity.class)
                .setUrl(ConstHost.COURSE_ALL_URL).put("type", "2");
        // Controls the listener's answer to load-more; it starts refusing.
        final boolean[] more = {false};
        pages.setRefreshListener(new PageController.RefreshListener() {
            @Override
            public boolean refresh() {
                return true;
            }

            @Override
            public boolean loadMore() {
                return more[0];
            }
        });
        // The header and footer views show whether a refresh or load-more indicator is still
        // running; GONE means ended.
        final View header = list.getRefreshViewHolder().getRefreshHeaderView();
        final View footer = list.getRefreshViewHolder().getLoadMoreFooterView();
        Callable<Boolean> refreshed = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The header being hidden means the refresh indicator has ended.
                return header.getVisibility() == View.GONE;
            }
        };
        // The first child of the XRecyclerView is the BGARefreshLayout that loads more.
        BGARefreshLayout layout = (BGARefreshLayout) list.getChildAt(0);
        list.beginRefreshing();
        idleUntil(refreshed);

        // the listener refuses a load-more while a second page remains
        layout.beginLoadingMore();
        // Refused by the listener, so the footer never showed.
        assertEquals(View.GONE, footer.getVisibility());

        more[0] = true;
        layout.beginLoadingMore();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the footer to end and for page 2's items to be added after the first
                // 10.
                return footer.getVisibility() == View.GONE && list.getAdapter().getData(0).size() > 10;
            }
        });

        // a refresh failing after page 2 ends the refresh
        server.stop();
        // The request fails against the stopped server, and the header must still end for
        // idleUntil to return.
        list.beginRefreshing();
        idleUntil(refreshed);
        server = StubServer.start(port);
    }
}
