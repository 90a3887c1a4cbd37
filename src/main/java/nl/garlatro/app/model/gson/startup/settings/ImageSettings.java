package nl.garlatro.app.model.gson.startup.settings;

import android.widget.ImageView;

import nl.garlatro.app.model.gson.startup.ImageStyles;

/**
 * The image scaling setting under the name the product rows use, and its conversion to an
 * ImageView scale type.
 */
public abstract class ImageSettings implements ImageStyles {

    /**
     * The ImageView scale type of a configured resizing. Without a setting images are cropped to
     * fill their view.
     */
    public static ImageView.ScaleType convertImageResizingToScaleType(ImageResizingType imageResizing) {
        if (imageResizing == ImageResizingType.FIT_CENTER) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        return ImageView.ScaleType.CENTER_CROP;
    }

    /** ImageResizingType as ImageScaleSwitchMap names it. */
    public interface ImageScale {
        ImageResizingType FIT_CENTER = ImageResizingType.FIT_CENTER;
        ImageResizingType CENTER_CROP = ImageResizingType.CENTER_CROP;

        static ImageResizingType[] values() {
            return ImageResizingType.values();
        }
    }
}
