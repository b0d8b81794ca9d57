/*
 * Drives the home screen's 在线题库 tab against the test server. Tests open MainActivity, switch to
 * the tab and wait for the first category's exams, then choose a category from a popup, pull to
 * refresh, toggle favourites with and without a login, and open exam and record pages in
 * BrowserActivity, which gets its settings as JSON. The last two tests call providers directly,
 * one against a local HTTP server that answers every path with an HTML page, to check that such an
 * answer reaches the handler as an error. Rows are read as space-joined text so a whole list is
 * compared as one string.
 */
package com.lorvaro.eschool.partialcontrols;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.activity.BrowserActivity;
import com.lorvaro.eschool.activity.MainActivity;
import com.lorvaro.eschool.browser.BrowserSettings;
import com.lorvaro.eschool.data.Advertisement;
import com.lorvaro.eschool.data.AdvertisementProvider;
import com.lorvaro.eschool.data.DataHandler;
import com.lorvaro.eschool.data.DataProvider;
import com.lorvaro.eschool.data.ExamCategoryProvider;
import com.lorvaro.eschool.data.ExamProvider;
import com.lorvaro.eschool.manager.ExamManager;
import com.lorvaro.eschool.models.DataProviderHandler;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.utility.UrlProvider;
import com.lorvaro.eschool.windows.Window_Login;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamListTest extends AppTestBase {
    /**
     * Set by openExamTab, so each test must call it before using this or examList.
     */
    private MainActivity activity;
    private ExamList examList;

    /** Opens the home screen's 在线题库 tab and waits for the exams of the first category. */
    private RecyclerView openExamTab() {
        // setup runs the activity through create, start and resume, so its views exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<TextView> entries = texts(activity.getWindow().getDecorView(), "在线题库");
        ((View) entries.get(entries.size() - 1).getParent()).performClick();
        examList = find(activity.getWindow().getDecorView(), ExamList.class);
        RecyclerView list = examList.findViewById(R.id.elementList);
        // The first category's two exams in order, as rows joins them with spaces.
        waitFor("the exams", () -> rows(list).equals("初级会计实务 模拟卷一 经济法基础 模拟卷一"));
        return list;
    }

    /** The exam names, and the favourite marks when asked, row by row. */
    private static String rows(RecyclerView list, int... columns) {
        // Each row's TextViews are taken in order; tests use column 0 for the name and 1 for the
        // favourite mark, so rows(list, 0, 1) gives name and mark for each row in turn.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<TextView> views = texts(list.getChildAt(i), null);
            // With no columns asked for, only column 0, the names.
            for (int column : columns.length == 0 ? new int[]{0} : columns) {
                // A space goes only between values, never before the first.
                text.append(text.length() == 0 ? "" : " ").append(views.get(column).getText());
            }
        }
        return text.toString();
    }

    private void tap(String text) {
        ((View) texts(examList, text).get(0).getParent()).performClick();
    }

    private BrowserSettings browserStarted(String url) {
        // Waits until an activity start is recorded, then takes it, so the next call sees the
        // start after it.
        waitFor("the browser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        // The settings travel as JSON in an extra and are parsed back with the app's converter.
        return JsonHelper.JsonConvert.fromJson(intent.getStringExtra("browserSettings"), BrowserSettings.class);
    }

    @Test
    public void theTabListsTheFirstCategorysExamsWithTheFavouriteMarks() {
        // Signed in, so the marks reflect this user's favourites.
        assertTrue(login("student", "student123").Succeed);
        RecyclerView list = openExamTab();

        // Exactly one view shows each of the two category labels.
        assertEquals(1, texts(examList, "会计").size());
        assertEquals(1, texts(examList, "初级会计").size());
        waitFor("the marks", () -> rows(list, 0, 1).equals("初级会计实务 模拟卷一 已收藏 经济法基础 模拟卷一 收藏"));
    }

    @Test
    public void choosingACategoryListsItsExams() {
        RecyclerView list = openExamTab();

        tap("初级会计");
        // The latest popup is the category chooser; idling lets its content lay out before a
        // choice is clicked.
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) texts(window, "中级会计").get(0).getParent()).performClick();

        // The list now holds only the chosen category's exam, and the chosen label is shown.
        waitFor("the category's exams", () -> rows(list).equals("财务管理 模拟卷一"));
        assertEquals(1, texts(examList, "中级会计").size());
    }

    @Test
    public void pullingTheListReloadsIt() throws Exception {
        assertTrue(login("student", "student123").Succeed);
        RecyclerView list = openExamTab();
        // Before the refresh: first exam marked, second not.
        waitFor("the marks", () -> rows(list, 1).equals("已收藏 收藏"));
        // Changes a favourite through the manager, behind the list's back, so only a reload can
        // show it.
        ExamManager.getInstance().setFavorite(2, null, true);

        SwipeRefreshLayout swipe = find(examList, SwipeRefreshLayout.class);
        // One down time serves the whole gesture.
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Each step moves the pointer down 300 px from y = 10, giving 10, 310, 610 and 910, a
            // pull long enough to start refreshing.
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, actions[i], 50, 10 + 300 * i, 0));
        }
        // One second of idling lets the spinner's animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swipe.isRefreshing());
        // Robolectric runs the spinner's animation but not the view's end callback, which starts the refresh.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The spinner is the child that is not the list; onAnimationEnd is not public, so it is
        // reached by reflection.
        animationEnd.invoke(swipe.getChildAt(swipe.indexOfChild(list) == 0 ? 1 : 0));

        // Both exams are now marked, and the spinner stops once the reload ends.
        waitFor("the reloaded marks", () -> rows(list, 1).equals("已收藏 已收藏"));
        waitFor("the spinner to stop", () -> !swipe.isRefreshing());
    }

    @Test
    public void theFavouriteToggleAsksForLoginFirst() {
        RecyclerView list = openExamTab();

        ((View) texts(list.getChildAt(1), "收藏").get(0).getParent()).performClick();
        // A favourite tapped while signed out opens the login dialog; it is filled and submitted
        // through its binding model with no typing.
        Window_Login dialog = (Window_Login) ShadowDialog.getLatestDialog();
        dialog.getBindingModel().getLoginViewModel().setUserName("student");
        dialog.getBindingModel().getLoginViewModel().setPassword("student123");
        dialog.getBindingModel().loginBtnClick();

        // After login the pending toggle completes and the second exam is marked.
        waitFor("the new mark", () -> rows(list, 1).equals("已收藏 已收藏"));
        ((View) texts(list.getChildAt(0), "已收藏").get(0).getParent()).performClick();
        // Tapping a marked exam clears its mark.
        waitFor("the cleared mark", () -> rows(list, 1).equals("收藏 已收藏"));
    }

    @Test
    public void anExamAndTheRecordPagesOpenInTheBrowser() {
        assertTrue(login("student", "student123").Succeed);
        RecyclerView list = openExamTab();

        // A row click opens the exam's page in BrowserActivity.
        list.getChildAt(0).performClick();
        BrowserSettings settings = browserStarted("https://learning.example/tk/sj/1");
        // The exam page allows navigation and child paths, shows the title bar and allows only
        // paths under /tk.
        assertTrue(settings.AllowNavigation && settings.AllowChildPath && settings.ShowTitleBar);
        assertEquals(Collections.singletonList("/tk"), settings.PathWhiteList);
        String[][] pages = {{"我的成绩", "/tk/cscj"}, {"错题记录", "/tk/ctjl"}, {"我的收藏", "/tk/scsj"}};
        // Each record page is opened by tapping its label and must carry the same whitelist.
        for (String[] page : pages) {
            tap(page[0]);
            assertEquals(Collections.singletonList("/tk"), browserStarted("https://learning.example" + page[1]).PathWhiteList);
        }
    }

    /** What the provider's server request hands its handler: "success" or "error: " and the body. */
    private static <T> String outcome(DataProvider<T> provider) {
        // The text is read as soon as get returns, so only answers given on the calling thread are
        // seen; the advertisement check below waits instead.
        StringBuilder seen = new StringBuilder();
        DataHandler<T[]> handler = new DataHandler<>();
        handler.OnSuccess = (status, data, source) -> seen.append("success");
        handler.OnError = (status, text, e, source) -> seen.append("error: ").append(text);
        provider.get(false, true, handler);
        return seen.toString();
    }

    @Test
    public void theExamProviderAsksTheServerForItsEntity() {
        String seen = outcome(ExamProvider.getInstance());
        // Passes when the handler's text names a GET of /api/ExamBase.
        assertTrue(seen, seen.contains("GET /api/ExamBase"));
    }

    /** A success status with a page in place of the data (a Wi-Fi sign-in page, say) is an error: not success with no data, nor a dead thread. */
    @Test
    public void aPageInPlaceOfTheDataIsAnError() throws Exception {
        // Port 0 takes a free port and a backlog of 0 the system default.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>请先登录网络</html>".getBytes(StandardCharsets.UTF_8);
            // A 200 status with the exact body length, so only the body shows it is not data.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            // Points the providers at this page by setting the system property named by
            // UrlProvider.ServerProperty.
            System.setProperty(UrlProvider.ServerProperty, "http://127.0.0.1:" + page.getAddress().getPort());
            assertEquals("error: <html>请先登录网络</html>", outcome(ExamCategoryProvider.getInstance()));
            assertEquals("error: <html>请先登录网络</html>", outcome(ExamProvider.getInstance()));
            // The notices of 网络课堂 ask on a thread of their own.
            AtomicReference<String> adverts = new AtomicReference<>();
            // This provider answers on its own thread, so the answer goes through an
            // AtomicReference and is waited for.
            AdvertisementProvider.getInstance().get("网络课堂", null, false, true, new DataProviderHandler<Advertisement[]>() {
                @Override
                public void onSuccess(Integer status, Advertisement[] result, DataSourceTypes source) {
                    adverts.set("success");
                }

                @Override
                public void onError(Integer status, String message, Exception exception, DataSourceTypes source) {
                    adverts.set("error: " + message);
                }
            });
            waitFor("the notices' answer", () -> adverts.get() != null);
            assertEquals("error: <html>请先登录网络</html>", adverts.get());
        } finally {
            // Stops the page server with no delay, even when an assertion above fails.
            page.stop(0);
        }
    }
}
