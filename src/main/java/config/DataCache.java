package config;

/**
 * {@link app.data.PreferenceStore} under the name NotificationParams imports to cache the featured
 * products.
 */
public class DataCache extends app.data.PreferenceStore {
}
