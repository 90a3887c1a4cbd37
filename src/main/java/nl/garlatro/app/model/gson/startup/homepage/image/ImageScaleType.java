/*
 * Puts FIT_CENTER and CENTER_CROP under ImageScaleType as the same ImageResizingType instances,
 * and values() returns that enum's full, freshly copied array.
 */
package nl.garlatro.app.model.gson.startup.homepage.image;

import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;

/**
 * ImageResizingType as ViewTypeMapping names it.
 */
public interface ImageScaleType {
    ImageResizingType FIT_CENTER = ImageResizingType.FIT_CENTER;
    ImageResizingType CENTER_CROP = ImageResizingType.CENTER_CROP;

    static ImageResizingType[] values() {
        return ImageResizingType.values();
    }
}
