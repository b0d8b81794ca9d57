/*
 * Callback contract for data requests: success, error and finally. Each call names the data source
 * it concerns.
 */
package com.lorvaro.eschool.models;

public interface IDataProviderHandler<T> {
    void onSuccess(Integer statusCode, T result, DataSourceTypes dataSource);

    void onError(Integer statusCode, String message, Exception exception, DataSourceTypes dataSource);

    void onFinally(DataSourceTypes dataSource);
}
