package nl.garlatro.app.model.gson.startup.settings;

import nl.garlatro.app.model.gson.startup.ImageStyles;

/**
 * The shared image styles under the name CartFragment uses.
 */
public interface Design extends ImageStyles {

    /** AnimationStyle as CartFragment names it. */
    interface Animation {
        AnimationStyle ANIMATION_2 = AnimationStyle.ANIMATION_2;
    }
}
