package delivery;

import backends.TransportBackend;
import transport.TransportContext;

/**
 * A transport back end that adds what it needs to the context events are sent with.
 */
public interface EventBackend extends TransportBackend {

    TransportContext decorate(TransportContext context);
}
