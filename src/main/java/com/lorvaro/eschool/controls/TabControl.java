package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.ObservableField;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab headers: each child is one tab. A tap writes the child's index into the bound position
 * field, and the child at the field's position is shown selected (null counts as 0).
 */
public class TabControl extends LinearLayout {
    private ObservableField<Integer> position;

    public TabControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                if (position != null) {
                    position.set(index);
                }
            });
        }
    }

    /**
     * The binding calls this again whenever the field's value changes.
     */
    public void setPosition(ObservableField<Integer> position) {
        this.position = position;
        Integer selected = position == null ? null : position.get();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == (selected == null ? 0 : selected));
        }
    }
}
