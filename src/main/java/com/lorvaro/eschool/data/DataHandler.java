package com.lorvaro.eschool.data;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.Action3;
import com.lorvaro.eschool.Action4;
import com.lorvaro.eschool.models.DataSourceTypes;

/**
 * Holds optional callbacks for one data request, split by outcome. Success gets the status and
 * data, error gets the status, text and exception, and finally gets one notice per source. Each
 * method forwards to its callback and does nothing when that field is null, so callers set only
 * the ones they need.
 */
public class DataHandler<T> {
    public Action4<Integer, String, Exception, DataSourceTypes> OnError;
    public Action<DataSourceTypes> OnFinally;
    public Action3<Integer, T, DataSourceTypes> OnSuccess;

    public void Success(Integer statusCode, T data, DataSourceTypes dataSourceType) {
        if (OnSuccess == null) return;
        OnSuccess.invoke(statusCode, data, dataSourceType);
    }

    public void Error(Integer statusCode, String text, Exception ex, DataSourceTypes dataSourceType) {
        if (OnError == null) return;
        OnError.invoke(statusCode, text, ex, dataSourceType);
    }

    public void Finally(DataSourceTypes dataSourceType) {
        if (OnFinally == null) return;
        OnFinally.invoke(dataSourceType);
    }
}
