package app.ui;

import android.util.Log;

/**
 * Image listener of the splash image. Glide shows the image, or leaves the view empty when the
 * load fails; a failure is only written to the log, since the splash screen goes on either way.
 */
public final class SplashImageListener implements f1.e_2 {

    @Override
    public final void a(Object resource) {
    }

    @Override
    public final void b() {
        Log.w("SplashFragment", "splash image failed to load");
    }
}
