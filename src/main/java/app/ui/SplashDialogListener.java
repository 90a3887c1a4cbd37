package app.ui;

/**
 * The splash screen as the shop id and access code dialogs know it: they reach the splash through
 * it to reload the app or to close it on a second back press.
 */
public final class SplashDialogListener {
    public final SplashFragment splash;

    public SplashDialogListener(SplashFragment splash) {
        this.splash = splash;
    }
}
