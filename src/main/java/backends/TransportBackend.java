package backends;

/**
 * A back end that telemetry events can be sent to, registered under its name.
 */
public interface TransportBackend {
}
