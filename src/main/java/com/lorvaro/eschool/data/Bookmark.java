/*
 * Holds one course bookmark as an observable data-binding model. Each bindable field has a setter
 * that stores the new value and calls notifyPropertyChanged with that field's own fixed id, so
 * bound views refresh only when a value actually changes. The Course and UserCourse references are
 * plain fields with no setter or notification. clone copies every field into a new instance.
 */
package com.lorvaro.eschool.data;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.Date;
import java.util.Objects;

/**
 * 课程收藏数据。
 */
public class Bookmark extends BaseObservable {

    /**
     * 获取或设置课程收藏的标识。
     */
    @Bindable
    public int Bookmark_Id;

    public void setBookmark_Id(Integer value) {
        // Objects.equals boxes the int field and compares by value, so setting the same id again
        // returns early and fires no change event; for example, setting 5 over 5 notifies nothing.
        if (Objects.equals(this.Bookmark_Id, value)) {
            return;
        }

        this.Bookmark_Id = value;
        // The field is written before notifying, so listeners that read it in the callback see the
        // new value.
        notifyPropertyChanged(3);
    }

    /**
     * 获取或设置课程收藏时间。
     */
    @Bindable
    public Date Bookmark_CreationDate;

    public void setBookmark_CreationDate(Date value) {
        if (Objects.equals(this.Bookmark_CreationDate, value)) {
            return;
        }

        this.Bookmark_CreationDate = value;
        notifyPropertyChanged(1);
    }

    /**
     * 获取或设置课程收藏说明。
     */
    @Bindable
    public String Bookmark_Description;

    public void setBookmark_Description(String value) {
        if (Objects.equals(this.Bookmark_Description, value)) {
            return;
        }

        this.Bookmark_Description = value;
        notifyPropertyChanged(2);
    }

    /**
     * 获取或设置课程收藏的位置。
     */
    @Bindable
    public int Bookmark_Position;

    public void setBookmark_Position(int value) {
        if (Objects.equals(this.Bookmark_Position, value)) {
            return;
        }

        this.Bookmark_Position = value;
        notifyPropertyChanged(4);
    }

    /**
     * 获取或设置课程。
     */
    public Course Course;

    /**
     * 获取或设置课程的标识。
     */
    @Bindable
    public int Course_Id;

    public void setCourse_Id(int value) {
        if (Objects.equals(this.Course_Id, value)) {
            return;
        }

        this.Course_Id = value;
        notifyPropertyChanged(7);
    }

    /**
     * 获取或设置用户的课程记录。
     */
    public UserCourse UserCourse;

    /**
     * 获取或设置用户的课程记录标识。
     */
    @Bindable
    public Integer UserCourse_Id;

    public void setUserCourse_Id(int value) {
        if (Objects.equals(this.UserCourse_Id, value)) {
            return;
        }

        this.UserCourse_Id = value;
        notifyPropertyChanged(8);
    }

    /**
     * 获取或设置课程收藏的用户名称。
     */
    @Bindable
    public String UserName;

    public void setUserName(String value) {
        if (Objects.equals(this.UserName, value)) {
            return;
        }

        this.UserName = value;
        notifyPropertyChanged(9);
    }

    @Override
    public Bookmark clone() {
        // Fields are assigned directly rather than through the setters, so the copy raises no
        // property-change events. Course and UserCourse are copied as references, so the original
        // and the copy share the same Course and UserCourse instances.
        Bookmark clone = new Bookmark();
        clone.Bookmark_Id = this.Bookmark_Id;
        clone.Bookmark_CreationDate = this.Bookmark_CreationDate;
        clone.Bookmark_Description = this.Bookmark_Description;
        clone.Bookmark_Position = this.Bookmark_Position;
        clone.Course = this.Course;
        clone.Course_Id = this.Course_Id;
        clone.UserCourse = this.UserCourse;
        clone.UserCourse_Id = this.UserCourse_Id;
        clone.UserName = this.UserName;
        return clone;
    }
}
