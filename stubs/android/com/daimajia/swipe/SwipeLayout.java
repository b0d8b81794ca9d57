/*
 * Stand-in for com.daimajia.swipe.SwipeLayout of the AndroidSwipeLayout library, which no package
 * registry serves. It holds only what the app calls: a FrameLayout row whose last child (the
 * surface) is dragged sideways to show the child under it (the bottom view), getOpenStatus and
 * setSwipeEnabled. Written from the app's callers, not from the library's code.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum Status { Middle, Open, Close }

    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    private View getSurfaceView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * The surface opens by the width of the bottom view just under it.
     */
    private int getDragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(getChildCount() - 2).getWidth();
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        float offset = surface == null ? 0 : -surface.getTranslationX();
        if (offset <= 0) {
            return Status.Close;
        }
        return offset >= getDragDistance() ? Status.Open : Status.Middle;
    }

    /**
     * Taps stay with the children; a sideways move past the touch slop starts a drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && swipeEnabled && getSurfaceView() != null) {
            float dx = Math.abs(ev.getX() - downX);
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startOffset = getSurfaceView() == null ? 0 : getSurfaceView().getTranslationX();
    }

    /**
     * The surface follows the finger between closed and open; on release it snaps to the nearer
     * end.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (!swipeEnabled || surface == null) {
            return super.onTouchEvent(ev);
        }

        int distance = getDragDistance();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                surface.setTranslationX(Math.max(-distance, Math.min(0, startOffset + ev.getX() - downX)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                surface.setTranslationX(-surface.getTranslationX() > distance / 2f ? -distance : 0);
                break;
            default:
                break;
        }
        return true;
    }
}
