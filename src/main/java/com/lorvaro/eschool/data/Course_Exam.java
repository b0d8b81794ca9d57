package com.lorvaro.eschool.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 课程考试
 * <p/>
 * Table name: Course_Exams
 */
@DatabaseTable(tableName = "Course_Exams")
public class Course_Exam {
    /**
     * 课程ID
     */
    @DatabaseField(id = true, canBeNull = false, generatedId = false)
    public int Course_Id;
    /**
     * 考试ID
     */
    @DatabaseField(canBeNull = false)
    public int Exam_Id;
}
