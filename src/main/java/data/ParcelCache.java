package data;

/**
 * {@link app.data.PreferenceStore} under the name CartFragment imports for its list snapshots.
 */
public class ParcelCache extends app.data.PreferenceStore {
}
