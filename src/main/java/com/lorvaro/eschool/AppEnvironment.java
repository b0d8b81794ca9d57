/*
 * Holds the app's version label as one public string constant.
 */
package com.lorvaro.eschool;

public final class AppEnvironment {
    public static final String Version = "1.11";
}
