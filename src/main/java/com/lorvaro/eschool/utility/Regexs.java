/*
 * Reports whether a URL's host matches the school host pattern; a null or empty URL gives false,
 * as does any exception, such as a URL with no host.
 */
package com.lorvaro.eschool.utility;

import android.net.Uri;

public class Regexs {

    public static boolean isEschoolHost(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            return uri != null && Patterns.getEschoolHostPattern()
                    .matcher(uri.getHost())
                    .find();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
}
