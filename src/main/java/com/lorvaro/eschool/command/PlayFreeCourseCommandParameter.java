/*
 * Carries the course to play into CourseCommand.playFreeCourse, which copies the course and both
 * playlist arrays into the player's parameters; the one-argument constructor leaves both playlists
 * null.
 */
package com.lorvaro.eschool.command;

import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;

public class PlayFreeCourseCommandParameter {
    private Course course;
    /**
     * 播放列表时的课程列表
     */
    private Course[] playListCourses;
    /**
     * 播放列表时的课程列表
     */
    private UserCourse[] playListUserCourses;

    public PlayFreeCourseCommandParameter(Course course) {
        this.course = course;
    }

    /**
     * The arrays are stored as given, and the same references reach the player's parameters.
     */
    public PlayFreeCourseCommandParameter(
            Course course,
            Course[] playListCourses,
            UserCourse[] playListUserCourses) {
        this.course = course;
        this.playListCourses = playListCourses;
        this.playListUserCourses = playListUserCourses;
    }

    public Course getCourse() {
        return course;
    }

    public Course[] getPlayListCourses() {
        return playListCourses;
    }

    public UserCourse[] getPlayListUserCourses() {
        return playListUserCourses;
    }
}
