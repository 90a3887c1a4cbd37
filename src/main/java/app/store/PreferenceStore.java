package app.store;

/**
 * {@link app.data.PreferenceStore} under the name StartupLoadCallback imports.
 */
public class PreferenceStore extends app.data.PreferenceStore {
}
