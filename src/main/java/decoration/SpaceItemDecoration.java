package decoration;

import android.content.Context;

/**
 * decoration.ItemDecoration under the name this package's screens use.
 */
public class SpaceItemDecoration extends decoration.ItemDecoration {

    public SpaceItemDecoration(Context context, int color, float startInset, float endInset) {
        super(context, color, startInset, endInset);
    }
}
