/*
 * Singleton store for type/name/value string triples kept in the NameValues table through the
 * ORMLite DAO from DbContext. save acts as an upsert keyed on type and name, matching a null key
 * with IS NULL, and the enum overloads build a NameValue and delegate to it. read returns rows by
 * type alone or by type and name, and remove deletes every row of a type. SQL errors are printed
 * and swallowed: save and remove then do nothing more, and reads return null.
 */
package com.lorvaro.eschool.data;

import com.lorvaro.eschool.models.NameValueTypes;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * 键值对缓存
 */
public class NameValueStore {

    // region "单例"

    /**
     * 单例
     */
    private static final NameValueStore instance;

    /**
     * 单例
     */
    static {
        instance = new NameValueStore();
    }

    /**
     * 单例
     */
    private NameValueStore() {
    }

    /**
     * 获取单例
     */
    public static NameValueStore getInstance() {
        return instance;
    }

    // endregion

    public void save(NameValue nameValue) {
        try {
            Dao<NameValue, Integer> dao = DbContext.getInstance().NameValues();
            Where<NameValue, Integer> where = dao.queryBuilder().where();
            // eq cannot match SQL NULL, so a null key is matched with IS NULL, which lets a second
            // save of the same null-named entry find the existing row instead of inserting
            // another.
            if (nameValue.NameValue_Type == null) {
                where.isNull("NameValue_Type");
            } else {
                where.eq("NameValue_Type", nameValue.NameValue_Type);
            }
            where.and();
            if (nameValue.NameValue_Name == null) {
                where.isNull("NameValue_Name");
            } else {
                where.eq("NameValue_Name", nameValue.NameValue_Name);
            }

            // If several rows share the key only the first is updated, keeping its generated id
            // and changing only the value; with no match the passed object itself is inserted.
            List<NameValue> nameValues = where.query();
            if (nameValues.size() > 0) {
                NameValue nameValueNew = nameValues.get(0);
                nameValueNew.NameValue_Value = nameValue.NameValue_Value;
                dao.update(nameValueNew);
            } else {
                dao.create(nameValue);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存键值对
     *
     * @param type  类型
     * @param name  名称
     * @param value 值
     */
    public void save(NameValueTypes type, String name, String value) {
        NameValue nameValue = new NameValue();
        nameValue.NameValue_Name = name;
        // The enum constant name is what gets stored as the type, so renaming a NameValueTypes
        // constant leaves rows saved under the old name unreachable by the new one.
        nameValue.NameValue_Type = type.name();
        nameValue.NameValue_Value = value;

        save(nameValue);
    }

    /**
     * 保存键值对
     *
     * @param type  类型
     * @param value 值
     */
    public void save(NameValueTypes type, String value) {
        NameValue nameValue = new NameValue();
        // A null name marks the single value of a type, which read(type, null) finds through its
        // IS NULL branch.
        nameValue.NameValue_Name = null;
        nameValue.NameValue_Type = type.name();
        nameValue.NameValue_Value = value;

        save(nameValue);
    }

    /**
     * 删除键值对
     *
     * @param type 类型
     */
    public void remove(NameValueTypes type) {
        try {
            Dao<NameValue, Integer> dao = DbContext.getInstance().NameValues();
            QueryBuilder<NameValue, Integer> queryBuilder = dao.queryBuilder();
            // Matches on type only, so every row of the type goes, the null-named one included.
            queryBuilder.where().eq("NameValue_Type", type.name());

            List<NameValue> nameValues = queryBuilder.query();
            // An empty match returns without calling delete.
            if (nameValues.size() == 0) {
                return;
            }

            dao.delete(nameValues);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取键值对
     *
     * @return 所有该类型的键值对
     */
    public List<NameValue> read(NameValueTypes type) {
        try {
            Dao<NameValue, Integer> dao = DbContext.getInstance().NameValues();
            QueryBuilder<NameValue, Integer> queryBuilder = dao.queryBuilder();
            Where<NameValue, Integer> where = queryBuilder.where();
            where.eq("NameValue_Type", type.name());

            return where.query();
        } catch (SQLException exception) {
            exception.printStackTrace();
            // Returns null on SQL failure rather than an empty list, so callers must check for
            // both.
            return null;
        }
    }

    /**
     * 读取键值对值
     *
     * @param type 类型
     * @param name 名称
     * @return 键值对
     */
    public List<NameValue> read(NameValueTypes type, String name) {
        try {
            Dao<NameValue, Integer> dao = DbContext.getInstance().NameValues();
            QueryBuilder<NameValue, Integer> queryBuilder = dao.queryBuilder();
            Where<NameValue, Integer> where = queryBuilder.where();
            where.eq("NameValue_Type", type.name());
            where.and();
            // Same null handling as save, so a value saved with a null name is found by passing
            // null here.
            if (name == null) {
                where.isNull("NameValue_Name");
            } else {
                where.eq("NameValue_Name", name);
            }
            return where.query();
        } catch (SQLException exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
