/*
 * Tests MainActivity, the home screen: start-up with fonts, logger and crash handler, tabs and
 * their panels, home tiles, the user center, and the delayed start-up check. That check uploads
 * the log, refreshes the account, stores the client app id and may offer an update. Panels and bar
 * items are reached by position in the binding's root: child 0 is the panel frame, child 1 the
 * bottom bar. The two sets of index constants follow the two layouts' different orders. The check
 * is reached by idling the main looper for 3 seconds. release() edits the stub server's in-memory
 * seed through reflection, so a test can change what the check finds. SettingsActivityTest reuses
 * start, tab, tap, find and release.
 */
package com.lorvaro.eschool.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvaro.eschool.App;
import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.browser.BrowserSettings;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.manager.AppSettingsManager;
import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.models.BearerTokenModel;
import com.lorvaro.eschool.stubserver.StubServer;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.windows.Window_Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    // Children of the panel frame and of the bottom bar, in layout order.
    private static final int OnlineClass = 0, Live = 1, Exam = 2, Home = 3, UserCenter = 4;
    static final int TabOnlineClass = 0, TabLive = 1, TabHome = 2, TabExam = 3, TabUserCenter = 4;

    @Test
    public void theAppStartsToTheHomeScreenWithItsFontsLoggerAndCrashHandler() throws Exception {
        MainActivity activity = start();

        // The launcher intent resolves to MainActivity, as the manifest declares it.
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertNotNull(App.Fontawesome());
        assertNotNull(App.Glyphicon());
        assertEquals("课堂首页", activity.getTitle().toString());
        assertTrue(logoShown(activity));
        assertEquals(View.VISIBLE, panel(activity, Home).getVisibility());
        assertNotNull(find(activity, "文章 1"));
        // A warning written through the logger and a crash handed to the handler set at start-up
        // must both end up in the log file.
        App.LoggerProvider().create(this).logWarning("a warning");
        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("a crash"));
        String log = read(App.LoggerProvider().getLogFilePath());
        assertTrue(log, log.contains("a warning") && log.contains("IllegalStateException: a crash"));
    }

    @Test
    public void theCrashHandlerLogsACrashAndHandsItOnToTheDefaultHandler() {
        start();
        // A one-element array lets the lambda below report the throwable it receives.
        Throwable[] handed = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler is replaced, then restored in finally, so no later test runs with
        // this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed[0] = ex);
        try {
            IllegalStateException crash = new IllegalStateException("a crash");
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // The app's handler logs the crash and then passes the same object on to the default
            // handler.
            assertEquals(crash, handed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void tabsSwitchPanelTitleAndLogoAndTheSettingsItemShowsOnlyOnUserCenter() {
        MainActivity activity = start();

        tab(activity, TabLive);
        assertEquals("直播课程", activity.getTitle().toString());
        assertEquals(View.VISIBLE, panel(activity, Live).getVisibility());
        assertEquals(View.GONE, panel(activity, Home).getVisibility());
        assertFalse(logoShown(activity));
        // find returns null when no shown view has the text, so the settings item is absent here.
        assertNull(find(activity, "设置"));

        tab(activity, TabUserCenter);
        assertEquals(View.VISIBLE, panel(activity, UserCenter).getVisibility());
        // The settings item appears only on the user center and starts SettingsActivity.
        tap(find(activity, "设置"));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        tab(activity, TabHome);
        assertTrue(logoShown(activity));
        assertNull(find(activity, "设置"));
    }

    @Test
    public void onlineClassAsksForLoginFirst() {
        MainActivity activity = start();

        tab(activity, TabOnlineClass);
        // Without a login, the online-class tab opens the login dialog and the title stays on the
        // home page.
        assertTrue(ShadowDialog.getLatestDialog() instanceof Window_Login);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("课堂首页", activity.getTitle().toString());
        ShadowDialog.getLatestDialog().dismiss();

        assertTrue(login("student", "student123").Succeed);
        tab(activity, TabOnlineClass);
        assertEquals("网络课堂", activity.getTitle().toString());
        assertEquals(View.VISIBLE, panel(activity, OnlineClass).getVisibility());
    }

    @Test
    public void homeTilesOpenInAppPagesOutsideLinksAndTabs() {
        MainActivity activity = start();

        // Home tiles take three paths: in-app pages start BrowserActivity with a url extra,
        // outside links go out as ACTION_VIEW, and some tiles switch tab.
        tap(find(activity, "文章 1"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.training.example/wz/1", page.getStringExtra("url"));

        tap(find(activity, "课程试听"));
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://learning.example/kcst", page.getStringExtra("url"));
        // The settings travel as JSON in the intent and are read back with the app's own
        // converter.
        BrowserSettings settings = JsonHelper.JsonConvert.fromJson(page.getStringExtra("browserSettings"), BrowserSettings.class);
        assertTrue(settings.AllowAllUrl && settings.AllowNavigation);

        tap(find(activity, "文章 15"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.training.example/wz/15", link.getDataString());

        tap(find(activity, "在线题库"));
        assertEquals("在线题库", activity.getTitle().toString());
        assertEquals(View.VISIBLE, panel(activity, Exam).getVisibility());
    }

    @Test
    public void theStartCheckUploadsTheLogSyncsTheAccountSavesTheWeChatIdAndRecommendsTheUpdate() throws Exception {
        // The login comes before start, so the check has an account to refresh.
        assertTrue(login("student", "student123").Succeed);
        MainActivity activity = start();
        // The path is taken before the check; once uploaded, the log file no longer exists.
        File log = new File(App.LoggerProvider().getLogFilePath());
        App.LoggerProvider().create(this).logWarning("to upload");

        AlertDialog dialog = runCheck();

        assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());
        assertFalse(log.exists());
        assertEquals("张同学", activity._viewDataBinding.getBindingModel().getUserInfo().Name);
        assertEquals("wx0123456789abcdef", AppSettings.Current().getWeChatClientAppId());
        // The app id reaches storage later than AppSettings.Current, hence the wait.
        waitFor("the app id stored", () -> AppSettingsManager.getInstance().readAppSettings() != null
                && "wx0123456789abcdef".equals(AppSettingsManager.getInstance().readAppSettings().getWeChatClientAppId()));
        // The positive button opens the release page as the data of a view intent and closes the
        // dialog.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("http://www.learn.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        // Marks the newest release as forced in the stub server's seed before the check runs.
        release().addProperty("ClientAppInfo_ForcedUpdate", true);
        MainActivity activity = start();

        AlertDialog dialog = runCheck();

        assertEquals("请安装最新版本", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("http://www.learn.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
        // After the positive button, a forced update's dialog is still showing.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anUpdateFoundAfterTheScreenIsLeftShowsNoDialog() throws Exception {
        MainActivity activity = start();
        // Finishing before the delayed check runs means its result arrives for a screen no longer
        // in use.
        activity.finish();
        // A snapshot of the threads alive now, so the check's thread can be told apart below.
        Set<Thread> running = Thread.getAllStackTraces().keySet();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The check runs on a thread of its own; once it ends, its dialog is posted, if any.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // New threads with the default Thread- name are joined for up to 10 s each, so the
            // check has finished before the asserts.
            if (!running.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        // Runs anything the finished check posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wx0123456789abcdef", AppSettings.Current().getWeChatClientAppId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anAccountTheServerDoesNotKnowIsLoggedOutAndNoUpdateMeansNoDialog() throws Exception {
        // With no recommended update the check shows no dialog, leaving the logout as the only
        // effect to check.
        release().addProperty("ClientAppInfo_RecommendedUpdate", false);
        BearerTokenModel stale = new BearerTokenModel();
        stale.access_token = "stale";
        stale.expires_in = 3600;
        // A token the stub server does not know; the check's account refresh leads to a logout.
        AccountManager.getInstance().signIn(stale);
        start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("the logout", () -> !AccountManager.getInstance().hasLoggedIn());
        waitFor("the app id", () -> "wx0123456789abcdef".equals(AppSettings.Current().getWeChatClientAppId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void userCenterShowsTheSignedInUserWithAccountDialogLogoutAndLogin() {
        MainActivity activity = start();
        tab(activity, TabUserCenter);
        // Before any login the user center shows the signed-out label.
        assertNotNull(find(activity, "未登录"));

        assertTrue(login("student", "student123").Succeed);
        // The user name appears only once the user info has been fetched after the login.
        waitFor("the user from /api/user/info", () -> find(activity, "student") != null);
        tap(find(activity, "我的账号信息"));
        AlertDialog account = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("我的账号信息", shadowOf(account).getTitle().toString());
        // The account dialog lists the user name first and the phone number second.
        assertEquals("用户名：student", shadowOf(account).getItems()[0].toString());
        assertEquals("手机号：13800000001", shadowOf(account).getItems()[1].toString());
        account.dismiss();

        tap(find(activity, "退出登录"));
        // Logging out signs the account out at once, and the panel returns to the signed-out
        // label.
        assertFalse(AccountManager.getInstance().hasLoggedIn());
        assertNotNull(find(activity, "未登录"));
        tap(find(activity, "登录"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Window_Login);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static MainActivity start() {
        // setup runs create, start and resume; idling then runs whatever they posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets the delayed start-up check run and returns the update dialog it shows. */
    private static AlertDialog runCheck() {
        // 3 seconds of clock let the delayed check start; the wait covers the thread it runs on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The newest release the server replacement offers (its seed data in memory). */
    static JsonObject release() throws Exception {
        // StubServer keeps its instance in the static field current and the seed in the instance
        // field data, both private and read by reflection.
        Field current = StubServer.class.getDeclaredField("current");
        Field data = StubServer.class.getDeclaredField("data");
        current.setAccessible(true);
        data.setAccessible(true);
        JsonObject seed = (JsonObject) data.get(current.get(null));
        // Entry 1 of the android versions is the release the check sees as newest; the object
        // returned is the seed's own, so edits change the server's answers.
        return seed.getAsJsonObject("clientApp").getAsJsonObject("versions").getAsJsonArray("android").get(1).getAsJsonObject();
    }

    private static boolean logoShown(MainActivity activity) {
        // The logo counts as shown only when both display option bits are set.
        int options = activity.getSupportActionBar().getDisplayOptions();
        return (options & ActionBar.DISPLAY_SHOW_HOME) != 0 && (options & ActionBar.DISPLAY_USE_LOGO) != 0;
    }

    private static View panel(MainActivity activity, int index) {
        return ((ViewGroup) ((ViewGroup) activity._viewDataBinding.getRoot()).getChildAt(0)).getChildAt(index);
    }

    static void tab(MainActivity activity, int index) {
        // Taps the bar item at the given position in the bottom bar.
        tap(((ViewGroup) ((ViewGroup) activity._viewDataBinding.getRoot()).getChildAt(1)).getChildAt(index));
    }

    /** Taps the view, or the nearest parent that takes the tap. */
    static void tap(View view) {
        // Climbs to the first ancestor with a click listener, then idles so the click's effects
        // are in place on return.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown text view in the activity with the given text, or null. */
    static View find(android.app.Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static String read(String path) throws Exception {
        // Reads the whole log file at once, decoded as UTF-8.
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }
}
