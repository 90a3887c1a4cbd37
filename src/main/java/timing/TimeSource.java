package timing;

/**
 * {@link app.time.TimeSource} under the name SearchFragment imports.
 */
public class TimeSource extends app.time.TimeSource {
}
