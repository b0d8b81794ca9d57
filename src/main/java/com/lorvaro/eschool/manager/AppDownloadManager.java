package com.lorvaro.eschool.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * Hands a file to the system download manager, which saves it under the public Downloads folder
 * and shows its progress as a notification.
 */
public final class AppDownloadManager {
    public static void download(Context context, String url) {
        download(context, Uri.parse(url), null);
    }

    public static void download(Context context, Uri uri) {
        download(context, uri, null);
    }

    /**
     * A null title lets the system show the file name.
     */
    public static void download(Context context, Uri uri, String title) {
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(uri.toString(), null, null));
        if (title != null) {
            request.setTitle(title);
        }
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
