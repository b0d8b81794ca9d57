/*
 * Adds an equality test on a String column to an OrmLite Where, using IS NULL for a null value
 * because SQL "= NULL" never matches.
 */
package com.lorvaro.eschool.utility;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

public class OrmLiteHelper {
    public static <T, ID> Where<T, ID>eq(Where<T, ID> where, String columnName, String value) throws SQLException {
        if (value == null) {
            where. isNull(columnName);
        }
        else{
            where.eq(columnName, value);
        }
        return where;
    }
}
