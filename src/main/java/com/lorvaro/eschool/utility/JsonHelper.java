package com.lorvaro.eschool.utility;

import com.google.gson.Gson;

/**
 * The one Gson every JSON read and write goes through: JSON names are the Java field names.
 */
public final class JsonHelper {
    public static final Gson JsonConvert = new Gson();
}
