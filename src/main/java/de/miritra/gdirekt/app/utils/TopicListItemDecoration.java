package de.miritra.gdirekt.app.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the topics, not after the last one.
 */
public class TopicListItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public TopicListItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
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
        int position = parent.getChildAdapterPosition(child);
        return divider != null && parent.getAdapter() != null && position != RecyclerView.NO_POSITION
                && position + 1 < parent.getAdapter().getItemCount();
    }

    private int getDividerHeight() {
        return Math.max(divider.getIntrinsicHeight(), 1);
    }
}
