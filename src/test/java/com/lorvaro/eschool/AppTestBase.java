/*
 * Robolectric base for the app's tests. Before each test it gives the listed store and manager
 * classes new instances by reflection and clears the cached AppSettings. It clears the
 * AccountManager token cache and its listeners, calls App.invalidateWeChatApi, then starts the
 * stub server and points the app at it. After each test the stub server stops. Static helpers sign
 * in through the real login path, search a view tree depth-first by type or text, and pump the
 * main looper until a condition holds.
 */
package com.lorvaro.eschool;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaro.eschool.browser.DefaultUrlLoadingHandler;
import com.lorvaro.eschool.data.*;
import com.lorvaro.eschool.manager.*;
import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.models.LoginResult;
import com.lorvaro.eschool.models.viewmodels.LoginViewModel;
import com.lorvaro.eschool.stubserver.StubServer;
import com.lorvaro.eschool.utility.UrlProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh server replacement, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The stub server's base address from StubServer.start, renewed before each test and also
     * published under UrlProvider.ServerProperty.
     */
    protected String server;

    /** The app keeps its stores and managers in statics, which outlive the application of one test. */
    private static final Class<?>[] Singletons = {DbContext.class, NameValueStore.class, AppSettingsManager.class,
            UserInfoProvider.class, UserCourseProvider.class, UserCourseStore.class, UserCourseCategoryProvider.class,
            CourseStore.class, CourseCategoryStore.class, CourseCategoryParentStore.class, AdvertisementStore.class,
            AdvertisementProvider.class, LiveProvider.class, ExamProvider.class, ExamCategoryProvider.class,
            CourseCacheManager.class, CommonFileCacheManager.class, UserCourseManager.class, CourseManager.class,
            DefaultUrlLoadingHandler.class};

    @Before
    public void startServer() throws Exception {
        // Each listed class must declare a static field named instance and a no-argument
        // constructor; otherwise the reflection lookups throw and setup fails.
        for (Class<?> type : Singletons) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            // Only a non-final instance field gets a new object; a final one is left as it is and
            // keeps its state.
            if (!Modifier.isFinal(field.getModifiers())) {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                field.set(null, constructor.newInstance());
            }
        }
        // Clearing AppSettings.current keeps a settings object read by an earlier test from
        // surviving into this one.
        Field current = AppSettings.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(null, null);
        // AccountManager's instance field is final, so it is reset field by field instead. With
        // token null and tokenRead false, the next getToken reads the token again from the freshly
        // created NameValueStore.
        for (String name : new String[]{"token", "tokenRead"}) {
            Field field = AccountManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(AccountManager.getInstance(), name.equals("token") ? null : false);
        }
        // Listeners registered by an earlier test would otherwise still run on this test's sign-in
        // or sign-out.
        Field listeners = AccountManager.class.getDeclaredField("statusChangedListeners");
        listeners.setAccessible(true);
        ((java.util.List<?>) listeners.get(AccountManager.getInstance())).clear();
        App.invalidateWeChatApi();
        server = StubServer.start();
        // The property is set only after the stub has started, so it always names a server that is
        // running.
        System.setProperty(UrlProvider.ServerProperty, server);
    }

    /** The setting stays on the stopped server, so a request a test left running goes nowhere else. */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Signs in through the app's own password login, as the login dialog does. */
    public static LoginResult login(String userName, String password) {
        // Going through AccountManager.login means a success also stores the token and runs any
        // status listeners registered by then.
        LoginViewModel model = new LoginViewModel();
        model.setUserName(userName);
        model.setPassword(password);
        return AccountManager.getInstance().login(model);
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first, checking a view before its children and the children in index
        // order; the root itself counts when it matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition also does the ViewGroup check, so a leaf that does not match skips
        // the loop and returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first visible view showing the text. */
    public static View findText(View view, String text) {
        // An invisible or gone view hides its whole subtree, so nothing below it is searched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must be equal; a view whose text only contains the search text does not
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text views in the tree showing the text, or all of them for null. */
    public static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        // Unlike findText, hidden views are included. Matching uses contentEquals, so styled text
        // compares by its characters. Results come in depth-first order.
        if (view instanceof TextView && (text == null || text.contentEquals(((TextView) view).getText()))) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** Runs the main looper until the condition holds, while background threads do their work. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The limit is ten seconds of wall time. Each round runs the main looper's due tasks and
        // checks the condition, then sleeps 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reaching the deadline fails the test, naming what was awaited.
        assertTrue("timed out waiting for " + what, false);
    }
}
