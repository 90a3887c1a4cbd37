package transport;

/**
 * Where events are sent: the name of the back end.
 */
public final class TransportContext {

    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
