package app.fonts;

/**
 * The font slots (FontSlot) under the name this package's callers use.
 */
public interface FontVariant {
    FontSlot FIRST = FontSlot.FIRST;
    FontSlot SECOND = FontSlot.SECOND;
    FontSlot THIRD = FontSlot.THIRD;
}
