/*
 * Base for cached data sources. get reads the local copy, fetches from the server, or both, on the
 * calling thread, and reports each source through a DataHandler. A server body is parsed, then
 * save replaces the local copy by deleting and reinserting through the subclass hooks. Subclasses
 * supply the database read, delete and insert, and may override the endpoint and the parser.
 */
package com.lorvaro.eschool.data;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.JsonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class DataProvider<T> {
    /**
     * Runs synchronously: with both flags set, the database result is delivered before the request
     * starts; with neither, no callback fires.
     */
    public final void get(boolean fromDatabase, boolean fromHttp, final DataHandler<T[]> handler) {
        if (fromDatabase && fromHttp) {
            fromDatabase(handler);
            fromHttp(handler);
        } else if (fromDatabase) {
            fromDatabase(handler);
        } else if (fromHttp) {
            fromHttp(handler);
        }
    }

    protected abstract T[] readDatabaseData();

    private void fromDatabase(final DataHandler<T[]> handler) {
        try {
            T[] list = readDatabaseData();
            // The status is null for the database source because there is no HTTP response.
            handler.Success(null, list, DataSourceTypes.Database);
        } catch (Exception e) {
            handler.Error(null, null, e, DataSourceTypes.Database);
        }
        handler.Finally(DataSourceTypes.Database);
    }

    /**
     * The path is appended straight after the host, so it must begin with a slash, e.g.
     * "/api/exam/Categories".
     */
    protected final HttpResponseMessage getDefaultHttpResponseMessage(String url) {
        final String HostAddress = "https://eschool.example";
        return HttpClientFactory.CreateDefaultAuthorizationHttpClient().get(HostAddress + url);
    }

    protected HttpResponseMessage getHttpResponseMessage() {
        // The entity is the type argument the subclass gives DataProvider, e.g. ExamBase.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // A direct subclass DataProvider<Course> would request "/api/Course"; the cast needs the
        // type argument to be a concrete class.
        String url = "/api/" + ((Class<?>) type).getSimpleName();
        return getDefaultHttpResponseMessage(url);
    }

    private void fromHttp(final DataHandler<T[]> handler) {
        HttpResponseMessage response = getHttpResponseMessage();
        String json = response.readAsString();
        // A null body, or one that parse cannot read, counts as an error even with a success status.
        T[] list = !response.isSuccessStatusCode() || json == null ? null : parse(json);
        if (list == null) {
            handler.Error(response.getStatusCode(), json, null, DataSourceTypes.Server);
        } else {
            save(list);
            handler.Success(response.getStatusCode(), list, DataSourceTypes.Server);
        }
        handler.Finally(DataSourceTypes.Server);
    }

    protected T[] parse(String json) {
        if (json == null) return null;
        Type type = new TypeToken<T[]>() {
        }.getType();
        try {
            return JsonHelper.JsonConvert.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void save(T[] list) {
        if (list == null) return;
        // The delete runs even for an empty array, so an empty server list clears the cache rather
        // than keeping old rows.
        deleteDatabaseData(list);
        if (list.length > 0) insertOrUpdate(list);
    }

    protected abstract void deleteDatabaseData(T[] list);

    protected abstract void insertOrUpdate(T[] list);
}
