/*
 * Maps a course to the Courses table and also acts as a data-binding observable for its cache
 * status and progress. Only annotated fields are columns. The category objects, the exam list, the
 * cache status and the progress live only in memory, so each object read from the database starts
 * with Unknown and 0. Each setter fires a change notice only when the value actually changes.
 */
package com.lorvaro.eschool.data;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.models.CacheStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 课程
 * <p/>
 * Table name: Courses
 */
@DatabaseTable(tableName = "Courses")
public class Course extends BaseObservable {
    /**
     * ID
     */
    @DatabaseField(id = true, canBeNull = false, generatedId = false)
    public int id;
    /**
     * 课程名称
     */
    @DatabaseField(canBeNull = false)
    public String name;
    /**
     * 栏目类型<br/>
     * 3为直播; 5为直播回放
     */
    @DatabaseField(canBeNull = false)
    public int moban;
    @DatabaseField(canBeNull = false)
    public int bigid;
    @DatabaseField(canBeNull = false)
    public int smallid;
    /**
     * 时长
     */
    @DatabaseField
    public String changdu;
    /**
     * 简介
     */
    @DatabaseField
    public String jianjie;
    /**
     * 授课老师
     */
    @DatabaseField
    public String jiaoshi;
    /**
     * 次数
     */
    @DatabaseField(canBeNull = false)
    public int cishu;
    /**
     * 详情链接
     */
    @DatabaseField
    public String url;
    @DatabaseField
    public Date times;
    /**
     * 价格
     */
    @DatabaseField(canBeNull = false)
    public int jiage;
    /**
     * 版本
     */
    @DatabaseField(canBeNull = false)
    public int banben;
    /**
     * 评论状态
     */
    @DatabaseField(canBeNull = false)
    public int pinglunzhuangtai;
    /**
     * 父类别
     */
    public CourseCategoryParent Category_Parent;
    /**
     * 类别
     */
    public CourseCategory Category;
    /**
     * 课程考试
     */
    public List<Course_Exam> CourseExams;

    private CacheStatus cacheStatus = CacheStatus.Unknown;

    @Bindable
    public CacheStatus getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(CacheStatus value) {
        // Skipping equal values avoids redundant binding updates for views observing this course.
        if (Objects.equals(cacheStatus, value)) return;
        cacheStatus = value;
        notifyPropertyChanged(BR.cacheStatus);
    }

    private double progress;

    @Bindable
    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        // Objects.equals boxes to Double, so NaN counts as equal to NaN while 0.0 differs from
        // -0.0; for example, setting NaN twice notifies only once.
        if (Objects.equals(progress, value)) return;
        progress = value;
        notifyPropertyChanged(BR.progress);
    }
}
