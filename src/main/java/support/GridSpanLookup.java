package support;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The span size lookup of a product grid (GridLayoutManager.SpanSizeLookup): how many columns
 * each row of the list takes.
 */
public abstract class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
}
