/*
 * Adds a bindable Course and an observable tab position to the player binding state inherited from
 * PlayerBindingModel.
 */
package com.lorvaro.eschool.models.binding;

import android.databinding.Bindable;
import android.databinding.ObservableField;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.data.Course;

import java.util.Objects;

public class CoursePlayerBindingModel extends PlayerBindingModel {
    private Course course;

    @Bindable
    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        if (Objects.equals(this.course, course)) return;
        this.course = course;
        notifyPropertyChanged(BR.course);
    }

    /**
     * Holds null until a value is set, so bound views have to cope with a missing position.
     */
    public final ObservableField<Integer> tabPosition = new ObservableField<>();
}
