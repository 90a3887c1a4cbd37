package data;

/**
 * {@link app.data.PreferenceStore} under the name ProductListFragment imports.
 */
public class PreferenceStore extends app.data.PreferenceStore {
}
