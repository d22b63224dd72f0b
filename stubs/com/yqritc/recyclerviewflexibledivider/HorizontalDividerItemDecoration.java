// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration, only the members the
// app calls: the library is not served (it was on JCenter) and is built on the support
// RecyclerView. Draws a 1dp line of one colour under every row but the last, inset by the margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int marginLeft;
    private final int marginRight;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = Math.max(1, Math.round(builder.context.getResources().getDisplayMetrics().density));
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent, state) ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }

    public static class Builder {
        private final Context context;
        /**
         * With no colour set, this stub paints light grey, while the library falls back to the
         * theme's list divider drawable.
         */
        private int color = Color.LTGRAY;
        private int marginLeft;
        private int marginRight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /** Insets in pixels. */
        public Builder margin(int leftMargin, int rightMargin) {
            this.marginLeft = leftMargin;
            this.marginRight = rightMargin;
            return this;
        }

        public Builder marginResId(@DimenRes int leftMarginId, @DimenRes int rightMarginId) {
            return margin(context.getResources().getDimensionPixelSize(leftMarginId),
                    context.getResources().getDimensionPixelSize(rightMarginId));
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
