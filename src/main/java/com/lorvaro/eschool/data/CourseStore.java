/*
 * Reads and writes Course rows through the DbContext DAO, using a shared query builder that sorts
 * by ascending ID. readLive keeps only courses whose moban equals the live or replay template
 * value.
 */
package com.lorvaro.eschool.data;

import com.lorvaro.eschool.models.CourseTemplates;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class CourseStore {
    private static CourseStore instance = new CourseStore();

    private CourseStore() {
    }

    public static CourseStore getInstance() {
        return instance;
    }

    /**
     * Callers can add a where clause to the returned builder and still get ID order.
     */
    public QueryBuilder<Course, Integer> generateQueryBuilder() throws SQLException {
        return DbContext.getInstance().Courses().queryBuilder().orderBy("id", true);
    }

    public List<Course> readLive() {
        try {
            QueryBuilder<Course, Integer> qb = generateQueryBuilder();
            Where<Course, Integer> where = qb.where();
            where.eq("moban", CourseTemplates.Live)
                    .or()
                    .eq("moban", CourseTemplates.Replay);
            return where.query();
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed query yields null, which differs from an empty result.
            return null;
        }
    }

    public void createOrUpdate(List<Course> list) {
        try {
            Dao<Course, Integer> dao = DbContext.getInstance().Courses();
            // One try wraps the loop, so the first failing course stops the rest from being saved.
            for (Course item : list) {
                dao.createOrUpdate(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
