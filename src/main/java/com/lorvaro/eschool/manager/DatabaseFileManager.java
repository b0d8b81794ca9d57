/*
 * Lets the user pick an image from the media store, uploads it to the server, and reports the new
 * file id or a failure message through a callback. The steps run in a fixed order. First the
 * storage permission is requested. Its handler then sets an activity-result handler and opens the
 * image picker. The picked content URI is turned into a file path and posted on a new thread,
 * after checks on existence and size.
 */
package com.lorvaro.eschool.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.ActivityResultNotifier;
import com.lorvaro.eschool.PermissionNotifier;
import com.lorvaro.eschool.data.DatabaseFile;
import com.lorvaro.eschool.models.MessageResultTemplate;
import com.lorvaro.eschool.net.HttpClient;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.Encoder;
import com.lorvaro.eschool.utility.StringHelper;
import com.lorvaro.eschool.utility.UrlProvider;

import java.io.File;
import java.util.Arrays;

public class DatabaseFileManager {
    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes. Larger files are rejected before any network call.
     */
    public static final int maxSize = 1024 * 1024 * 2;

    private static DatabaseFileManager instance;

    public static DatabaseFileManager getInstance() {
        if (instance == null)
            instance = new DatabaseFileManager();
        return instance;
    }

    private DatabaseFileManager() {
    }

    /**
     * 选择一张图片并上传，返回对应的图片 id
     */
    public void uploadImageAsync(final Context context, PermissionNotifier permissionNotifier,
                                ActivityResultNotifier activityResultNotifier,
                                final String purpose,
                                final Action<MessageResultTemplate<String>> callback) {
        // The handler is set before request is called below, so the permission answer has
        // somewhere to go.
        permissionNotifier.setOnNotifyHandler((permissions, grantResults) -> {
            // Continues whenever the storage permission appears among the notified permission
            // names.
            if (Arrays.asList(permissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Set before the picker is started, so the result for request code 40001 is
                // caught.
                activityResultNotifier.setOnNotifyHandler((requestCode, resultCode, data) -> {
                    //结果
                    if (resultCode == Activity.RESULT_OK) {
                        // 40001 matches the request code given to startActivityForResult below.
                        if (requestCode == 40001) {
                            Uri uri = data.getData();
                            if (uri == null) {
                                // If no URI comes back, the callback is never invoked.
                                return;
                            }
                            // The upload runs off the calling thread, so the callback is invoked
                            // on this new thread.
                            new Thread(() -> uploadImageCore(context, uri, purpose, callback)).start();
                        }
                    }
                });
                //开始选择图片
                Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
                // The picker is limited to images. context must be an Activity, because it is cast
                // to start the picker.
                innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                ((Activity) context).startActivityForResult(innerIntent, 40001);
            }
        });
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Uses request code 0. The handler above checks permission names, not this code.
        permissionNotifier.request(permissions, 0);
    }

    /**
     * 解析获取基于绝对路径图片
     */
    private String getImagePathFromContentUri(Context context, Uri contentUri) {
        String fileName = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Asks only for the DATA column, which holds the image's file path.
            cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null);
            if (cursor != null) {
                // Only the first row is read. If reading fails, the catch below returns null.
                cursor.moveToNext();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                fileName = cursor.getString(columnIndex);
                cursor.close();
                return fileName;
            }
        } catch (Exception e) {
            // A row that cannot be read still gives its cursor back.
            if (cursor != null)
                cursor.close();
            return null;
        }
        // Reached when the resolver returns no cursor.
        return null;
    }

    private void uploadImageCore(Context context,
                                 Uri contentUri, String purpose,
                                 Action<MessageResultTemplate<String>> callback) {
        String filePath = getImagePathFromContentUri(context, contentUri);
        // A null path becomes an empty path. That fails the existence check below and gives the
        // invalid-file failure.
        File file = new File(filePath == null ? "" : filePath);
        if (!file.exists() || !file.isFile()) {
            callback.invoke(MessageResultTemplate.Failed("上传图片失败：无效的图片文件。"));
            return;
        }
        if (file.length() > maxSize) {
            callback.invoke(MessageResultTemplate.Failed("图片文件太大"));
            return;
        }

        String requestUrl = UrlProvider.Url_Server + "/api/file";
        //指定上传用途
        if (!StringHelper.isNullOrEmpty(purpose)) {
            // purpose is URL-encoded so that spaces or symbols cannot break the query string.
            requestUrl += "?purpose=" + Encoder.encodeUrl(purpose);
        }
        HttpClient httpClient = HttpClientFactory.CreateDefaultAuthorizationHttpClient();
        try {
            HttpResponseMessage response = httpClient.postFile(requestUrl, file);
            if (response.isSuccessStatusCode()) {
                // The response body is read as a DatabaseFile, and only its id goes to the
                // callback.
                DatabaseFile databaseFile = response.readAs(DatabaseFile.class);
                callback.invoke(MessageResultTemplate.Success(databaseFile.DatabaseFile_Id));
            } else {
                callback.invoke(MessageResultTemplate.Failed("上传图片失败：" + response.getErrorMessage()));
            }
        } catch (Exception e) {
            // Any exception while posting or reading turns into a general failure. Once the file
            // checks pass, the callback is invoked on every path.
            callback.invoke(MessageResultTemplate.Failed("上传图片失败"));
        }
    }
}
