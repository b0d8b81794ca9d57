/*
 * ORMLite entity for the UserCourses table that is also a data-binding observable: the attendance
 * count, the allowed attendance count and the linked Course have setters that raise change
 * notifications. The id is supplied rather than generated, kcid holds the id of a Course, and the
 * Course field is not a column, so stores fill it in after a query.
 */
package com.lorvaro.eschool.data;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lorvaro.eschool.BR;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.Objects;

/**
 * 用户课程
 */

@DatabaseTable(tableName = "UserCourses")
public class UserCourse extends BaseObservable {

    /**
     * Id
     */
    @DatabaseField(canBeNull = false, generatedId = false, id = true)
    public int id;

    /**
     * 用户名
     */
    @DatabaseField(canBeNull = false)
    public String username;

    /**
     * 课程ID
     */
    @DatabaseField(canBeNull = false)
    public int kcid;

    /**
     * 听课次数
     */
    @DatabaseField(canBeNull = false)
    public int tingkenum;

    @Bindable
    public int getTingkenum() {
        return this.tingkenum;
    }

    public void setTingkenum(int value) {
        // The ints are boxed for Objects.equals, which compares them by value, so setting the
        // current value raises no notification.
        if (Objects.equals(this.tingkenum, value)) {
            return;
        }
        this.tingkenum = value;
        // Only the setter notifies; writing the public field directly, as the stores do, updates
        // no bound view.
        notifyPropertyChanged(BR.tingkenum);
    }

    /**
     * 可听课次数
     */
    @DatabaseField(canBeNull = false)
    public int ktingkenum;

    @Bindable
    public int getKtingkenum() {
        return this.ktingkenum;
    }

    public void setKtingkenum(int value) {
        if (Objects.equals(this.ktingkenum, value)) {
            return;
        }
        this.ktingkenum = value;
        notifyPropertyChanged(BR.ktingkenum);
    }

    /**
     * 听课进度
     */
    @DatabaseField
    public Integer tingkejindu;

    /**
     * 听课时间
     */
    @DatabaseField
    public Date tingkeshijian;

    /**
     * 关联课程
     */
    public Course Course;

    @Bindable
    public Course getCourse() {
        return this.Course;
    }

    public void setCourse(Course value) {
        // Objects.equals defers to Course.equals, so an equal but different instance is not stored
        // and raises no notification.
        if (Objects.equals(this.Course, value)) {
            return;
        }
        this.Course = value;
        notifyPropertyChanged(BR.course);
    }
}
