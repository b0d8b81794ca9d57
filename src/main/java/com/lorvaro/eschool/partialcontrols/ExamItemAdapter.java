/*
 * Binds each ExamBase to an item_exam row and sends its two click targets back to the owning
 * ExamList. The favorite button and the whole row both go through DialogHelper.showLoginDialog,
 * with a callback that calls onFavoriteBtnClick or onItemClick. Each row is given the same
 * favoriteIdList field from ExamList's binding model.
 */
package com.lorvaro.eschool.partialcontrols;

import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.lorvaro.eschool.DataBindingRecylerAdapter;
import com.lorvaro.eschool.data.ExamBase;
import com.lorvaro.eschool.databinding.ItemExamBinding;
import com.lorvaro.eschool.utility.DialogHelper;

import java.util.List;

class ExamItemAdapter extends DataBindingRecylerAdapter<ExamBase> {

    final ExamList examList;

    ExamItemAdapter(ExamList examList, List<ExamBase> source, @LayoutRes int itemLayoutResID) {
        super(source, itemLayoutResID);
        this.examList = examList;
    }

    /**
     * Listeners are set again on every bind, because a recycled view would otherwise keep closures
     * over the exam it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewViewHolder holder, int position) {
        ItemExamBinding itemBinding = DataBindingUtil.getBinding(holder.itemView);
        ExamBase exam = getItem(position);
        itemBinding.setBindingModel(exam);
        itemBinding.setFavoriteIdList(examList._examListBindingModel.favoriteIdList);
        // exam is captured for this bind, so the callback acts on the exam shown at the time of
        // the click.
        itemBinding.elementFavorite.setOnClickListener(v->{
            DialogHelper.showLoginDialog(examList.getContext(), ()->{
                examList.onFavoriteBtnClick(exam);
            });
        });
        holder.itemView.setOnClickListener(v -> {
            DialogHelper.showLoginDialog(examList.getContext(), ()->{
                examList.onItemClick(exam);
            });
        });
    }
}
