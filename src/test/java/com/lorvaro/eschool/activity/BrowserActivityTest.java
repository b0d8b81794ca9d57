/*
 * Tests of the in-app browser screen. Each test starts from MainActivity, either by tapping a home
 * tile or by playing a course. It builds the BrowserActivity from the intent that screen started
 * and checks the page through its WebView shadow. The checks cover the loaded address and headers,
 * the action bar and title, which links stay in the page, error pages, downloads, and handing a
 * cached course link to the player. Sign-in goes through AppTestBase.login against the stub
 * server.
 */
package com.lorvaro.eschool.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.browser.Browser;
import com.lorvaro.eschool.command.CourseCommand;
import com.lorvaro.eschool.data.DataHandler;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.data.UserCourseProvider;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.manager.CourseCacheManager;
import com.lorvaro.eschool.models.CoursePlayerParameter;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.viewmodels.UserCourseSearchForUserViewModel;
import com.lorvaro.eschool.utility.JsonHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowserActivityTest extends AppTestBase {
    /**
     * The browser screen built by browserStartedBy; tests read it later for its action bar, title
     * and the activities it starts.
     */
    private BrowserActivity activity;

    /** Builds the BrowserActivity that the last screen started. */
    private ShadowWebView browserStartedBy(android.app.Activity caller) {
        // The intent may not be queued at once, so the main looper is run until one appears or
        // waitFor's limit passes.
        waitFor("the browser", () -> shadowOf(caller).peekNextStartedActivity() != null);
        // Unlike the peek above, getNextStartedActivity consumes the intent, so later checks on
        // this caller see only screens started after it.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The Browser is taken as the first child of the content view; its shadow records the
        // loads, extra headers and installed clients.
        return shadowOf((Browser) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Taps a tile of the home panel, the screen the app starts on. */
    private ShadowWebView openFromHome(String tile) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.getWindow().getDecorView(), tile);
        return browserStartedBy(main);
    }

    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // If the label does not handle the click itself, its direct parent is tried, because a
            // tile's label can sit inside a clickable container. Only one level up is tried.
            return view.performClick() || ((View) view.getParent()).performClick();
        }
        // A matching label whose click nobody handles returns false, so the search goes on to
        // later views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in user's courses, synced into the local store as the online class panel does. */
    private static UserCourse userCourse(int courseId) {
        // The one-slot array lets the anonymous handler pass its data out of the callback.
        UserCourse[][] found = new UserCourse[1][];
        UserCourseProvider.getInstance().search(new UserCourseSearchForUserViewModel(), false, true, new DataHandler<UserCourse[]>() {
            @Override
            public void Success(Integer statusCode, UserCourse[] data, DataSourceTypes source) {
                found[0] = data;
            }
        });
        // found[0] is read as soon as search returns, so this relies on the handler having run
        // during the call.
        for (UserCourse userCourse : found[0]) {
            if (userCourse.kcid == courseId) {
                return userCourse;
            }
        }
        // A course id missing from the signed-in user's list fails the test.
        throw new AssertionError("no course " + courseId);
    }

    @Test
    public void aHomeTileOpensItsPageWithThePagesTitle() {
        // The tile is found by its visible label text.
        ShadowWebView page = openFromHome("文章 1");

        assertEquals("http://www.training.example/wz/1", page.getLastLoadedUrl());
        assertTrue(activity.getSupportActionBar().isShowing());
        // The title callback is called by hand with a null WebView; the activity title must then
        // follow the page title.
        page.getWebChromeClient().onReceivedTitle(null, "春季班招生简章");
        assertEquals("春季班招生简章", activity.getTitle());
    }

    @Test
    public void aServerPageGoesThroughTheCookieExchangeWhenSignedIn() {
        // Signing in first supplies the token whose access token must appear in the page's
        // Authorization header.
        assertTrue(login("student", "student123").Succeed);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        CoursePlayerActivity.playUserCourse(main, userCourse(104), null, null);
        ShadowWebView page = browserStartedBy(main);

        // The course page is loaded through the cookie-exchange path, with the course path
        // URL-encoded as ReturnUrl, and the bearer header is sent with that same load.
        assertEquals("https://school.example/account/exchangecookie?ReturnUrl=%2Ftk%2Fkcsj%2F104", page.getLastLoadedUrl());
        assertEquals("Bearer " + AccountManager.getInstance().getToken().getAccessToken(),
                page.getLastAdditionalHttpHeaders().get("Authorization"));
        // Unlike pages opened from home tiles, this page hides the action bar.
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void theLinkPolicyAllowsChildPathsOfThePageOnly() {
        ShadowWebView page = openFromHome("下载中心");

        // False lets the WebView load a child path of the page itself. True for a sibling path,
        // another host and a mail link means those are not loaded in place.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(null, "https://learning.example/xzzx/12"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(null, "https://learning.example/kcst"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(null, "https://elsewhere.example/xzzx/12"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(null, "mailto:info@learning.example"));
    }

    @Test
    public void aFailedImageLeavesThePageWhileAFailedPageShowsTheError() {
        ShadowWebView page = openFromHome("下载中心");
        // onReceivedError takes the Browser view itself, so it is fetched from the content view.
        Browser browser = (Browser) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // A failed image is not the main frame, so no error page is loaded and the page stays.
        page.getWebViewClient().onReceivedError(browser, request("https://learning.example/xzzx/logo.png", false), error());
        assertNull(page.getLastLoadDataWithBaseURL());
        page.getWebViewClient().onReceivedError(browser, request("https://learning.example/xzzx", true), error());
        // A main-frame failure loads an error page through loadDataWithBaseURL, and its text
        // includes the error code.
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("加载失败（" + WebViewClient.ERROR_HOST_LOOKUP + "）"));
    }

    /**
     * A minimal request: only the address and the main-frame flag vary between calls.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private static WebResourceError error() {
        return new WebResourceError() {
            // Every error reports a host-lookup failure, so that code is what the error page must
            // show.
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }

    @Test
    public void aDownloadGoesToTheDownloadManager() {
        ShadowWebView page = openFromHome("下载中心");

        // The listener is called directly with a PDF link, an empty user agent and content
        // disposition, and a length of 1024.
        page.getDownloadListener().onDownloadStart("https://learning.example/xzzx/files/guide.pdf", "", "", "application/pdf", 1024);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request must reach the system download manager, for the same address; the
        // browser then opens the system downloads view.
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://learning.example/xzzx/files/guide.pdf", shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aLinkToACachedPurchasedCourseOpensThePlayer() {
        assertTrue(login("student", "student123").Succeed);
        // The UserCourse is fetched once, so the same object is cached and then checked.
        UserCourse userCourse = userCourse(101);
        ShadowWebView page = openFromHome("网站首页");
        // Before the course is cached, the play link stays in the WebView.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(null, "https://learning.example/wlkt/play/101"));

        // The course must be cached by the time this call returns, as the next assertion checks.
        CourseCommand.cachingUserCourse(activity, userCourse, null, null);
        assertTrue(CourseCacheManager.getInstance().isCached(userCourse.Course));
        // Once the course is cached, the same link is taken over instead of being loaded.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(null, "https://learning.example/wlkt/play/101"));

        // The player may start after the override returns, so the test waits for its intent.
        waitFor("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player parameter travels as JSON in an intent extra. It must name course 101 and
        // carry no authorized media URL.
        CoursePlayerParameter parameter = JsonHelper.JsonConvert.fromJson(intent.getStringExtra(CoursePlayerParameter.IntentExtraName), CoursePlayerParameter.class);
        assertEquals(101, parameter.course.id);
        assertNull(parameter.authorizedMediaUrl);
    }
}
