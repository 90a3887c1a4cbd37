package recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout params of a list child, with the room its item decorations take around it.
 */
public class ChildLayoutParams extends RecyclerView.LayoutParams {

    public final Rect decorInsets = new Rect();

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
