package com.lorvaro.eschool.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户课程点击记录
 */

@DatabaseTable(tableName = "UserCourseHitRecords")
public class UserCourseHitRecord {

    /**
     * 用户课程Id
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true)
    public int UserCourse_Id;

    /**
     * 点击次数
     */
    @DatabaseField(canBeNull = false)
    public int UserCourseHitRecord_Hit;
}
