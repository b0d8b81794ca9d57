/*
 * Decodes the Base64 body of a JPEG data URI by skipping a fixed-length prefix whose text is never
 * checked; input shorter than the prefix gives null.
 */
package com.lorvaro.eschool.utility;

import android.support.annotation.NonNull;

public class DataUriHelper {

    public static final String DataUriPrefix = "data:image/jpeg;base64,";

    public static byte[] GetBytes(@NonNull String dataUri) {

        if (dataUri.length() < DataUriPrefix.length()) {
            return null;
        }

        String base64 =  dataUri.substring(DataUriPrefix.length()); // e.g. "/9j/4.....BMC0v/9k="

        return Encoder.fromBase64String(base64);
    }

}
