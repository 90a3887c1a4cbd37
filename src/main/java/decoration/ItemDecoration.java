/*
 * The two overrides work as a pair: getItemOffsets reserves a gap of thickness pixels above or
 * below a row, and onDraw paints the line into that same gap. Both apply the same position, header
 * and last-row tests, so any change to one test must go into the other, or lines will overlap rows
 * or leave empty gaps.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.spacing.RowSpacing;
import lists.HeaderLookup;

/**
 * A hairline divider between the rows of a list, in a colour and inset from the start and end by
 * the given number of dp. topDivider and bottomDivider add a line above the first and below the
 * last row; rows that itemCallback calls headers get none; rowSpacing leaves extra room below each
 * row.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    public boolean topDivider;
    public boolean bottomDivider;
    public RowSpacing rowSpacing;
    public HeaderLookup itemCallback;

    private final Paint paint = new Paint();
    private final float density;
    private final int thickness;
    private final int startInset;
    private final int endInset;

    public ItemDecoration(Context context, int color, float startInset, float endInset) {
        this.density = context.getResources().getDisplayMetrics().density;
        // The line is about one dp thick, rounded to whole pixels but never less than one: density
        // 2.75 gives 3 px, and density 0.4 rounds to 0 and is raised to 1.
        this.thickness = Math.max(1, Math.round(density));
        // The insets arrive in dp and are kept in pixels, so 16 dp at density 3 becomes 48.
        this.startInset = Math.round(startInset * density);
        this.endInset = Math.round(endInset * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows that are being removed (NO_POSITION) and header rows get no room, and onDraw skips
        // them the same way.
        if (position == RecyclerView.NO_POSITION || isHeader(position)) {
            return;
        }
        // The last row is counted from the adapter's item total, not from the children on screen.
        int last = state.getItemCount() - 1;
        if (position == 0 && topDivider) {
            outRect.top = thickness;
        }
        // Every row except the last gets a line below it; the last row gets one only when
        // bottomDivider is set.
        if (position < last || bottomDivider) {
            outRect.bottom = thickness;
        }
        if (rowSpacing != null && position < last) {
            // Spacing is added below the line, and the last row gets none; a size of 8 at density
            // 2 adds 16 px.
            outRect.bottom += Math.round(rowSpacing.size * density);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + startInset;
        int right = parent.getWidth() - parent.getPaddingRight() - endInset;
        int last = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isHeader(position)) {
                continue;
            }
            if (position == 0 && topDivider) {
                // This draws into the top gap that getItemOffsets reserved for the first row.
                int top = child.getTop() - thickness;
                canvas.drawRect(left, top, right, top + thickness, paint);
            }
            if (position < last || bottomDivider) {
                // The line starts at the row's bottom edge, so any row spacing falls below it.
                int top = child.getBottom();
                canvas.drawRect(left, top, right, top + thickness, paint);
            }
        }
    }

    private boolean isHeader(int position) {
        return itemCallback != null && itemCallback.isHeader(position);
    }
}
