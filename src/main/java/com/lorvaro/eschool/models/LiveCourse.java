package com.lorvaro.eschool.models;

import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;

// 直播课程。
public class LiveCourse
{
	// 课程。
	public Course[] Courses;
	
	// 用户课程。
	public UserCourse[] UserCourses;
}
