package com.lorvaro.eschool.data;

/**
 * 数据文件。
 */
public class DatabaseFile {

    /**
     * 获取或设置内部标识。
     */
    public String DatabaseFile_Id;
}
