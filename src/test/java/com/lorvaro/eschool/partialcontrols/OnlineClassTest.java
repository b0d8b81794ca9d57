/*
 * Robolectric tests for the 网络课堂 tab of MainActivity: the course list loaded from the server, the
 * category picker, pull-to-refresh, encrypted caching with progress and cancel, swipe-to-delete
 * and the notice and advert dialogs. open signs in, builds the activity, opens the tab and fills
 * the screen and list fields, which the helpers below read, so every test that uses them calls
 * open first. Rows and sub-views are reached through fixed child indexes and parent chains, so the
 * helpers depend on the row layout as it is now. Network work runs off the main looper, so tests
 * wait on conditions and idle the main looper rather than assume the work is done.
 */
package com.lorvaro.eschool.partialcontrols;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.activity.MainActivity;
import com.lorvaro.eschool.browser.Browser;
import com.lorvaro.eschool.controls.UserCourseList;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseStore;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.manager.UserCourseManager;
import com.lorvaro.eschool.utility.StringHelper;
import com.lorvaro.eschool.utility.VideoFileEncryptor;
import com.lorvaro.eschool.windows.Window_Html;
import com.lorvaro.eschool.windows.Window_HtmlFull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 网络课堂 tab of the home screen: the user's courses, categories, caching and the notices. */
public class OnlineClassTest extends AppTestBase {
    /**
     * The decor view of the activity that the latest open built; every text search in a test
     * starts here.
     */
    private View screen;
    /**
     * The course list found under screen; its parent is the SwipeRefreshLayout that the refresh
     * tests reach into.
     */
    private UserCourseList list;

    @Test
    public void theTabShowsTheUsersCoursesFromTheServerAndKeepsThemLocally() {
        open("student", "student123", true);

        // label(0) reads the first category label in the header row beside "分类：".
        assertEquals("会计", label(0));
        assertEquals(Arrays.asList("会计基础 第1讲 会计要素", "会计基础 第2讲 借贷记账法", "经济法基础 讲义", "初级会计 课程试卷",
                "中级会计 财务管理 第1讲", "中级会计 学习指南"), names());
        TextView first = text(screen, "会计基础 第1讲 会计要素");
        // The category name and the play counter are looked up inside the same parent as the
        // course name, so they belong to that row.
        assertNotNull(text((View) first.getParent(), "初级会计"));
        assertNotNull(text((View) first.getParent(), "已听 1 次，可听 10 次"));
        // After the load, the local store holds all six courses that the list shows.
        assertEquals(6, UserCourseStore.getInstance().read().size());
        assertEquals(View.GONE, text(screen, "暂无课程").getVisibility());
    }

