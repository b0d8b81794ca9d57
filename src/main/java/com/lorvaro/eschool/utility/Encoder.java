package com.lorvaro.eschool.utility;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encoder {

    public static final Charset Charset = StandardCharsets.UTF_8;

    public static String toString(byte[] bytes) {
        if (bytes == null) return null;
        if (bytes.length == 0) return "";
        return new String(bytes, Charset);
    }

    public static byte[] getBytes(String string) {
        if (string == null) return null;
        return string.getBytes(Charset);
    }

    public static String toBase64String(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static byte[] fromBase64String(String base64String) {
        return Base64.decode(base64String, Base64.DEFAULT);
    }

    public static String encodeUrl(String string) {
        return Uri.encode(string);
    }

    /**
     * Escapes only what a URL cannot carry as it is (spaces, non-ASCII text); the URL's own
     * separators stay, so the result still parses as the same address.
     */
    public static String encodeUrlForLowVersion(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%");
    }

}
