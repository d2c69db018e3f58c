/*
 * Adds a drawable divider between the rows of a RecyclerView. getItemOffsets reserves the
 * divider's intrinsic height below each row, and onDraw paints the divider into that gap across
 * the list's padded width. Both skip the row at the adapter's last position, and both do nothing
 * when the drawable could not be loaded.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under every row of a list but the last, and leaves room for it.
 */
public class ConfigureFragmentListDecorator extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public ConfigureFragmentListDecorator(Context context, @DrawableRes int dividerResId) {
        mDivider = ContextCompat.getDrawable(context, dividerResId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (mDivider != null && !isLastItem(view, parent, state)) {
            outRect.bottom = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent, state)) {
                continue;
            }
            // The divider starts below the row's bottom margin, inside the reserved offset; a row
            // ending at 200 px with an 8 px margin gets its divider drawn from 208 px.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(canvas);
        }
    }

    private static boolean isLastItem(View view, RecyclerView parent, RecyclerView.State state) {
        // A view whose adapter position is NO_POSITION (-1) counts as last only when the item
        // count is 0.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
