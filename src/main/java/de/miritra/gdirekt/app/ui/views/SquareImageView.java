/*
 * Makes an image view square by measuring both sides from a single measure spec, chosen once in
 * the constructor from the squareBy attribute.
 */
package de.miritra.gdirekt.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.miritra.gdirekt.app.R;

public class SquareImageView extends ImageView {
    /**
     * True when the height copies the width's measure spec; false when the width copies the
     * height's.
     */
    boolean adjustHeight;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SquareImageView, 0, 0);
        try {
            // Reads squareBy. When it is 0 (width) or unset, the height follows
            // the width; otherwise the width follows the height.
            adjustHeight = array.getInteger(R.styleable.SquareImageView_squareBy, 0) == 0;
        } finally {
            // Recycling sits in finally so the TypedArray is released even when reading throws.
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adjustHeight) {
            // The width spec is passed for both sides: with an exact width of 200 px, the height
            // spec is also exactly 200 px, giving 200 by 200.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
