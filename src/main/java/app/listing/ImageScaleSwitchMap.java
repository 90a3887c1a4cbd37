/*
 * Maps each ImageScale ordinal to a case number: FIT_CENTER to 1, CENTER_CROP to 2, any other
 * constant to 0. Each entry sits in its own try, so a constant missing at run time leaves its slot
 * at 0 instead of failing class setup.
 */
package app.listing;

import nl.garlatro.app.model.gson.startup.settings.ImageSettings.ImageScale;

public abstract class ImageScaleSwitchMap {
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$settings$ImageSettings$ImageScale = new int[ImageScale.values().length];

    static {
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$settings$ImageSettings$ImageScale[ImageScale.FIT_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) { }

        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$settings$ImageSettings$ImageScale[ImageScale.CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) { }
    }
}
