/*
 * Robolectric tests for the login dialog Window_Login, opened from MainActivity by tapping parts
 * of the screen that need a signed-in user. The account form is hidden until "学员登录" has been
 * tapped ten times; unlocked does this and submit then types into fields found by their hint and
 * taps "登录". The tests cover the callback after login, error messages, the captcha after three
 * failures, the remembered account and the WeChat fallback. The activity field is created once by
 * open and shared with tap, so a later open in the same test reuses the screen that the earlier
 * steps left behind.
 */
package com.lorvaro.eschool.windows;

import android.app.Dialog;
import android.databinding.Observable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.activity.MainActivity;
import com.lorvaro.eschool.controls.CaptchaControl;
import com.lorvaro.eschool.manager.AccountManager;
import com.lorvaro.eschool.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Window_LoginTest extends AppTestBase {
    /**
     * This field is created on the first open and reused afterwards; tap searches its decor view.
     */
    private MainActivity activity;

    @Test
    public void passwordLoginClosesTheDialogRunsTheCallbackAndTheUserCentreFollows() {
        Dialog dialog = open("网络课堂");
        // Nine taps must leave the account form hidden; the tenth reveals it.
        for (int i = 0; i < 9; i++) {
            find(dialog, "学员登录").performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(find(dialog, "手机号/用户名").isShown());
        find(dialog, "学员登录").performClick();
        waitFor("the account form", () -> find(dialog, "手机号/用户名").isShown());

        submit(dialog, "student", "student123");
        // The login was started from the "网络课堂" tab, and after success the dialog closes and that
        // tab opens, which changes the activity title.
        waitFor("the dialog to close and the tab to open", () -> !dialog.isShowing()
                && "网络课堂".equals(activity.getTitle().toString()));

        assertTrue(AccountManager.getInstance().hasLoggedIn());
        tap("个人中心");
        waitFor("the user centre to show the user", () -> shows(activity.getWindow().getDecorView(), "student"));
    }

    @Test
    public void anEmptyFieldAndAWrongPasswordShowTheirMessagesAndTheCloseGlyphCloses() {
        Dialog dialog = unlocked(open("个人中心", "登录"));

        // An empty password gets the local message without closing the dialog.
        submit(dialog, "student", "");
        waitFor("the empty-field message", () -> shows(dialog.getWindow().getDecorView(), "请输入手机号/密码"));

        submit(dialog, "student", "wrong");
        waitFor("the server's message", () -> shows(dialog.getWindow().getDecorView(), "用户名或密码错误"));
        assertTrue(dialog.isShowing());

        // The view found by this private-use character dismisses the dialog without signing in.
        find(dialog, "\ue014").performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AccountManager.getInstance().hasLoggedIn());
    }

    @Test
    public void afterThreeFailuresTheCaptchaIsShownAndItsAnswerIsSent() {
        Dialog dialog = unlocked(open("个人中心", "登录"));
        CaptchaControl captcha = dialog.findViewById(R.id.elementCaptchaControl);
        AtomicInteger failures = new AtomicInteger();
        ((Window_Login) dialog).getBindingModel().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int id) {
                if (id == BR.message && ((Window_Login) dialog).getBindingModel().getMessage() != null) {
                    failures.incrementAndGet();
                }
            }
        });
        for (int i = 1; i <= 3; i++) {
            submit(dialog, "student", "wrong");
            final int count = i;
            // The captcha control must stay hidden after the first and second failures and be
            // shown exactly at the third.
            waitFor("failure " + i, () -> failures.get() == count && captcha.isShown() == (count == 3));
        }
        ImageView image = dialog.findViewById(R.id.elementCaptchaImage);
        waitFor("the captcha image", () -> image.getDrawable() != null && captcha.getCaptchaSessionData() != null);

        // The stub server derives the correct answer from the captcha's session data, so the test
        // can type it before resubmitting.
        type(dialog, "验证码", StubServer.captchaAnswer(captcha.getCaptchaSessionData()));
        submit(dialog, "student", "student123");
        waitFor("the dialog to close", () -> !dialog.isShowing());
        assertTrue(AccountManager.getInstance().hasLoggedIn());
    }

    @Test
    public void aRememberedAccountIsFilledInNextTime() {
        Dialog dialog = unlocked(open("个人中心", "登录"));
        find(dialog, "记住账号").performClick();
        submit(dialog, "student", "student123");
        waitFor("the dialog to close", () -> !dialog.isShowing());
        waitFor("the logout button", () -> shows(activity.getWindow().getDecorView(), "退出登录"));
        tap("退出登录");

        // A null entry is skipped, and the activity already exists, so only "登录" on the current
        // screen is tapped.
        Dialog next = open(null, "登录");
        waitFor("the remembered account", () -> "student".equals(text(next, "手机号/用户名")));
        assertEquals("student123", text(next, "密码"));
        assertTrue(((CheckBox) find(next, "记住账号")).isChecked());
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledSaysSo() {
        Dialog dialog = open("个人中心", "登录");
        find(dialog, "微信登录").performClick();
        waitFor("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("您的手机未安装微信！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(dialog.isShowing());
    }

    /** Starts the app (unless started) and taps the given texts in turn; returns the login dialog. */
    private Dialog open(String... taps) {
        // Later calls keep the existing activity, so the app's state carries over between calls.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        for (String text : taps) {
            if (text != null) {
                tap(text);
            }
        }
        // The dialog returned is the latest one, which must be a showing Window_Login.
        waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() instanceof Window_Login
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void tap(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        (view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
        waitFor(text, () -> true);
    }

    private static Dialog unlocked(Dialog dialog) {
        // Ten taps reveal the account form, as the first test shows.
        for (int i = 0; i < 10; i++) {
            find(dialog, "学员登录").performClick();
        }
        return dialog;
    }

    private static void submit(Dialog dialog, String userName, String password) {
        // Both fields are filled before the submit tap, so an empty string reaches the dialog as
        // an empty field.
        type(dialog, "手机号/用户名", userName);
        type(dialog, "密码", password);
        find(dialog, "登录").performClick();
    }

    private static void type(Dialog dialog, String hint, String text) {
        ((TextView) find(dialog, hint)).setText(text);
    }

    private static String text(Dialog dialog, String hint) {
        return ((TextView) find(dialog, hint)).getText().toString();
    }

    private static View find(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View root, String text) {
        // find also descends into hidden views, so visibility is checked separately with isShown.
        View view = find(root, text);
        return view != null && view.isShown();
    }

    /** The first view whose text or hint is the given text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
