/*
 * Handles rate banner dialog buttons, with an effect only for mode 5 and any other mode outside 0
 * to 4. In those modes it sets the rate_banner_shown customer preference flag. Modes 0 to 4 return
 * with no further effect. The constructor taking an UpdateCheckCallback ignores its argument and
 * fixes mode 5.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;

// Listener for rate banner dialog buttons
public final class RateBannerClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * Accepts any mode; values 0 to 4 leave the listener with no effect.
     */
    public RateBannerClickListener(int mode) { this.mode = mode; }

    private final void dismissQuietly(final DialogInterface dialog, final int which) {
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (mode) {
            case 1:
            {
                return;
            }

            case 0:
            {
                final int flag = MainActivity.defaultFlags;
                return;
            }

            case 2:
            {
                return;
            }

            case 3:
            {
                return;
            }

            case 4:
            {
                return;
            }

            default:
            {
                CustomerPreferences.setFlag("rate_banner_shown");
                return;
            }
        }
    }

    public RateBannerClickListener(UpdateCheckCallback callback) {
        this.mode = 5;
    }
}
