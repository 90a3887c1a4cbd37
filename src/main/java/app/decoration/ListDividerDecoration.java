package app.decoration;

import android.content.Context;

/**
 * decoration.ItemDecoration under the name this package's screens use.
 */
public class ListDividerDecoration extends decoration.ItemDecoration {

    public ListDividerDecoration(Context context, int color, float startInset, float endInset) {
        super(context, color, startInset, endInset);
    }
}
