package listeners;

/**
 * The click action BlockAdapter hands to the nested adapter of a content block row: kind 10 for a
 * card row (holder HomeRecyclerHolder), 11 for a carousel (holder CarouselHolder). The click
 * handlers of the nested rows reach the home screen through the holder kept here.
 */
public class HolderAction {
    public final int kind;
    public final Object holder;

    public HolderAction(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
