package decoration;

import android.content.Context;

/**
 * decoration.ItemDecoration under the name this package's screens use.
 */
public class DividerDecoration extends decoration.ItemDecoration {

    public DividerDecoration(Context context, int color, float startInset, float endInset) {
        super(context, color, startInset, endInset);
    }
}
