/*
 * Serves advertisements from the local table and from the server. The whole set goes through the
 * inherited DataProvider flow; one page name and position go through this class's own get. The
 * targeted get starts a new thread and can first read the cached rows for that slot. It can then
 * fetch the same slot from the server and replace that slot's rows with the response. Each source
 * is reported to an IDataProviderHandler on that background thread.
 */
package com.lorvaro.eschool.data;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.IDataProviderHandler;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class AdvertisementProvider extends DataProvider<Advertisement> {
    private static AdvertisementProvider instance = new AdvertisementProvider();

    private AdvertisementProvider() {
    }

    public static AdvertisementProvider getInstance() {
        return instance;
    }

    /**
     * Used by the inherited whole-set flow: returns every cached advertisement, or an empty array
     * when the query fails, so the database source then reports success with no items.
     */
    @Override
    protected Advertisement[] readDatabaseData() {
        try {
            List<Advertisement> data = DbContext.getInstance().Advertisements().queryForAll();
            return data.toArray(new Advertisement[data.size()]);
        } catch (SQLException e) {
            return new Advertisement[0];
        }
    }

    /**
     * The list is ignored: the inherited save replaces the whole set, so every row is cleared
     * before reinserting.
     */
    @Override
    protected void deleteDatabaseData(Advertisement[] list) {
        AdvertisementStore.getInstance().deleteAll();
    }

    /**
     * Overload for the targeted flow: clears only the rows matching this page name and position,
     * so other slots keep their cache.
     */
    protected void deleteDatabaseData(Advertisement[] list, String pageName, String position) {
        AdvertisementStore.getInstance().delete(pageName, position);
    }

    @Override
    protected void insertOrUpdate(Advertisement[] list) {
        try {
            Dao<Advertisement, Integer> dao = DbContext.getInstance().Advertisements();
            // Each item has its own try, so a row that fails to save is skipped and the rest are
            // still written.
            for (Advertisement item : list) {
                try {
                    dao.createOrUpdate(item);
                } catch (SQLException ignored) {
                }
            }
        } catch (SQLException ignored) {
        }
    }

    public void get(String pageName, String position, boolean fromDatabase, boolean fromHttp, final IDataProviderHandler<Advertisement[]> handler) {
        // Callbacks run on this new thread, not the caller's; with both flags false the thread
        // ends without any callback.
        new Thread(() -> {
            if (fromDatabase && fromHttp) {
                fromDatabase(pageName, position, handler);
                fromHttp(pageName, position, handler);
            } else if (fromDatabase) {
                fromDatabase(pageName, position, handler);
            } else if (fromHttp) {
                fromHttp(pageName, position, handler);
            }
        }).start();
    }

    private void fromDatabase(String pageName, String position, final IDataProviderHandler<Advertisement[]> handler) {
        List<Advertisement> advertisements = AdvertisementStore.getInstance().read(pageName, position);
        // The store gives null when its query fails.
        if (advertisements == null) {
            handler.onError(null, null, null, DataSourceTypes.Database);
            return;
        }
        // The database source reports only success or error here; onFinally is sent only for the
        // server source.
        handler.onSuccess(null, advertisements.toArray(new Advertisement[advertisements.size()]), DataSourceTypes.Database);
    }

    @Override
    protected HttpResponseMessage getHttpResponseMessage() {
        return super.getDefaultHttpResponseMessage("/api/advertisement/all");
    }

    /**
     * Nulls become empty strings so both query parameters are always present in the request.
     */
    protected HttpResponseMessage getHttpResponseMessage(String pageName, String position) {
        String url = new Uri.Builder()
                .appendQueryParameter("pageName", pageName == null ? "" : pageName)
                .appendQueryParameter("position", position == null ? "" : position)
                .appendEncodedPath("api/advertisement/all")
                .build()
                .toString();
        return super.getDefaultHttpResponseMessage(url);
    }

    private void fromHttp(String pageName, String position, final IDataProviderHandler<Advertisement[]> handler) {
        HttpResponseMessage response = getHttpResponseMessage(pageName, position);
        if (response.isSuccessStatusCode()) {
            Advertisement[] list = response.readAs(new TypeToken<Advertisement[]>() {
            }.getType());
            // A body that is not an advertisement array is an error, and the cached slot stays.
            if (list == null) {
                handler.onError(response.getStatusCode(), response.readAsString(), null, DataSourceTypes.Server);
                handler.onFinally(DataSourceTypes.Server);
                return;
            }
            // The delete runs before the length check, so a valid empty body such as [] removes
            // every cached row for that page and position.
            deleteDatabaseData(list, pageName, position);
            if (list.length > 0) insertOrUpdate(list);
            handler.onSuccess(response.getStatusCode(), list, DataSourceTypes.Server);
        } else {
            handler.onError(response.getStatusCode(), response.readAsString(), null, DataSourceTypes.Server);
        }
        handler.onFinally(DataSourceTypes.Server);
    }
}
