/*
 * Exercises the player's message tab against the test server with a tall screen, so more message
 * rows are laid out at once. Setup opens a course's player, switches to the message tab and waits
 * for a seeded question; tests then find rows by their text, send text with an emoticon or a
 * picked image, delete an own message, or post as another account through a direct HTTP call and
 * wait for that message to arrive. The nested Gallery content provider answers the image picker's
 * query with a file path the test writes. Two tests check view classes directly, away from the
 * tab.
 */
package com.lorvaro.eschool.controls;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.ObservableArrayList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvaro.eschool.AppTestBase;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.ViewAdapter;
import com.lorvaro.eschool.activity.CoursePlayerActivity;
import com.lorvaro.eschool.models.binding.CourseMessageItemBindingModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.click;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.closePlayers;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.find;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.findText;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.openCourseList;
import static com.lorvaro.eschool.activity.CoursePlayerActivityTest.openPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The message tab of the player, as the course list opens the player, on a tall screen. */
@Config(qualifiers = "h1200dp")
public class CourseMessageConversationTest extends AppTestBase {
    /**
     * The player opened by setup.
     */
    private CoursePlayerActivity activity;
    /**
     * The tab's conversation view; rows, the input and the panel switches are all looked up inside
     * it.
     */
    private CourseMessageConversation conversation;

    @Before
    public void openTheMessages() {
        activity = openPlayer(openCourseList(), "会计基础 第1讲 会计要素");
        click(activity.getWindow().getDecorView(), "消息");
        conversation = activity.findViewById(R.id.elementCourseMessageConversation);
        // row returns null until the question is laid out, so this wait ends only once the loaded
        // messages are shown.
        waitFor("the messages", () -> row("老师，资产和负债怎么区分？") != null);
    }

    @After
    public void close() {
        closePlayers();
    }

