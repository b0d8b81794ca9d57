/*
 * Drives the online-class course list end to end under Robolectric: a signed-in student opens the
 * list and taps courses, and each test follows the tap into the course player, the browser or a
 * file chooser. Play counts are checked both in the local UserCourseStore and on the server
 * through serverUserCourse. The static helpers are also used by other tests, such as serverPlays.
 * play records every player it builds in Players so that the @After hook can pause, stop and
 * destroy each one. The media info provider set in openCourseList makes every source MediaLength
 * long and ready with no delay. The engine tests drive VideoPlayer directly on a ShadowMediaPlayer
 * that asserts on any call its state forbids.
 */
package com.lorvaro.eschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.IntervalTimer;
import com.lorvaro.eschool.browser.DefaultUrlLoadingHandler;
import com.lorvaro.eschool.controls.CoursePlayer;
import com.lorvaro.eschool.controls.PlayList;
import com.lorvaro.eschool.controls.UserCourseList;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseStore;
import com.lorvaro.eschool.databinding.ItemPlaylistBinding;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.models.PlayerStatus;
import com.lorvaro.eschool.models.viewmodels.UserCourseSearchForUserViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.videoplayer.VideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course list of 网络课堂 opens courses in the player and the other course templates. */
public class CoursePlayerActivityTest extends AppTestBase {
    /** Every media source plays for 10 minutes, ready at once. */
    public static final int MediaLength = 600000;
    /**
     * The list screen, rebuilt before each test, with the online-class tab shown and at least one
     * course loaded.
     */
    private MainActivity main;

    @Before
    public void openTheCourseList() {
        main = openCourseList();
    }

    /** Players opened by a test; closed after it, so their timers stop with it. */
    private static final List<ActivityController<CoursePlayerActivity>> Players = new ArrayList<>();

    @After
    public void close() {
        // Players is static, so it outlives a test; without this, timers of an earlier test's
        // players would keep firing into the next one.
        closePlayers();
    }

    public static void closePlayers() {
        for (ActivityController<CoursePlayerActivity> player : Players) {
            // Takes each controller back through pause, stop and destroy, the reverse of the
            // lifecycle order that setup ran.
            player.pause().stop().destroy();
        }
        // Clearing keeps the next test from destroying the same controllers a second time.
        Players.clear();
    }

