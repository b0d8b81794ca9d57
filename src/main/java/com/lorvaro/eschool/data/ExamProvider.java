/*
 * Singleton provider of exam records that searches only the remote server: the local database
 * hooks inherited from DataProvider do nothing, so exams are never cached. search dispatches on
 * its two flags, and searchServer posts the search model as JSON, deserializes a paged result and
 * reports to the DataHandler with Success or Error followed by Finally, all tagged as server data.
 * parse reads the same paged JSON shape from a raw string and returns only its Result array.
 */
package com.lorvaro.eschool.data;

import com.google.gson.reflect.TypeToken;
import com.lorvaro.eschool.App;
import com.lorvaro.eschool.models.DataSourceTypes;
import com.lorvaro.eschool.models.PagingQueryResult;
import com.lorvaro.eschool.models.viewmodels.ExamSearchViewModel;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;
import com.lorvaro.eschool.utility.JsonHelper;

import java.lang.reflect.Type;

/**
 * 考试
 */
public class ExamProvider extends DataProvider<ExamBase> {

    // region "单例"

    /**
     * 单例
     */
    private static ExamProvider instance;

    /**
     * 单例
     */
    static {
        // Created eagerly when the class loads, so getInstance never returns null and every caller
        // shares one provider.
        instance = new ExamProvider();
    }

    /**
     * 单例
     */
    private ExamProvider() {
    }

    /**
     * 获取单例
     */
    public static ExamProvider getInstance() {
        return instance;
    }

    // endregion

    @Override
    protected ExamBase[] readDatabaseData() {
        //暂时无需使用本地数据
        return new ExamBase[0];
    }

    @Override
    protected void insertOrUpdate(ExamBase[] datas) {
        //暂时无需保存至本地
    }

    @Override
    protected void deleteDatabaseData(ExamBase[] datas) {
        //暂时无需保存至本地
    }

    @Override
    protected ExamBase[] parse(String rawData) {
        // A null input yields null rather than an empty array, as do a null deserialization result
        // and any exception, so callers must tell null apart from an empty Result.
        if (rawData == null) {
            return null;
        }

        try {
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // builds PagingQueryResult<ExamBase> with typed ExamBase elements.
            final Type type = new TypeToken<PagingQueryResult<ExamBase>>() {
            }.getType();
            PagingQueryResult<ExamBase> obj = JsonHelper.JsonConvert.fromJson(rawData, type);
            return obj == null ? null : obj.Result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 搜索考试
     *
     * @param searchModel  搜索模式
     * @param onlyDatabase 从本地搜索
     * @param onlyServer   从远程数据搜索
     * @param handler      数据处理程序
     */
    public void search(ExamSearchViewModel searchModel, boolean onlyDatabase, boolean onlyServer, DataHandler<ExamBase[]> handler) {
        // With both flags set the database search runs before the server search, but
        // searchDatabase is empty, so the handler hears only from the server; with neither flag
        // set nothing runs and the handler is never called.
        if (onlyDatabase && onlyServer) {
            searchDatabase(searchModel, handler);
            searchServer(searchModel, handler);
        } else if (onlyDatabase) {
            searchDatabase(searchModel, handler);
        } else if (onlyServer) {
            searchServer(searchModel, handler);
        }
    }

    /**
     * 通过远程服务器搜索数据
     *
     * @param searchModel 搜索模式
     * @param handler     数据处理程序
     */
    private void searchServer(ExamSearchViewModel searchModel, DataHandler<ExamBase[]> handler) {
        HttpResponseMessage response = HttpClientFactory.CreateDefaultAuthorizationHttpClient()
                .postAsJson("https://eschool.example/api/exam/SearchBaseInfo", searchModel);
        if (response.isSuccessStatusCode()) {//响应成功
            //反序列化数据
            final Type type = new TypeToken<PagingQueryResult<ExamBase>>() {
            }.getType();
            PagingQueryResult<ExamBase> obj = response.readAs(type);
            // A success status with an unreadable body or a missing Result is reported as Error
            // with the status and raw body text, and Finally is called here because the early
            // return skips the call at the end.
            if ((obj == null) || (obj.Result == null)) {
                handler.Error(response.getStatusCode(), response.readAsString(), null, DataSourceTypes.Server);
                App.LoggerProvider().create(this).logWarning("无法序列化数据");
                handler.Finally(DataSourceTypes.Server);
                return;
            }
            ExamBase[] datas = obj.Result;
            handler.Success(response.getStatusCode(), datas, DataSourceTypes.Server);
        } else {//响应失败
            handler.Error(response.getStatusCode(), response.readAsString(), null, DataSourceTypes.Server);
        }
        // Reached from both the success and the error branch, so each server search that gets past
        // the request ends with exactly one Finally.
        handler.Finally(DataSourceTypes.Server);
    }

    /**
     * 通过本地数据库搜索数据
     *
     * @param searchModel 搜索模式
     * @param handler     数据处理程序
     */
    private void searchDatabase(ExamSearchViewModel searchModel, DataHandler<ExamBase[]> handler) {
        //本地数据暂时不缓存
    }
}
