/*
 * Lists the player's courses in a vertical RecyclerView. Each call to setCourses copies the given
 * arrays into a new list and sets a new adapter for it. Every row binding receives the course, the
 * user course at the same index when there are user courses, and the shared activeCourseId. A
 * change to activeCourseId therefore re-marks rows through the bindings without rebinding them.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.data.UserCourse;
import com.lorvaro.eschool.databinding.ItemPlaylistBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Course list of the player (rows item_playlist). The row whose course id equals activeCourseId
 * is marked, and a tap hands the row's index to onItemClick.
 */
public class PlayList extends RecyclerView {
    /**
     * One ObservableInt handed to every row, so setting it updates the marked row in place.
     */
    public final ObservableInt activeCourseId = new ObservableInt();
    private Action<Integer> onItemClick;

    public PlayList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnItemClick(Action<Integer> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Lists the user courses when there are any, with their play counts, else the courses.
     */
    public void setCourses(Course[] courses, UserCourse[] userCourses) {
        // The list index matches the userCourses index, so position in onBindViewHolder also picks
        // the right user course.
        List<Course> list = new ArrayList<>();
        if (userCourses != null) {
            for (UserCourse userCourse : userCourses) {
                // An entry whose Course is null is still added, which keeps the indices aligned.
                list.add(userCourse.Course);
            }
        } else if (courses != null) {
            // When both arrays are null, the list is empty and no rows are shown.
            list.addAll(Arrays.asList(courses));
        }

        setAdapter(new DataBindingRecylerAdapter<Course>(list, R.layout.item_playlist) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewViewHolder holder, int position) {
                // item_playlist is a binding layout, so getBinding returns its generated
                // ItemPlaylistBinding here.
                ItemPlaylistBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.setCourse(getItem(position));
                binding.setUserCourse(userCourses == null ? null : userCourses[position]);
                binding.setActiveCourseId(activeCourseId);
                // The listener is replaced on every bind and captures the position the row had at
                // that bind.
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        onItemClick.invoke(position);
                    }
                });
            }
        });
    }
}
