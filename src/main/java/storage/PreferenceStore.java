package storage;

/**
 * {@link app.data.PreferenceStore} under the name FilterLoadCallback and RecentlyPurchasedFragment
 * import.
 */
public class PreferenceStore extends app.data.PreferenceStore {
}
