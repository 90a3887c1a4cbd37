package viewcompat;

import android.graphics.Typeface;

/**
 * Told a font that was loaded (null when it could not be).
 */
public interface FontApplier {

    void apply(Typeface typeface);
}
