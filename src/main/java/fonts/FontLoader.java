package fonts;

import android.graphics.Typeface;
import android.os.Build;

import java.util.EnumMap;

import app.fonts.FontSlot;

/**
 * The typefaces of the shop's fonts. The splash screen fetches the fonts the startup layout names
 * and puts each weight it gets here; every text then asks for its weight. A weight that was not
 * fetched falls back to the main font, and then to the platform's default font at that weight.
 */
public class FontLoader {

    private static final EnumMap<FontSlot, EnumMap<FontWeight, Typeface>> TYPEFACES = new EnumMap<>(FontSlot.class);

    /**
     * Keeps a fetched typeface for a font slot and weight.
     */
    public static synchronized void put(FontSlot slot, FontWeight weight, Typeface typeface) {
        EnumMap<FontWeight, Typeface> weights = TYPEFACES.get(slot);
        if (weights == null) {
            weights = new EnumMap<>(FontWeight.class);
            TYPEFACES.put(slot, weights);
        }
        weights.put(weight, typeface);
    }

    /**
     * The main font at the given weight.
     */
    public static Typeface getTypeface(FontWeight weight) {
        return getTypeface(weight, FontSlot.FIRST);
    }

    /**
     * The font of the given slot at the given weight.
     */
    public static synchronized Typeface getTypeface(FontWeight weight, FontSlot slot) {
        EnumMap<FontWeight, Typeface> weights = TYPEFACES.get(slot);
        Typeface typeface = weights != null ? weights.get(weight) : null;
        if (typeface != null) {
            return typeface;
        }
        if (slot != FontSlot.FIRST) {
            return getTypeface(weight, FontSlot.FIRST);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(Typeface.DEFAULT, weight.weight, false);
        }
        return Typeface.create(Typeface.DEFAULT, weight.weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static Typeface getFamilyTypeface(FontWeight weight, FontSlot slot) {
        return getTypeface(weight, slot);
    }

    public static Typeface load(FontWeight weight) {
        return getTypeface(weight);
    }

    public static Typeface get(FontWeight weight) {
        return getTypeface(weight);
    }
}
