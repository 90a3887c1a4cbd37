package app.storage;

/**
 * {@link app.data.PreferenceStore} under the name ProductListFragment2 imports; it keeps the
 * filters of the list there.
 */
public class SessionStore extends app.data.PreferenceStore {
}
