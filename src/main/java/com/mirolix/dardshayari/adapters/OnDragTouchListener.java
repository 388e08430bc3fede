/*
 * Lets a view be dragged by touch and keeps it inside its parent. On the first touch it records
 * how far the view sits from the finger's screen position. On each move it places the view at the
 * finger plus that offset, clamped to the parent's width and height.
 */
package com.mirolix.dardshayari.adapters;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view with the finger, kept inside its parent.
 */
public class OnDragTouchListener implements View.OnTouchListener {

    private final View view;
    /**
     * Offsets from the finger's raw screen position to the view's x and y. They are set on
     * ACTION_DOWN and reused on every ACTION_MOVE, so the view keeps the grip point instead of
     * jumping under the finger.
     */
    private float dX, dY;

    public OnDragTouchListener(View view, Activity activity) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View parent = (View) view.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                // Returning true claims the gesture, so the later move events reach this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, with a parent 1000 wide and a view 200 wide, x is held between 0
                // and 800.
                view.setX(within(event.getRawX() + dX, parent.getWidth() - view.getWidth()));
                view.setY(within(event.getRawY() + dY, parent.getHeight() - view.getHeight()));
                return true;
            default:
                return false;
        }
    }

    /**
     * If max is negative because the view is larger than its parent, Math.min gives at most max
     * and Math.max then gives 0.
     */
    private static float within(float value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
