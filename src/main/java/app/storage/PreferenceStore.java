package app.storage;

/**
 * {@link app.data.PreferenceStore} under the name WishlistFragment2 imports.
 */
public class PreferenceStore extends app.data.PreferenceStore {
}
