/*
 * Fetches exam categories from the server only. The database hooks read nothing and write nothing,
 * so a database request succeeds with an empty array and save keeps no copy. Its own parse turns
 * the body into Category[] through the shared Gson converter.
 */
package com.lorvaro.eschool.data;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.JsonHelper;

import java.lang.reflect.Type;

public class ExamCategoryProvider extends DataProvider<Category> {
    private static ExamCategoryProvider instance = new ExamCategoryProvider();

    private ExamCategoryProvider() {
    }

    public static ExamCategoryProvider getInstance() {
        return instance;
    }

    @Override
    protected HttpResponseMessage getHttpResponseMessage() {
        return super.getDefaultHttpResponseMessage("/api/exam/Categories");
    }

    @Override
    protected Category[] readDatabaseData() {
        return new Category[0];
    }

    /**
     * Naming Category[] here gives Gson a concrete array type, and a malformed body returns null
     * so fromHttp reports an error.
     */
    @Override
    protected Category[] parse(String json) {
        if (json == null) return null;
        Type type = new TypeToken<Category[]>() {
        }.getType();
        try {
            return JsonHelper.JsonConvert.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void deleteDatabaseData(Category[] list) {
    }

    @Override
    protected void insertOrUpdate(Category[] list) {
    }
}
