package app.ui;

/**
 * What the splash screen waits for before it moves on: the remote config fetch and the startup
 * data request.
 */
public enum LoaderKey {
    FIREBASE_REMOTE_CONFIG,
    LOAD_STARTUP_DATA
}
