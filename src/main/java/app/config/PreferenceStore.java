package app.config;

/**
 * {@link app.data.PreferenceStore} under the name HomeFragment imports.
 */
public class PreferenceStore extends app.data.PreferenceStore {
}
