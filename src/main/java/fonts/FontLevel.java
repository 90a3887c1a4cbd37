package fonts;

import app.fonts.FontSlot;

/**
 * The font slots (FontSlot) under the name this package's callers use.
 */
public interface FontLevel {
    FontSlot FIRST = FontSlot.FIRST;
    FontSlot SECOND = FontSlot.SECOND;
    FontSlot THIRD = FontSlot.THIRD;
}
