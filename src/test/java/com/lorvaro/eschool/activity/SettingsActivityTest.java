/*
 * Tests SettingsActivity, opened as a user opens it: start MainActivity, switch to the user
 * center, tap the settings item and build the activity from the started intent. Rows are reached
 * by position in the content layout: 0 is the network warning switch, 1 auto-play of the next
 * course, 2 clearing the cache and 3 the version text. The tests check that the switches are
 * stored at once and read back after restart. restart clears the cached AppSettings and replaces
 * DbContext by reflection. The others check that clearing the cache asks first and keeps other
 * files, and that with the warning on a course asks before caching on a mobile connection but not
 * on Wi-Fi.
 */
package com.lorvaro.eschool.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.DbContext;
import com.lorvaro.eschool.manager.AppSettingsManager;
import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.models.IAppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTestBase {

    @Test
    public void theSwitchesAreSavedAtOnceAndReadBackOnTheNextStart() throws Exception {
        SettingsActivity settings = open();
        // Defaults: version text 1.11, network warning off, auto-play on.
        assertEquals("1.11", ((TextView) view(settings, 3)).getText().toString());
        assertFalse(((Switch) view(settings, 0)).isChecked());
        assertTrue(((Switch) view(settings, 1)).isChecked());

        view(settings, 0).performClick();
        view(settings, 1).performClick();
        // Read from storage rather than from AppSettings.Current, to show each click is saved at
        // once.
        IAppSettings stored = AppSettingsManager.getInstance().readAppSettings();
        assertTrue(stored.getNetworkWarning());
        assertFalse(stored.getAutoPlayNextCourse());

        // After restart, AppSettings.Current has to read the values again from storage.
        restart();
        assertTrue(AppSettings.Current().getNetworkWarning());
        assertFalse(AppSettings.Current().getAutoPlayNextCourse());
        settings = open();
        assertTrue(((Switch) view(settings, 0)).isChecked());
        assertFalse(((Switch) view(settings, 1)).isChecked());
    }

    @Test
    public void clearingTheCacheAsksFirstThenDeletesTheCacheFilesAndSaysSo() throws Exception {
        SettingsActivity settings = open();
        File dir = new File(AppSettings.Current().getCacheDirectoryPath());
        dir.mkdirs();
        // Only the .cache and .temp files are expected to go; notes.txt shows other files stay.
        File cache = new File(dir, "101.cache"), temp = new File(dir, "102.temp"), other = new File(dir, "notes.txt");
        for (File file : new File[]{cache, temp, other}) {
            assertTrue(file.createNewFile());
        }

        MainActivityTest.tap(view(settings, 2));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要清空课件缓存吗？", shadowOf(confirm).getMessage().toString());
        // Cancelling the question leaves the files in place.
        MainActivityTest.tap(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(cache.exists() && temp.exists());

        MainActivityTest.tap(view(settings, 2));
        MainActivityTest.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // String.valueOf turns a missing message into text, so the wait keeps polling instead of
        // failing on null.
        waitFor("the done message", () -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("操作完成！"));
        assertFalse(cache.exists() || temp.exists());
        assertTrue(other.exists());
    }

    @Test
    public void withTheWarningOnACourseAsksBeforeItCachesOnAMobileConnectionButNotOnWifi() throws Exception {
        // No recommended update, so no update dialog takes the place of the latest dialog checked
        // below.
        MainActivityTest.release().addProperty("ClientAppInfo_RecommendedUpdate", false);
        assertTrue(login("student", "student123").Succeed);
        MainActivity main = MainActivityTest.start();
        // The network warning is switched on before the course list loads.
        view(open(main), 0).performClick();
        network(ConnectivityManager.TYPE_MOBILE);
        MainActivityTest.tab(main, MainActivityTest.TabOnlineClass);
        // The row shows 0 plays of 10 before any tap.
        waitFor("the course list", () -> shown(main, "已听 0 次，可听 10 次"));

        MainActivityTest.tap(MainActivityTest.find(main, "会计基础 第1讲 会计要素"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The question uses the app's warning string; the row already counts one play while it
        // waits for the answer.
        assertEquals(main.getString(R.string.confirm_NetworkWarning), shadowOf(confirm).getMessage().toString());
        assertTrue(shown(main, "已听 1 次，可听 10 次"));
        MainActivityTest.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Counted on the server: the list may still be replaced by the first load's answer from the server.
        waitFor("the caching with its play counted", () -> CoursePlayerActivityTest.serverPlays(1001) == 2);

        network(ConnectivityManager.TYPE_WIFI);
        MainActivityTest.tap(MainActivityTest.find(main, "会计基础 第2讲 借贷记账法"));
        waitFor("the caching without a question", () -> CoursePlayerActivityTest.serverPlays(1002) == 1);
        // On Wi-Fi no new dialog opens: the latest is still the earlier question.
        assertEquals(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Whether the text shows, letting the clock run so that lists lay out their rows. */
    private static boolean shown(MainActivity main, String text) {
        // 50 ms of clock let the list lay out its rows before the text is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return MainActivityTest.find(main, text) != null;
    }

    private static SettingsActivity open() {
        return open(MainActivityTest.start());
    }

    /** Opens the settings as the home screen's settings item does. */
    private static SettingsActivity open(MainActivity main) {
        MainActivityTest.tab(main, MainActivityTest.TabUserCenter);
        MainActivityTest.tap(MainActivityTest.find(main, "设置"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity is built from the intent the settings item started, as the system would.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static View view(SettingsActivity settings, int index) {
        ViewGroup content = settings.findViewById(android.R.id.content);
        // The content view's first child is the layout root whose children are the rows.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available network of the given type becomes the active one, with subtype 0.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** As a new start of the app: the settings and the database are read afresh. */
    private static void restart() throws Exception {
        Field current = AppSettings.class.getDeclaredField("current");
        current.setAccessible(true);
        // Nulling the cached settings makes AppSettings.Current read them again.
        current.set(null, null);
        Field db = DbContext.class.getDeclaredField("instance");
        db.setAccessible(true);
        Constructor<DbContext> constructor = DbContext.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // A new DbContext from its private constructor replaces the singleton, so the database is
        // opened afresh.
        db.set(null, constructor.newInstance());
    }
}
