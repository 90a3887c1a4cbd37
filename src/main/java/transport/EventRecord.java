package transport;

/**
 * One telemetry event to send, named by the transport back end it goes to.
 */
public final class EventRecord {

    public final String backendName;

    public EventRecord(String backendName) {
        this.backendName = backendName;
    }
}
