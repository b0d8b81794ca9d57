/*
 * Base callback for data requests. Subclasses must implement onSuccess, while onError and
 * onFinally do nothing unless overridden.
 */
package com.lorvaro.eschool.models;

public abstract class DataProviderHandler<T> implements IDataProviderHandler<T> {
    abstract public void onSuccess(Integer statusCode, T result, DataSourceTypes dataSource);

    public void onError(Integer statusCode, String message, Exception exception, DataSourceTypes dataSource) {
    }

    public void onFinally(DataSourceTypes dataSource) {
    }
}
