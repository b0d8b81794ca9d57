/*
 * Looks up courses in the local database by id and asks the server for a playable address of a
 * free course.
 */
package com.lorvaro.eschool.manager;

import android.net.Uri;

import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.DbContext;
import com.lorvaro.eschool.net.HttpClientFactory;
import com.lorvaro.eschool.net.HttpResponseMessage;

import java.sql.SQLException;

public class CourseManager {
    private static CourseManager instance;

    private CourseManager() {

    }

    public static CourseManager getInstance() {
        if (instance == null) {
            instance = new CourseManager();
        }
        return instance;
    }

    /**
     * Gives null when the query throws. A course that is not in the database also ends as null.
     */
    public Course find(int courseId) {
        try {
            return DbContext.getInstance().Courses().queryForId(courseId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gives null on a non-success status or an empty body. A reply starting with "/" is a path and
     * is prefixed with the site root before parsing.
     */
    public Uri getFreeCourseUri(int courseId) {
        HttpResponseMessage freeCourseResponse = HttpClientFactory.CreateDefaultAuthorizationHttpClient().get("https://eschool.example/api/course/authorize/" + courseId);
        if (!freeCourseResponse.isSuccessStatusCode()) {
            return null;
        }

        String url = freeCourseResponse.readAsString();
        if (url == null) {
            return null;
        }

        if (url.startsWith("/")) {
            url = "https://eschool.example" + url;
        }

        return Uri.parse(url);
    }
}
