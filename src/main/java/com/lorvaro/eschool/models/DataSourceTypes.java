/*
 * Tells callbacks whether a result came from the local database or from the server.
 */
package com.lorvaro.eschool.models;

// 数据源类型。
public enum DataSourceTypes {
    Database,
    Server;
}
