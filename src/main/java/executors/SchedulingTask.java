package executors;

import runtime.TransportRuntime;
import transport.EventRecord;
import transport.TransportContext;

/**
 * Stores one event, with the context it is to be sent in, among the runtime's pending events, for
 * an uploader to send later.
 */
public final class SchedulingTask implements Runnable {

    private final TransportRuntime runtime;
    private final EventRecord event;
    private final TransportContext context;

    public SchedulingTask(TransportRuntime runtime, EventRecord event, TransportContext context) {
        this.runtime = runtime;
        this.event = event;
        this.context = context;
    }

    @Override
    public void run() {
        runtime.pendingEvents.add(new TransportRuntime.PendingEvent(context, event));
    }
}
