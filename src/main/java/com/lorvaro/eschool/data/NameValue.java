package com.lorvaro.eschool.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 键值对
 */

@DatabaseTable(tableName = "NameValues")
public class NameValue {

    /**
     * Id
     */
    @DatabaseField(canBeNull = false, generatedId = true)
    public int NameValue_Id;

    /**
     * 类型
     */
    @DatabaseField
    public String NameValue_Type;

    /**
     * 名称
     */
    @DatabaseField
    public String NameValue_Name;

    /**
     * 值
     */
    @DatabaseField
    public String NameValue_Value;

}
