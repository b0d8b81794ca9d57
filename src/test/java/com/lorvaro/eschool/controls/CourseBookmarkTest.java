/*
 * Drives the player's bookmark tab through the UI against the test server. Setup opens a course's
 * player from the course list, switches to the bookmark tab and waits for the seeded rows; each
 * test then clicks, types or confirms a dialog on those rows. Results are checked on screen and
 * also by reading the course's bookmarks back from the server, so a test passes only when the
 * change reached the server. Teardown closes the players that were opened, so a later test does
 * not find an older activity.
 */
package com.lorvaro.eschool.controls;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.activity.CoursePlayerActivity;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.utility.StringHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.click;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.closePlayers;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.findText;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.idle;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.openCourseList;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.openPlayer;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bookmark tab of the player, as the course list opens the player. */
public class CourseBookmarkTest extends AppTestBase {
    /**
     * The player opened by setup; tests read the playback position from its player's binding
     * model.
     */
    private CoursePlayerActivity activity;
    /**
     * The tab's bookmark list, looked up only after setup has switched to the tab.
     */
    private CourseBookmarkRecyclerView list;

    @Before
    public void openTheBookmarks() {
        activity = openPlayer(openCourseList(), "会计基础 第1讲 会计要素");
        click(activity.getWindow().getDecorView(), "书签");
        list = activity.findViewById(R.id.elementList);
        // Waiting for one known row text ensures the list is filled from the server before any
        // test counts or indexes its rows.
        waitFor("the bookmarks", () -> findText(list, "老师标注：例题讲解") != null);
    }

    @After
    public void close() {
        closePlayers();
    }

    @Test
    public void listsTheCoursesBookmarksByPosition() {
        // Exactly the two seeded bookmarks, with the 1-minute one above the 5-minute one, so rows
        // follow position.
        assertEquals(2, list.getChildCount());
        assertNotNull(findText(list.getChildAt(0), "00:01:00"));
        assertNotNull(findText(list.getChildAt(0), "会计等式"));
        assertNotNull(findText(list.getChildAt(1), "00:05:00"));
        // A shared bookmark (no user name) can be neither deleted nor edited.
        assertTrue(list.getChildAt(0).findViewById(R.id.elementDeleteButton).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.elementDeleteButton).isShown());
    }

    @Test
    public void addsABookmarkAtThePlayersPositionWithItsText() {
        // Idling 90 simulated seconds lets playback advance, and the wait below then guarantees a
        // position of at least 90000 ms.
        idle(Duration.ofSeconds(90));
        waitFor("the position", () -> player(activity).getBindingModel().getPosition() >= 90000);
        // Integer division drops the milliseconds, so 90500 ms gives 90; the new row is then found
        // by that time formatted back from 90000 ms, in the same form as the seeded 00:05:00 row.
        int seconds = player(activity).getBindingModel().getPosition() / 1000;
        click(activity.getWindow().getDecorView(), "添加书签");
        // A short idle gives the list time to add the new row and focus its text before the row is
        // looked up.
        idle(Duration.ofMillis(100));
        EditText text = row(StringHelper.intToTimespan(seconds * 1000)).findViewById(R.id.elementEditText);
        // A new bookmark opens in edit mode with focus, so text can be typed without a tap.
        assertTrue(text.hasFocus());
        text.setText("复习重点");
        // Enter is what saves the text; the server copy is then polled for by its description.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("the saved bookmark", () -> bookmark("复习重点") != null);
        // The server keeps the position in whole seconds, the same value computed from the player
        // above.
        assertEquals(seconds, bookmark("复习重点").get("Bookmark_Position").getAsInt());

        // Saved, the text takes no input until a double tap on an own bookmark opens it.
        waitFor("the edit closed", () -> text.getInputType() == InputType.TYPE_NULL);
        // Two clicks in a row make the double tap that reopens an own bookmark for editing.
        text.performClick();
        text.performClick();
        waitFor("the edit mode", () -> text.getInputType() != InputType.TYPE_NULL);
        text.setText("复习要点");
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Editing changes the existing bookmark rather than adding one: the new text is on the
        // server and the old one is gone.
        waitFor("the changed bookmark", () -> bookmark("复习要点") != null && bookmark("复习重点") == null);
    }

    @Test
    public void anOwnBookmarkOpenedForEditingTakesText() {
        // The 会计等式 row is the one whose delete button is shown, so it belongs to the user and can
        // be opened for editing.
        EditText text = row("会计等式").findViewById(R.id.elementEditText);
        text.performClick();
        text.performClick();
        waitFor("the edit mode", () -> text.getInputType() != InputType.TYPE_NULL);
        // Masking with TYPE_MASK_CLASS keeps only the input class, so flags added to the input
        // type do not affect the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, text.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void deletesABookmark() {
        // Row 0 is the own bookmark, the only row whose delete button is shown.
        list.getChildAt(0).findViewById(R.id.elementDeleteButton).performClick();
        idle(Duration.ZERO);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Deletion happens only after the confirmation's positive button; the row and the server
        // copy are then both checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the row removed", () -> findText(list, "会计等式") == null);
        assertNull(bookmark("会计等式"));
    }

    @Test
    public void aTapSeeksThePlayerToTheBookmark() {
        // Tapping a row's time text seeks; 300000 ms is the 5-minute mark, and the wait accepts
        // any position at or beyond it.
        click(list, "00:05:00");
        idle(Duration.ofSeconds(1));
        waitFor("the bookmark's position", () -> player(activity).getBindingModel().getPosition() >= 300000);
    }

    /**
     * Returns the first row whose views hold the text; it throws rather than returning null, so a
     * missing row fails the test with the text it looked for.
     */
    private View row(String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The course's bookmark with this text, as the server holds it. */
    private static JsonObject bookmark(String description) {
        // Reads through the authorization client, so the server answers for the signed-in user.
        String json = HttpClientFactory.CreateDefaultAuthorizationHttpClient().get("https://app.example/api/bookmark/course/101").readAsString();
        // Parses the body as a JSON array and returns the first object whose Bookmark_Description
        // equals the text; null when none does, which the deletion test relies on.
        for (JsonElement bookmark : JsonParser.parseString(json).getAsJsonArray()) {
            if (description.equals(bookmark.getAsJsonObject().get("Bookmark_Description").getAsString())) {
                return bookmark.getAsJsonObject();
            }
        }
        return null;
    }
}
