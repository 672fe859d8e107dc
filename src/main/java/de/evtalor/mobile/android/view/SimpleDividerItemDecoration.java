package de.evtalor.mobile.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.mobile.android.R;

/**
 * A RecyclerView item decoration for drawing static dividers with a given color between
 * the items. The default insets can be changed using the
 * {@link #SimpleDividerItemDecoration(Context, int, int, int)} constructor.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    /**
     * Pixel size of the divider row
     */
    private final float dividerSize;
    /**
     * Start inset of the divider row in pixels
     */
    private int insetStart;
    /**
     * End inset of the divider row in pixels
     */
    private int insetEnd;
    /**
     * When true, a divider is displayed aswell on the last item in the list.
     */
    private boolean showLastDivider;

    /**
     * Constructor for the item decoration view
     * @param context   the context used for resolving px sizes from dimensions
     * @param dividerColor  the color of the divider rows
     */
    public SimpleDividerItemDecoration(Context context, @ColorInt int dividerColor) {
        // Uses the same dimension for both start and end insets.
        this(context, dividerColor, R.dimen.divider_inset_nomargins, R.dimen.divider_inset_nomargins);
    }

    /**
     * Non-default constructor to further adjust the divider row insets
     * @param context   the context used for resolving px sizes from dimensions
     * @param dividerColor  the color of the divider rows
     * @param dividerInsetStart  the dimension of the start inset of the divider row
     * @param dividerInsertEnd   the dimension of the end inset of the divider row
     */
    public SimpleDividerItemDecoration(Context context, @ColorInt int dividerColor, @DimenRes int dividerInsetStart, @DimenRes int dividerInsertEnd) {
        // getDimensionPixelSize rounds to whole pixels, so all sizes here are integral.
        insetStart = context.getResources().getDimensionPixelSize(dividerInsetStart);
        insetEnd = context.getResources().getDimensionPixelSize(dividerInsertEnd);
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.divider_size);
        paint = new Paint();
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Runs on every draw and covers only the children attached now, not every adapter item.
     */
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent) {
        int itemCount = parent.getChildCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Skips the last attached child unless showLastDivider is set. With no children the bound
        // is -1, so nothing is drawn.
        for (int i = 0; i < (showLastDivider ? itemCount : itemCount - 1); i++) {
            View currentItem = parent.getChildAt(i);
            int dividerLeft = layoutManager.getDecoratedLeft(currentItem) + insetStart;
            int dividerRight = layoutManager.getDecoratedRight(currentItem) - insetEnd;
            float dividerBottom = layoutManager.getDecoratedBottom(currentItem) + ViewCompat.getTranslationY(currentItem);
            // The divider ends at dividerBottom and reaches up by dividerSize: bottom 300, size 2
            // and a zero ViewCompat term give a top of 298.
            float dividerTop = dividerBottom - dividerSize;

            canvas.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
        }
    }
}