    @Test
    public void aUserWithoutCoursesSeesTheEmptyMessage() {
        // hasCourses is false, so open does not wait for rows; this test waits for the empty
        // message itself.
        open("newbie", "newbie123", false);
        TextView empty = text(screen, "暂无课程");

        waitFor("the empty message", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("无", label(0));
        assertEquals(0, list.getCount());
    }

    @Test
    public void theCategoryWindowPicksAChildOrAWholeParent() {
        open("student", "student123", true);

        // A null parent taps "中级会计" directly in the popup; its name then shows in label(2), the
        // fourth child of the header row.
        pickCategory(null, "中级会计");
        assertEquals("中级会计", label(2));
        assertEquals(Arrays.asList("中级会计 财务管理 第1讲", "中级会计 学习指南"), names());

        // Choosing "<全部科目>" under "建筑" selects the whole parent: label(0) shows "建筑" and the
        // header's third child is hidden.
        pickCategory("建筑", "<全部科目>");
        assertEquals("建筑", label(0));
        assertEquals(View.GONE, ((TextView) ((ViewGroup) text(screen, "分类：").getParent()).getChildAt(2)).getVisibility());
        assertEquals(Arrays.asList("一建 直播：建设工程经济"), names());
    }

    @Test
    public void theSelectedParentStaysOpenWhenTappedTwice() {
        open("student", "student123", true);
        ((View) text(screen, "分类：").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The same parent is tapped twice; its child entries must still be found afterwards.
        for (int i = 0; i < 2; i++) {
            ((View) text(window, "会计").getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the selected parent's children", text(window, "中级会计"));
    }

    @Test
    public void aRefreshThatFindsNoCategoriesClearsThePickedOne() throws Exception {
        open("student", "student123", true);
        pickCategory(null, "中级会计");
        // The newbie account has no courses, so a reload under that login yields no categories.
        assertTrue(login("newbie", "newbie123").Succeed);

        // The refresh listener is read from SwipeRefreshLayout's private field and called by hand,
        // as the comment in the next test explains.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();

        // The wait needs both the reset label "无" and the end of the refresh, so the assertion
        // below runs only after the reload has finished.
        waitFor("no categories", () -> "无".equals(label(0)) && !find(screen, SwipeRefreshLayout.class).isRefreshing());
        assertEquals(View.GONE, ((TextView) ((ViewGroup) text(screen, "分类：").getParent()).getChildAt(2)).getVisibility());
    }

    @Test
    public void pullingTheListReloadsItFromTheServer() throws Exception {
        open("student", "student123", true);
        // addHit alone leaves the row at one play, as the next line checks; only the reload from
        // the server brings the count to two.
        UserCourseManager.getInstance().addHit(1001);
        assertNotNull(text(screen, "已听 1 次，可听 10 次"));

        // Robolectric never runs the spinner's animation, at whose end the widget calls its listener
        // after a pull: call it as the widget does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();

        waitFor("the reloaded count", () -> text(screen, "已听 2 次，可听 10 次") != null);
    }

    @Test
    public void aCachedCourseIsStoredEncryptedAndDecryptsToTheServedBytes() throws Exception {
        open("student", "student123", true);
        ViewGroup row = row("会计基础 第1讲 会计要素");

        // A tap at the row's right end, over its download icon, reaches the row.
        tap(row, row.getWidth() - 10);
        waitFor("the cached mark", () -> cachedMark(row).getVisibility() == View.VISIBLE);

        // The cache file is looked up for the same course that the row's adapter position maps to.
        File file = CourseCacheManager.getInstance().getCacheFileInfo(course(row).Course);
        byte[] served = served("/kc/101/video.mp4"), stored = Files.readAllBytes(file.toPath());
        // The stored file must differ from the served bytes; decrypt works in place from offset 0
        // over the whole array, after which the two arrays must be equal.
        assertFalse(Arrays.equals(served, stored));
        VideoFileEncryptor.decrypt(0, stored, 0, stored.length);
        assertArrayEquals(served, stored);
        // Caching the course also raises its play count from one to two.
        assertNotNull(text(row, "已听 2 次，可听 10 次"));
    }

    @Test
    public void cachingShowsProgressAndCanBeStopped() throws Exception {
        open("student", "student123", true);
        ViewGroup row = row("会计基础 第1讲 会计要素");
        // The percentage text is the second child of the third child of the row's second child.
        TextView percent = (TextView) ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(2)).getChildAt(1);
        CountDownLatch resume = new CountDownLatch(1);
        AtomicBoolean firstRead = new AtomicBoolean(true);
        // The first progress callback blocks for up to 10 seconds, so the download is held mid-way
        // while the test taps again; firstRead turns false at that first call, which the wait
        // below relies on.
        CourseCacheManager.getInstance().addProgressListener(e -> {
            try {
                if (firstRead.getAndSet(false)) resume.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        try {
            row.getChildAt(1).performClick();
            // The wait needs the blocked callback to have run and a percentage other than zero on
            // screen, which proves that the download has started.
            waitFor("the progress", () -> !firstRead.get() && percent.getVisibility() == View.VISIBLE
                    && !percent.getText().toString().equals(StringHelper.toPercentageString(0d)));

            // A second tap on the same area while the download runs asks whether to stop, instead
            // of starting again.
            row.getChildAt(1).performClick();
            waitFor("the stop question", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("课件正在下载，是否停止下载？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The latch is released in finally so that the download thread does not stay blocked
            // for the full 10 seconds if an assertion above fails.
            resume.countDown();
        }

        UserCourse course = course(row);
        waitFor("the stopped download", () -> percent.getVisibility() == View.GONE && !CourseCacheManager.getInstance().isCaching(course.Course));
        long length = CourseCacheManager.getInstance().getTempFile(course.Course).length();
        // A stopped download leaves a temp file that is non-empty but shorter than the served
        // file, and no finished cache file.
        assertTrue(length + " of " + served("/kc/101/video.mp4").length, length > 0 && length < served("/kc/101/video.mp4").length);
        assertFalse(CourseCacheManager.getInstance().getCacheFileInfo(course.Course).exists());
    }

    @Test
    public void aCachedRowSwipedOpenDeletesItsCache() {
        open("student", "student123", true);
        ViewGroup row = row("会计基础 第1讲 会计要素"), uncached = row("会计基础 第2讲 借贷记账法");
        row.getChildAt(1).performClick();
        waitFor("the cached mark", () -> cachedMark(row).getVisibility() == View.VISIBLE);
        File file = CourseCacheManager.getInstance().getCacheFileInfo(course(row).Course);
        assertTrue(file.exists());

        // A row without a cached file stays closed when swiped; the cached row below opens.
        swipe(uncached);
        assertEquals(SwipeLayout.Status.Close, ((SwipeLayout) uncached).getOpenStatus());
        swipe(row);
        assertEquals(SwipeLayout.Status.Open, ((SwipeLayout) row).getOpenStatus());
        // On the opened row, the tap at the right end reaches whatever the swipe revealed there,
        // which deletes the cache and hides the cached mark.
        tap(row, row.getWidth() - 10);

        waitFor("the deleted cache", () -> !file.exists() && cachedMark(row).getVisibility() == View.GONE);
    }

    @Test
    public void aCourseWithNoPlaysLeftIsNotCached() {
        open("student", "student123", true);
        // row only finds laid-out views, so the list is scrolled to position 4 to bring the fifth
        // course's row into view.
        list.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = row("中级会计 财务管理 第1讲");

        row.getChildAt(1).performClick();

        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("可听课次数已用完", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal comes before any download: neither a temp file nor a cache file exists for
        // that course.
        assertFalse(CourseCacheManager.getInstance().getTempFile(course(row).Course).exists());
        assertFalse(CourseCacheManager.getInstance().getCacheFileInfo(course(row).Course).exists());
    }

    @Test
    public void aNoticeOpensItsHtmlAndTheFullScreenAdvertsOpenOnTheirOwn() {
        // The list contents do not matter here, so open does not wait for rows.
        open("student", "student123", false);
        waitFor("the notices", () -> text(screen, "最新") != null);

        ((View) text(screen, "最新").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof Window_Html);
        assertNotNull(text(notice.getWindow().getDecorView(), "春季班开课通知"));
        assertTrue(html(notice).contains("春季班将于3月1日开课"));

        // Three seconds of looper time pass so that delayed work, including the full-screen
        // advert, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The start-up check runs at the same time; its update dialog is let up within this test.
        waitFor("the full-screen advert", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof Window_HtmlFull)
                && ShadowAlertDialog.getLatestAlertDialog() != null);
        // The advert is taken from all shown dialogs, because the update alert may have been shown
        // after it and so be the latest dialog.
        Dialog advert = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof Window_HtmlFull).findFirst().get();
        assertTrue(html(advert).contains("一建直播课"));
    }

    @Test
    public void aNoticesRelativeLinkOpensOnTheSiteWithItsQuery() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        link(new Window_Html(activity), "news/1?id=2#top");
        // The relative link resolves against the site root and keeps both its query and its
        // fragment.
        assertEquals("https://eschool.example/news/1?id=2#top", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAdvertsLinkThatNoAppOpensLeavesTheAppRunning() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With checkActivities on, Robolectric makes startActivity throw when no activity resolves
        // the intent; the test passes only if that case is handled and nothing is recorded as
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        link(new Window_HtmlFull(activity), "news/1");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Taps a link in the dialog's page, as its browser hands it over. */
    private static void link(Dialog dialog, String url) {
        ((Browser) dialog.findViewById(R.id.elementBrowser)).getBrowserSettings().HandleUrlLoading.invoke(Uri.parse(url));
    }

    /** Signs in, starts the app and opens the 网络课堂 tab. */
    private void open(String user, String password, boolean hasCourses) {
        assertTrue(login(user, password).Succeed);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = activity.getWindow().getDecorView();
        ((View) text(screen, "网络课堂").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = find(screen, UserCourseList.class);
        // Waiting for more than one child and for the refresh to end ensures that the server's
        // courses are on screen before the test reads rows.
        if (hasCourses) {
            View refresh = (View) list.getParent();
            waitFor("the courses", () -> list.getChildCount() > 1 && !((SwipeRefreshLayout) refresh).isRefreshing());
        }
    }

    private void pickCategory(String parent, String child) {
        ((View) text(screen, "分类：").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A tapped parent opens its children; the search window is then narrowed to the
        // grandparent of the parent's label, so the child is looked up only inside that group.
        if (parent != null) {
            ((View) text(window, parent).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            window = ((ViewGroup) text(window, parent).getParent().getParent());
        }
        ((View) text(window, child).getParent()).performClick();
        // The names are captured before the tap and the test waits for them to change, so picking
        // a category whose list matches the current one would never end the wait.
        List<String> before = names();
        waitFor("the courses of " + child, () -> !names().equals(before));
        // A second wait makes sure the list is non-empty and the refresh has finished before the
        // caller reads it.
        waitFor("the server's courses", () -> list.getCount() > 0 && !find(screen, SwipeRefreshLayout.class).isRefreshing());
    }

    private String label(int index) {
        // Labels start at the header's second child, because the first child is the "分类：" text, so
        // label(0) is child 1 and label(2) is child 3.
        return ((TextView) ((ViewGroup) text(screen, "分类：").getParent()).getChildAt(1 + index)).getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's items, so courses that are scrolled off screen are
        // included too, unlike in row.
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((UserCourse) list.getItemAtPosition(i)).Course.name);
        }
        return names;
    }

    private ViewGroup row(String name) {
        // A row is the view three parent levels above the course's name text; this search only
        // covers laid-out rows.
        return (ViewGroup) text(list, name).getParent().getParent().getParent();
    }

    private UserCourse course(ViewGroup row) {
        // The row's adapter position maps it back to its UserCourse, which stays valid after the
        // list has reordered its views.
        return (UserCourse) list.getItemAtPosition(list.getPositionForView(row));
    }

    private static View cachedMark(ViewGroup row) {
        // The cached mark is the fourth child of the row's second child.
        return ((ViewGroup) row.getChildAt(1)).getChildAt(3);
    }

    private static void tap(View row, float x) {
        long time = SystemClock.uptimeMillis();
        // Down and up share one timestamp at y = 20, so the row sees a tap without a long press;
        // idling then runs any handlers it posted.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void swipe(View row) {
        long time = SystemClock.uptimeMillis();
        float right = row.getWidth() - 10;
        // The swipe starts 10 pixels inside the right edge and moves left in 50-pixel steps: for a
        // 400-pixel row, the moves go to 340, 290 and on down to 40, then it lifts at 0.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, right, 20, 0));
        for (float x = right - 50; x > 0; x -= 50) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, 20, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String html(Dialog dialog) {
        WebView browser = dialog.getWindow().getDecorView().findViewById(R.id.elementBrowser);
        // The page's text is read from the last loadDataWithBaseURL call that Robolectric recorded
        // for the dialog's WebView.
        return shadowOf(browser).getLastLoadDataWithBaseURL().data;
    }

    private byte[] served(String path) throws Exception {
        // The bytes are fetched straight from the test server, to compare with the copy the app
        // cached.
        try (InputStream in = new URL(server + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The TextView showing the text, or a hidden one among shown views. */
    private static TextView text(View view, String text) {
        // A matching view is returned even if it is hidden itself, which is how the tests check
        // the empty message's GONE state; only the children of hidden groups are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
