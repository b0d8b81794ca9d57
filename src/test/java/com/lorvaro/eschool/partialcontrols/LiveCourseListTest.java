/*
 * Robolectric tests for the live-course list on the main screen. Each test builds MainActivity,
 * clicks the tab entry and waits for a set number of rows. It then checks either the rows
 * themselves, the CoursePlayerActivity intent that a tap starts, or the alert that refuses it.
 * openLiveTab stores the activity in a field that playerStarted later reads, so openLiveTab must
 * run first in every test. The tests show three rows for an anonymous visitor and four after
 * signing in as the student.
 */
package com.lorvaro.eschool.partialcontrols;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.activity.CoursePlayerActivity;
import com.lorvaro.eschool.activity.MainActivity;
import com.lorvaro.eschool.models.CoursePlayerParameter;
import com.lorvaro.eschool.utility.JsonHelper;
import com.lorvaro.eschool.windows.Window_Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveCourseListTest extends AppTestBase {
    private MainActivity activity;

    /** Opens the home screen's 直播课程 tab and waits for the given number of rows. */
    private RecyclerView openLiveTab(int rows) {
        // A fresh activity is built for each call, and the activity field is overwritten so that
        // later intent checks look at this activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // texts can return several matches, so the last one is used, and the click goes to its
        // parent view.
        List<TextView> entries = texts(activity.getWindow().getDecorView(), "直播课程");
        ((View) entries.get(entries.size() - 1).getParent()).performClick();
        RecyclerView list = find(activity.getWindow().getDecorView(), LiveCourseList.class).findViewById(R.id.elementList);
        // The wait needs both an adapter and exactly the expected number of children; an adapter
        // that yields a different count never satisfies it.
        waitFor("the live courses", () -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    /**
     * Only rows that are currently laid out are searched, because getChildAt covers attached
     * children alone; an off-screen course gives the AssertionError.
     */
    private static void tapRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!texts(list.getChildAt(i), name).isEmpty()) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private CoursePlayerParameter playerStarted() {
        // The wait uses peek so that it does not consume the intent; getNextStartedActivity on the
        // next line then takes it off the queue.
        waitFor("the player", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoursePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player receives its arguments as a JSON string extra, which is decoded back into
        // CoursePlayerParameter here.
        return JsonHelper.JsonConvert.fromJson(intent.getStringExtra(CoursePlayerParameter.IntentExtraName), CoursePlayerParameter.class);
    }

    @Test
    public void theTabListsTheLiveCoursesWithTheirCovers() {
        // Without a login, three rows are expected.
        RecyclerView list = openLiveTab(3);

        View row = list.getChildAt(0);
        assertEquals(1, texts(row, "一建 直播：建设工程经济").size());
        assertEquals(1, texts(row, "赵老师").size());
        assertEquals(1, texts(list.getChildAt(2), "一建 直播：项目管理").size());
        ImageView cover = row.findViewById(R.id.elementCover);
        // The cover loads asynchronously, so the test waits until a BitmapDrawable replaces
        // whatever was shown before and then checks the decoded width of 320.
        waitFor("the cover", () -> cover.getDrawable() instanceof BitmapDrawable);
        assertEquals(320, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aPurchasedCoursePlaysWithItsAuthorisedUrl() {
        assertTrue(login("student", "student123").Succeed);
        // The signed-in student sees four rows, one more than the three shown anonymously.
        RecyclerView list = openLiveTab(4);

        tapRow(list, "一建 直播：建设工程经济");

        CoursePlayerParameter parameter = playerStarted();
        assertEquals(201, parameter.course.id);
        // The authorised URL is the test server's base followed by the course's media path.
        assertEquals(server + "/live/201/live.mp4", parameter.authorizedMediaUrl);
    }

    @Test
    public void aFreeCoursePlaysAfterTheLoginTheTapAsksFor() {
        RecyclerView list = openLiveTab(3);

        tapRow(list, "一建 直播回放：法规");
        // A tap on this row while signed out opens Window_Login instead of the player.
        Window_Login dialog = (Window_Login) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The credentials are set on the binding model and loginBtnClick is called directly, so
        // the dialog's text fields are bypassed; after the login succeeds, the player opens for
        // the tapped course.
        dialog.getBindingModel().getLoginViewModel().setUserName("newbie");
        dialog.getBindingModel().getLoginViewModel().setPassword("newbie123");
        dialog.getBindingModel().loginBtnClick();

        CoursePlayerParameter parameter = playerStarted();
        assertEquals(202, parameter.course.id);
        assertEquals(server + "/live/202/replay.mp4", parameter.authorizedMediaUrl);
    }

    @Test
    public void anUnpaidPaidCourseIsRefused() {
        assertTrue(login("student", "student123").Succeed);
        RecyclerView list = openLiveTab(4);

        tapRow(list, "一建 直播：项目管理");

        // The refusal arrives as an alert dialog; the assertNull below checks that no activity was
        // started alongside it.
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("播放失败：此课程是收费课程。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
