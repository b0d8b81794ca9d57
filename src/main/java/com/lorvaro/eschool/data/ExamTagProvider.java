/*
 * Supplies tags through a singleton DataProvider that fetches them from the /api/exam/tags
 * endpoint and parses the JSON body into a Tag array. Reading the database yields an empty array.
 */
package com.lorvaro.eschool.data;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.JsonHelper;

import java.lang.reflect.Type;

/**
 * 标签源。
 */
public class ExamTagProvider extends DataProvider<Tag> {

    private ExamTagProvider() {
    }

    private static ExamTagProvider instance = new ExamTagProvider();

    public static ExamTagProvider getInstance() {
        return instance;
    }

    @Override
    protected HttpResponseMessage getHttpResponseMessage() {
        return getDefaultHttpResponseMessage("/api/exam/tags");
    }

    @Override
    protected Tag[] readDatabaseData() {
        return new Tag[0];
    }

    @Override
    protected Tag[] parse(String data) {
        if (data == null) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the Tag[] type at runtime, so Gson knows the
        // array element type to build.
        Type type = new TypeToken<Tag[]>() {
        }.getType();
        // Any exception while parsing is printed and returns null, the same result as a null
        // input.
        try {
            return JsonHelper.JsonConvert.fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void insertOrUpdate(Tag[] databaseData) {

    }

    @Override
    protected void deleteDatabaseData(Tag[] databaseData) {

    }
}
