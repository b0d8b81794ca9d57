/*
 * Classifies a course by its moban template code. isMedia accepts Custom, Audio, Video, Live and
 * Replay. canCache is narrower: it also needs banben above -1 and accepts only Audio, Video or
 * Replay. A null course gives false from both course methods.
 */
package com.lorvaro.eschool.utility;

import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.models.CourseTemplates;

public class CourseHelper {
    public static boolean isMediaByCourseTemplate(Course course) {
        if (course == null)
            return false;
        return isMedia(course.moban);
    }

    public static boolean canCache(Course course) {
        if (course == null) {
            return false;
        }
        else if (course.banben > -1 && (course.moban == CourseTemplates.Audio || course.moban == CourseTemplates.Video || course.moban == CourseTemplates.Replay)) {
            return true;
        }
        return false;
    }

    public static boolean isMedia(int courseTemplate) {
        switch (courseTemplate) {
            case CourseTemplates.Custom:
            case CourseTemplates.Audio:
            case CourseTemplates.Video:
            case CourseTemplates.Live:
            case CourseTemplates.Replay:
                return true;
            default:
                return false;
        }
    }
}
