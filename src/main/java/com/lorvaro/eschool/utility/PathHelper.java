/*
 * Returns the extension, dot included, of a URL's last path segment, so "a/b.mp4?x=1" gives
 * ".mp4". A missing dot or path throws inside and gives null.
 */
package com.lorvaro.eschool.utility;

import android.net.Uri;

public class PathHelper {

    public static String getExtension(String url) {
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getLastPathSegment();
            return path.substring(path.lastIndexOf("."));
        }
        catch (Exception ex) {
            return null;
        }
    }
}