    @Test
    public void anUncachedCoursePlaysFromTheUrlThePlayCallAuthorises() {
        // Filters by category through the popup that the category label opens; the popup's content
        // is reached through the application shadow's latest popup window.
        click(main.getWindow().getDecorView(), "分类：");
        View window = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        click(window, "建筑");
        click(window, "一级建造师");
        UserCourseList list = find(main.getWindow().getDecorView(), UserCourseList.class);
        // Waits until the filter leaves exactly one row, the live course, so the tap below can
        // only hit it.
        waitFor("the live course", () -> list.getAdapter().getCount() == 1);

        // Uses play rather than openPlayer, because this course is played straight from the server
        // without being cached first.
        CoursePlayerActivity activity = play(main, "一建 直播：建设工程经济");

        // The media URI is the stub server's own URL, so no local cache server stands in between.
        assertEquals(server + "/live/201/live.mp4", player(activity).getBindingModel().getMediaUri().toString());
        // One tap gives one count, both on the server and in the local store.
        assertEquals(1, serverPlays(1007));
        assertEquals(1, UserCourseStore.getInstance().findByCourseId(201).tingkenum);
        // The talk panel's web view is checked through its last loaded URL, decoded first because
        // the path may appear encoded inside it.
        String talk = shadowOf((android.webkit.WebView) activity.findViewById(com.lorvaro.eschool.R.id.elementTalk)).getLastLoadedUrl();
        assertTrue(talk, Uri.decode(talk).contains("/MessageConversation/Course/201"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCachedCoursePlaysItsOriginalBytesThroughTheLocalDecryptingServer() throws Exception {
        CoursePlayerActivity activity = openPlayer(main, "会计基础 第1讲 会计要素");

        Uri source = player(activity).getBindingModel().getMediaUri();
        // A port other than the stub server's shows the player reads from the local server, not
        // from the network source.
        assertNotEquals(Uri.parse(server).getPort(), source.getPort());
        // Equal bytes show the local server returns exactly what the stub server serves, so the
        // cached copy is decoded back to its original content.
        assertArrayEquals(read(server + "/kc/101/video.mp4"), read(source.toString()));
        // One count for caching (play/{id}), one for this play (hit/{id}), locally and on the server.
        assertEquals(3, serverPlays(1001));
        assertEquals(3, UserCourseStore.getInstance().findByCourseId(101).tingkenum);

        // The control bar reads on one row: the duration on one line, the speed in a light colour.
        assertEquals(1, ((TextView) findText(player(activity), "00:10:00")).getLineCount());
        assertEquals(Color.WHITE, ((TextView) findText(player(activity), "1.0x")).getCurrentTextColor());
        // Clicking this glyph enters a mode that hides the tab container and the action bar.
        click(player(activity), "\uf065");
        assertEquals(View.GONE, activity.findViewById(com.lorvaro.eschool.R.id.elementTabContainer).getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        // Back leaves that mode; idling the main looper lets any work queued by the back press run
        // before the visibility is checked.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(com.lorvaro.eschool.R.id.elementTabContainer).getVisibility());
    }

    /** A request that does not ask to keep the connection gets its bytes and then the end of the stream. */
    @Test
    public void theLocalServerClosesAConnectionThatIsNotKeptAlive() throws Exception {
        CoursePlayerActivity activity = openPlayer(main, "会计基础 第1讲 会计要素");
        Uri source = player(activity).getBindingModel().getMediaUri();

        // A raw socket lets the test control the request's headers exactly: a range of the first
        // 100 bytes and Connection: close.
        try (Socket socket = new Socket(source.getHost(), source.getPort())) {
            // With a 5 second timeout, a server that kept the connection open would make the read
            // below fail instead of hanging the test.
            socket.setSoTimeout(5000);
            socket.getOutputStream().write(("GET " + source.getPath() + " HTTP/1.1\r\nRange: bytes=0-99\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            // readAllBytes returns only once the server ends the stream, so reaching the asserts
            // proves the connection was closed; ISO-8859-1 maps each byte to one char, so the body
            // can be compared as text.
            String reply = new String(socket.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);

            // 206 is the partial-content status for the requested range; the reply must end with
            // the original's first 100 bytes.
            assertTrue(reply, reply.startsWith("HTTP/1.1 206"));
            assertTrue(reply.endsWith(new String(read(server + "/kc/101/video.mp4"), 0, 100, StandardCharsets.ISO_8859_1)));
        }
    }

    @Test
    public void aCourseWithItsPlaysUsedUpIsRefused() {
        // Caching and this first play leave the count at 3, as the cached-course test shows, so
        // the loop's seven plays reach 10.
        openPlayer(main, "会计基础 第1讲 会计要素");
        // Plays 4 to 10 of 10 start the player; the next is refused without asking the server.
        for (int plays = 3; plays < 10; plays++) {
            play(main, "会计基础 第1讲 会计要素");
        }
        // tap rather than play, because no player is expected to start this time.
        tap(main, "会计基础 第1讲 会计要素");
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "可听课次数已用完".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // No activity was started for the refused play.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The server still holds 10, so the refusal added no count there.
        assertEquals(10, serverPlays(1001));
    }

    @Test
    public void thePlayerResumesAtTheSavedPositionAndRecordsIt() throws Exception {
        CoursePlayerActivity activity = openPlayer(main, "会计基础 第1讲 会计要素");
        CoursePlayer player = player(activity);
        // The saved position, 00:02:05 or 125 s, shows as text; clicking it, or its nearest
        // clickable parent, resumes there.
        assertNotNull(findText(player, "00:02:05"));

        click(player, "00:02:05");
        idle(Duration.ofSeconds(5));
        // 125 s plus the 5 s idled above gives the 130000 ms the wait expects.
        waitFor("the saved position", () -> player.getBindingModel().getPosition() >= 130000);
        // The record runs every 3 minutes of playing; shortened here, it starts again with the play.
        Field timer = CoursePlayer.class.getDeclaredField("_recordTimer");
        // _recordTimer is private, so reflection sets its interval to 100 ms.
        timer.setAccessible(true);
        ((IntervalTimer) timer.get(player)).setInterval(100);
        // Pausing and playing again restarts the timer, now with the short interval.
        click(player, "\uf04c");
        assertEquals(PlayerStatus.Paused, player.getBindingModel().getPlayerStatus());
        click(player, "\uf04b");
        // The server keeps the position in seconds: the 130000 ms played is recorded as at least
        // 130.
        waitFor("the record", () -> serverUserCourse(1001).get("tingkejindu").getAsInt() >= 130);
    }

    @Test
    public void theNextCoursePlaysWhenOneEnds() {
        CoursePlayerActivity activity = openPlayer(main, "会计基础 第1讲 会计要素");
        CoursePlayer player = player(activity);

        // Idling one MediaLength, 10 minutes of clock, lets the shadow media player reach the end
        // of the first course.
        idle(Duration.ofMillis(MediaLength));
        // Course 102 follows 101; the next assert shows it plays from its server URL, counted once
        // on user course 1002.
        waitFor("the next course", () -> player.getCoursePlayerBindingModel().getCourse().id == 102);
        assertEquals(server + "/kc/102/audio.mp3", player.getBindingModel().getMediaUri().toString());
        assertEquals(1, serverPlays(1002));

        // The course tab shows the play list with the second course's description; tapping the
        // first row plays course 101 again.
        click(activity.getWindow().getDecorView(), "课程");
        assertNotNull(findText(activity.getWindow().getDecorView(), "借贷记账法（音频）。"));
        PlayList playList = activity.findViewById(com.lorvaro.eschool.R.id.elementPlayList);
        click(playList, "会计基础 第1讲 会计要素");
        waitFor("the first course", () -> player.getCoursePlayerBindingModel().getCourse().id == 101);
    }

    @Test
    public void aPlayListRowWithOnlyAUserCourseIsNotActiveBeforeAnyCourseIs() {
        // A single play list row is inflated on its own, outside any list, to test its bindings
        // alone.
        ItemPlaylistBinding row = DataBindingUtil.inflate(main.getLayoutInflater(), com.lorvaro.eschool.R.layout.item_playlist, null, false);
        row.setUserCourse(UserCourseStore.getInstance().findByCourseId(101));
        // A new ObservableInt holds 0, an active course id that matches no course.
        row.setActiveCourseId(new ObservableInt());
        // Applies the pending bindings at once, so the texts can be read right after.
        row.executePendingBindings();

        assertNotNull(findText(row.getRoot(), "会计基础 第1讲 会计要素"));
        assertNull(findText(row.getRoot(), "正在播放"));
    }

    // The engine under the player, on a MediaPlayer that throws, as a device's does, on a call its
    // state does not allow.
    @Test
    public void theEngineStartsAndSeeksNoStoppedMedia() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The helper leaves the engine playing on a MediaPlayer set to throw on any call its state
        // forbids.
        VideoPlayer engine = playingEngine(mediaPlayer);

        engine.stop();
        // After stop, play and seek must not reach the MediaPlayer; if they did, the asserting
        // shadow would throw.
        engine.play();
        engine.seek(1000);
        assertFalse(mediaPlayer.isPlaying());
        engine.release();
    }

    @Test
    public void theEngineLoadsTheMediaAgainASecondAfterAnIoError() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        VideoPlayer engine = playingEngine(mediaPlayer);

        // An IO error on a playing medium; after one second of clock the engine has loaded and
        // started it again.
        shadowOf(mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        idle(Duration.ofSeconds(1));
        assertTrue(mediaPlayer.isPlaying());
        engine.release();
    }

    @Test
    public void theEngineReleasedAfterAnErrorTriesNoMore() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        VideoPlayer engine = playingEngine(mediaPlayer);

        shadowOf(mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // A device's isPlaying() answers false after an error, where the strict shadow throws.
        shadowOf(mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
        engine.release();
        // Asserting again, so a retry by the released engine during the next second would throw;
        // no alert dialog shows either.
        shadowOf(mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        idle(Duration.ofSeconds(1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theEngineLoadingASecondMediaWhileTheFirstPreparesPlaysTheSecond() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        shadowOf(mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Built by hand rather than through playingEngine, because the second load must come
        // before the looper lets the first medium prepare.
        VideoPlayer engine = new VideoPlayer(main, mediaPlayer);
        engine.addOnVideoReadyListener(engine::play);

        engine.load(Uri.parse(server + "/kc/101/video.mp4"));
        engine.load(Uri.parse(server + "/kc/102/audio.mp3"));
        // A zero-length idle runs only tasks already due, enough for media that the provider makes
        // ready without delay.
        idle(Duration.ZERO);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(mediaPlayer.isPlaying());
        engine.release();
    }

    /**
     * Returns an engine already playing course 101's video: the ready listener starts play, and
     * the zero idle lets the preparation finish.
     */
    private VideoPlayer playingEngine(MediaPlayer mediaPlayer) {
        shadowOf(mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        VideoPlayer engine = new VideoPlayer(main, mediaPlayer);
        engine.addOnVideoReadyListener(engine::play);
        engine.load(Uri.parse(server + "/kc/101/video.mp4"));
        idle(Duration.ZERO);
        assertTrue(mediaPlayer.isPlaying());
        return engine;
    }

    @Test
    public void aCachedFileCourseOpensThroughTheFileProvider() throws Exception {
        // Course 103 is a file course; a few bytes written at the path the cache manager gives
        // stand for its cached file.
        UserCourse userCourse = UserCourseStore.getInstance().findByCourseId(103);
        File file = new File(CourseCacheManager.getInstance().getCacheFilePath(userCourse.Course));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4".getBytes());
        }

        // A page's link to the course, as the in-app browser hands it over.
        assertTrue(DefaultUrlLoadingHandler.getInstance().shouldHandle(main, Uri.parse("https://app.example/wlkt/play/103")));
        // The chooser may be started after shouldHandle returns, so the test waits for it.
        waitFor("the chooser", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the view intent in its EXTRA_INTENT extra.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", view.getType());
        // Querying the content URI returns the file's display name and size through
        // OpenableColumns, tying the URI to the written file.
        try (Cursor cursor = main.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(file.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aCourseExamAndAnUnknownTemplateOpenInTheBrowser() {
        // A course exam template and an unknown template both open in BrowserActivity; the loaded
        // URL ends with the template path and the course id.
        assertTrue(pageOf("初级会计 课程试卷").endsWith("/tk/kcsj/104"));
        assertTrue(pageOf("中级会计 学习指南").endsWith("/course/unknown/106"));
    }

    private String pageOf(String course) {
        // The tap starts BrowserActivity; the activity is then built from that intent, and its web
        // view's last loaded URL is returned.
        tap(main, course);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        return shadowOf(find(browser.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
    }

    // The app as a signed-in student opens it: the course list of 网络课堂, as the tab shows it.
    public static MainActivity openCourseList() {
        // The provider is static shadow state, set before any player is made: every source lasts
        // MediaLength and needs no preparation time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MediaLength, 0));
        // Logged in before MainActivity is built, since the online-class tab asks for a login
        // otherwise.
        login("student", "student123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "网络课堂");
        UserCourseList list = find(main.getWindow().getDecorView(), UserCourseList.class);
        // The adapter may still be null until the first load, so the wait checks for it before
        // counting rows.
        waitFor("the course list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return main;
    }

    /** Taps a course of the list; an uncached one is cached by the first tap and plays from the second. */
    public static CoursePlayerActivity openPlayer(MainActivity main, String course) {
        // The first tap of a cacheable course starts caching, and the wait lasts until it is
        // cached; play then taps again to start the player.
        UserCourse userCourse = tap(main, course);
        if (CourseCacheManager.getInstance().canCache(userCourse.Course)) {
            waitFor("the cache", () -> CourseCacheManager.getInstance().isCached(userCourse.Course));
        }
        return play(main, course);
    }

    static CoursePlayerActivity play(MainActivity main, String course) {
        tap(main, course);
        // peek leaves the started intent queued, so getNextStartedActivity below can still take
        // it.
        waitFor("the player", () -> shadowOf(main).peekNextStartedActivity() != null);
        ActivityController<CoursePlayerActivity> controller = Robolectric.buildActivity(CoursePlayerActivity.class, shadowOf(main).getNextStartedActivity());
        // Recorded before setup, so the player is closed after the test even if setup or the wait
        // below fails.
        Players.add(controller);
        CoursePlayerActivity activity = controller.setup().get();
        // Returns only once the player reports Playing.
        waitFor("playing", () -> player(activity).getBindingModel().getPlayerStatus() == PlayerStatus.Playing);
        return activity;
    }

    /**
     * Rows match on the exact course name; getView with a null convert view builds a fresh row
     * view, and the click runs inside it.
     */
    static UserCourse tap(MainActivity main, String course) {
        UserCourseList list = find(main.getWindow().getDecorView(), UserCourseList.class);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((UserCourse) adapter.getItem(i)).Course.name.equals(course)) {
                click(adapter.getView(i, null, list), course);
                return (UserCourse) adapter.getItem(i);
            }
        }
        // No row with that name fails the test.
        throw new AssertionError("no course " + course);
    }

    public static CoursePlayer player(Activity activity) {
        return activity.findViewById(com.lorvaro.eschool.R.id.elementPlayer);
    }

    /** Taps the nearest clickable view around the text. */
    public static void click(View root, String text) {
        // Climbs from the view holding the text to the first ancestor with a click listener, since
        // the text view itself often has none.
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs the work the click posted, so callers can assert right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(Duration duration) {
        // Advances the main looper's clock by the duration, running every task that comes due,
        // such as timers and media progress.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The user course as the server holds it. */
    static com.google.gson.JsonObject serverUserCourse(int id) {
        // Asks the server with the app's authorised client and picks the user course by id from
        // the Result array.
        String json = HttpClientFactory.CreateDefaultAuthorizationHttpClient()
                .postAsJson("https://eschool.example/api/usercourse/search", new UserCourseSearchForUserViewModel()).readAsString();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("Result")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no user course " + id);
    }

    static int serverPlays(int id) {
        return serverUserCourse(id).get("tingkenum").getAsInt();
    }

    static byte[] read(String url) throws Exception {
        try (InputStream input = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the stream in 8 KB chunks; this works for both stub server and local server
            // URLs.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
