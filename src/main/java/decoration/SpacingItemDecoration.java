package decoration;

import android.content.Context;

/**
 * decoration.ItemDecoration under the name this package's screens use.
 */
public class SpacingItemDecoration extends decoration.ItemDecoration {

    public SpacingItemDecoration(Context context, int color, float startInset, float endInset) {
        super(context, color, startInset, endInset);
    }
}
