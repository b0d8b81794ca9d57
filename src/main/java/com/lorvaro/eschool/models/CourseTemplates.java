/*
 * Integer codes for course templates, from 0 (Custom) to 6 (Exam), compared as plain ints.
 */
package com.lorvaro.eschool.models;

// 课程模版。
public class CourseTemplates {
    public static final int Custom = 0;
    public static final int Audio = 1;
    public static final int Video = 2;
    public static final int Live = 3;
    public static final int Download = 4;
    public static final int Replay = 5;
    public static final int Exam = 6;
}
