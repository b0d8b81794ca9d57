/*
 * Holds the queries AdvertisementProvider runs on the Advertisements table: reading or deleting
 * the rows for one page name and position, or clearing all rows. Both filters go through
 * OrmLiteHelper.eq and are joined by AND, and SQL failures are printed rather than thrown.
 */
package com.lorvaro.eschool.data;

import com.lorvaro.eschool.utility.OrmLiteHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class AdvertisementStore {
    private static AdvertisementStore instance = new AdvertisementStore();

    private AdvertisementStore() {
    }

    public static AdvertisementStore getInstance() {
        return instance;
    }

    /**
     * Returns matches with the highest ID first, or null when the query throws, which callers
     * treat as an error.
     */
    public List<Advertisement> read(String pageName, String position) {
        try {
            Dao<Advertisement, Integer> dao = DbContext.getInstance().Advertisements();
            QueryBuilder<Advertisement, Integer> qb = dao.queryBuilder().orderBy("Advertisement_Id", false);
            Where<Advertisement, Integer> where = qb.where();
            OrmLiteHelper.eq(where, "Advertisement_PageName", pageName);
            where.and();
            OrmLiteHelper.eq(where, "Advertisement_Position", position);
            return where.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void deleteAll() {
        // Raw SQL through the shared helper; the bracketed name comes from the DbContext constant,
        // which must match the table annotation on Advertisement.
        DbContext.getInstance().getWritableDatabase().execSQL("DELETE FROM [" + DbContext.tableName_Advertisements + "]");
    }

    public void delete(String pageName, String position) {
        try {
            DeleteBuilder<Advertisement, Integer> db = DbContext.getInstance().Advertisements().deleteBuilder();
            Where<Advertisement, Integer> where = db.where();
            OrmLiteHelper.eq(where, "Advertisement_PageName", pageName);
            where.and();
            OrmLiteHelper.eq(where, "Advertisement_Position", position);
            db.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
