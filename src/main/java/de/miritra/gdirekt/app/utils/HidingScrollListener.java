package de.miritra.gdirekt.app.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onHide once the list has been scrolled down by more than a few pixels, and onShow once it
 * has been scrolled back up by as much. Each is called once per change of direction.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 20;

    private boolean shown = true;
    private int distance = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only scrolling towards the other state counts; scrolling the other way starts over.
        if (shown ? dy > 0 : dy < 0) {
            distance += Math.abs(dy);
        } else {
            distance = 0;
        }

        if (distance > THRESHOLD) {
            distance = 0;
            shown = !shown;
            if (shown) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
