/*
 * Fills each live-course row by putting the Course into the row's item_live binding and asking the
 * owning LiveCourseList to load its cover image. A tap on the row opens the login dialog, and the
 * owner plays the course from the dialog's callback.
 */
package com.lorvaro.eschool.partialcontrols;

import android.databinding.DataBindingUtil;

import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.databinding.ItemLiveBinding;
import com.lorvaro.eschool.utility.DialogHelper;

import java.util.List;

class LiveCourseAdapter extends DataBindingRecylerAdapter<Course> {
    final LiveCourseList owner;

    LiveCourseAdapter(LiveCourseList owner, List<Course> courses, int layoutId) {
        super(courses, layoutId);
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {
        ItemLiveBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
        final Course course = getItem(position);
        itemBinding.setBindingModel(course);
        owner.setCover(course, itemBinding.elementCover);

        // The listener captures this position's Course, so a recycled view gets its listener
        // replaced on every bind and never plays a stale item.
        holder.itemView.setOnClickListener(view -> DialogHelper.showLoginDialog(owner.getContext(), () -> owner.onItemClick(course)));
    }
}
