package app.ui.productvariants;

/**
 * Which home row a clicked product card came from. HomeFragment keeps it (with the adapter
 * position and the featured position) to start the postponed return transition on the right card.
 */
public enum ProductSource {
    FEATURED,
    RECENTLY_VIEWED
}
