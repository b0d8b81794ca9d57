package com.lorvaro.eschool.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of item_usercourse: the content slides aside to show the delete-cache button. The row binding
 * turns swiping on only for courses with a cache to delete (setSwipeEnabled).
 */
public class SwipeLayout extends com.daimajia.swipe.SwipeLayout {
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