    /**
     * Native graphics mode makes Bitmap compress and decode real pixels, so the width of the image
     * read back can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageGivenAsAPlainFilePathIsShown() throws Exception {
        // A 4x4 PNG is written to the cache folder and setDataUri is given its plain path, with no
        // URI scheme in front.
        File file = new File(activity.getCacheDir(), "image.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView image = new ImageView(activity);

        ViewAdapter.setDataUri(image, file.getPath());
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // A null bitmap is turned into width 0 so that case fails as a plain mismatch with 4.
        assertEquals(4, shown == null ? 0 : shown.getWidth());
    }

    @Test
    public void loadsTheConversationWithItsSenders() {
        // The welcome row names the course being played, showing the conversation was loaded for
        // this course.
        assertNotNull(row("感谢您选择示例学堂！当前正在播放：《会计基础 第1讲 会计要素》"));
        // Sender names appear after the rows do, so they are waited for instead of asserted at
        // once.
        waitFor("the senders", () -> findText(row("欢迎大家在这里提问。"), "王老师") != null
                && findText(row("老师，资产和负债怎么区分？"), "张同学") != null);
        // The guest of the conversation is marked; only one's own message can be deleted.
        assertNotNull(findText(row("欢迎大家在这里提问。"), "VIP"));
        assertNotNull(findText(row("老师，资产和负债怎么区分？"), "\uf014"));
        assertEquals(null, findText(row("欢迎大家在这里提问。"), "\uf014"));
        // Avatars arrive asynchronously; a BitmapDrawable in the row's DefaultImageView shows that
        // one has loaded.
        waitFor("the avatars", () -> find(row("欢迎大家在这里提问。"), DefaultImageView.class).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aNewListWithTheSameContentsIsFollowed() {
        // A list built on its own with no attributes, outside the tab.
        MessageConversationMessageRecyclerView list = new MessageConversationMessageRecyclerView(activity, null);
        ObservableArrayList<CourseMessageItemBindingModel> first = new ObservableArrayList<>();
        ObservableArrayList<CourseMessageItemBindingModel> second = new ObservableArrayList<>();
        list.setList(first);
        // The list is switched to a second, equally empty list; the add below must reach the
        // adapter, which shows the view follows the newest list and not the first one with the
        // same contents.
        list.setList(second);
        second.add(new CourseMessageItemBindingModel());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void receivesNewMessages() throws Exception {
        // Signs in as a different account straight against the server, without touching the app's
        // own session.
        String token = call("/api/auth/jwtbearer", null, "{\"UserName\":\"teacher\",\"Password\":\"teacher123\"}");
        // The regex keeps only the access_token value from the response text; if the key is
        // missing, replaceAll matches nothing and returns the text unchanged.
        token = token.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        // Posts into conversation 1 as that account, so the message must reach the app with no
        // action in the test.
        call("/api/MessageConversation/SendMessage", token, "{\"MessageConversation_Id\":1,\"Message_ContentType\":1,\"Message_Content\":\"资产是资源，负债是义务。\"}");

        // Both the row and its resolved sender are waited for, as names come in after rows.
        waitFor("the new message", () -> row("资产是资源，负债是义务。") != null && findText(row("资产是资源，负债是义务。"), "王老师") != null);
    }

    @Test
    public void sendsTextWithAnEmoticon() {
        EditText input = conversation.findViewById(R.id.elementInputMessage);
        input.setText("谢谢老师");
        // The cursor goes to the end so the emoticon is inserted after the typed text, giving the
        // joined string asserted below.
        input.setSelection(input.length());
        switchPanel(1);
        click(conversation, "👍");
        assertEquals("谢谢老师👍", input.getText().toString());
        // Sending must clear the input and add the text as an own message, which is why its row
        // carries the delete control.
        click(conversation, "发送");

        waitFor("the sent message", () -> row("谢谢老师👍") != null && input.getText().length() == 0
                && findText(row("谢谢老师👍"), "\uf014") != null);
    }

    @Test
    public void sendsAnImageAndZoomsIt() throws Exception {
        // The picked photo is a real file, because Gallery reports its path and the app reads the
        // image from there.
        File image = new File(activity.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(image)) {
            out.write(Base64Png);
        }
        Gallery.path = image.getPath();
        // Registers Gallery under the authority of the picked URI, so queries for that URI reach
        // it.
        Robolectric.setupContentProvider(Gallery.class, "gallery.example");
        Uri picked = Uri.parse("content://gallery.example/images/7");

        // Panel 2 is the menu, which holds the image entry.
        switchPanel(2);
        click(conversation, "图片");
        // The image entry first asks for read-storage permission; the test then delivers the grant
        // itself by calling onRequestPermissionsResult.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Only after the grant is the pick intent started; its result is handed back with the
        // picked URI, as a gallery app would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // image skips avatars, so this wait ends only when the sent picture is shown.
        waitFor("the image message", () -> image(conversation.findViewById(R.id.elementList)) != null);
        image(conversation.findViewById(R.id.elementList)).performClick();
        // Tapping the picture opens a dialog whose elementImage must hold a drawable.
        View zoomed = ShadowDialog.getLatestDialog().findViewById(R.id.elementImage);
        assertNotNull(((ImageView) zoomed).getDrawable());
    }

    @Test
    public void deletesOwnMessage() {
        // The delete control appears only once the own message and its sender are loaded.
        waitFor("the own message's delete button", () -> findText(row("老师，资产和负债怎么区分？"), "\uf014") != null);
        click(row("老师，资产和负债怎么区分？"), "\uf014");
        // The message is deleted only after the confirmation's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A deleted message stays as a row showing a deleted notice instead of being removed.
        waitFor("the deleted message", () -> row("此消息已删除") != null);
    }

    /** The message row showing the text. */
    private View row(String text) {
        // Looked up on each call, since rows are re-created as the list changes.
        MessageConversationMessageRecyclerView list = conversation.findViewById(R.id.elementList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Returns null instead of throwing, so waits can poll until a row appears.
        return null;
    }

    /** The emoticon (1) or menu (2) switch beside the input. */
    private void switchPanel(int index) {
        ((ViewGroup) conversation.findViewById(R.id.elementInputMessage).getParent()).getChildAt(index).performClick();
        // Idling the main looper lets the panel open before the next click searches it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A shown message image (not an avatar). */
    private static ImageView image(View view) {
        // Depth-first search: the view itself counts only if it is an ImageView but not an
        // AppImageView, is shown and has a drawable.
        if (view instanceof ImageView && !(view instanceof AppImageView) && view.isShown() && ((ImageView) view).getDrawable() != null) {
            return (ImageView) view;
        }
        // The ViewGroup check in the loop condition makes leaf views end the search with no
        // children visited.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = image(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The picked photo's file content, decoded from base64 once when the class loads.
     */
    private static final byte[] Base64Png = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** The device's gallery, holding the one picked image. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric creates reads the path the test set
         * before registering it.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A one-column cursor in MediaStore's data column holding the file path, returned for
            // every URI and selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same image type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update do nothing; only query is used.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A request of another client of the server. */
    private String call(String path, String token, String json) throws Exception {
        // Prefixes the path with the test server's address and posts JSON, adding a bearer token
        // only when one is given.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        connection.setDoOutput(true);
        // Writing the body sends the request; getInputStream then throws an IOException for error
        // statuses, failing the test there.
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream one token, so the full body is returned; an
            // empty body makes next throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
