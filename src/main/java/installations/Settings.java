package installations;

/**
 * The Firebase installation of this app (its id and auth token), which the Remote Config realtime
 * connection identifies itself with.
 */
public interface Settings {
}
