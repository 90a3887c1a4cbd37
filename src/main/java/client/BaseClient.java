package client;

/**
 * A client connected to a Play-services service.
 */
public abstract class BaseClient {

    /**
     * The connected service's interface (a proxy to its binder).
     */
    public abstract Object getService();
}
