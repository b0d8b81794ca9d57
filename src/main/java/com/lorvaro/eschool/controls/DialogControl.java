package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.databinding.LayoutDialogBinding;
import com.lorvaro.eschool.models.binding.DialogBindingModel;

/**
 * Dialog frame (layout_dialog: title, close glyph, message, buttons). The views written inside
 * this control in a layout become the frame's body, and a body view that is a data-binding
 * layout gets the same binding model.
 */
public class DialogControl extends FrameLayout {
    private final LayoutDialogBinding binding;

    public DialogControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_dialog, this, false);
        addView(binding.getRoot());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            binding.elementDialogBody.addView(child);
        }
    }

    public void setBindingModel(DialogBindingModel bindingModel) {
        binding.setBindingModel(bindingModel);
        for (int i = 0; i < binding.elementDialogBody.getChildCount(); i++) {
            View child = binding.elementDialogBody.getChildAt(i);
            // A layout root not bound yet still carries its "layout/..." tag.
            ViewDataBinding childBinding = child.getTag() instanceof String ? DataBindingUtil.bind(child) : DataBindingUtil.getBinding(child);
            if (childBinding != null) {
                childBinding.setVariable(BR.bindingModel, bindingModel);
            }
        }
    }
}
