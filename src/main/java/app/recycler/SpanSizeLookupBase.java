package app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The base of the app's grid span lookups: a GridLayoutManager.SpanSizeLookup whose subclasses
 * give each position's width in spans.
 */
public abstract class SpanSizeLookupBase extends GridLayoutManager.SpanSizeLookup {
}
