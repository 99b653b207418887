package de.miritra.gdirekt.app.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.miritra.gdirekt.abgwuppertal.R;

/**
 * Draws the divider between two contact rows of the same category: not next to a category header
 * and not after the last row. Works for every adapter that uses the category header view type.
 */
public class ContactItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public ContactItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDividerBelow(parent, view)) {
            outRect.bottom = getDividerHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDividerBelow(parent, child)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + getDividerHeight());
                divider.draw(c);
            }
        }
    }

    private boolean hasDividerBelow(RecyclerView parent, View child) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        if (adapter == null || position == RecyclerView.NO_POSITION || position + 1 >= adapter.getItemCount()) {
            return false;
        }
        return adapter.getItemViewType(position) != R.layout.adapter_contact_category
                && adapter.getItemViewType(position + 1) != R.layout.adapter_contact_category;
    }

    private int getDividerHeight() {
        // A shape without a size has no intrinsic height; it is then drawn one pixel high.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }
}
