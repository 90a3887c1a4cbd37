/*
 * Maps ImageScaleType ordinals to case numbers: FIT_CENTER to 1 and CENTER_CROP to 2, with every
 * other constant left at 0.
 */
package app.home.rows;

import nl.garlatro.app.model.gson.startup.homepage.image.ImageScaleType;

// Ordinal lookup table for switches over ImageScaleType.
public abstract class ViewTypeMapping {
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$homepage$image$ImageScaleType;

    static {
        int[] ordinals = new int[ImageScaleType.values().length];
        $SwitchMap$nl$garlatro$app$model$gson$startup$homepage$image$ImageScaleType = ordinals;

        // NoSuchFieldError is caught so that a constant missing from the enum at run time leaves
        // its entry at 0 instead of failing class initialization.
        try {
            ordinals[ImageScaleType.FIT_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$homepage$image$ImageScaleType[ImageScaleType.CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

    }
}
