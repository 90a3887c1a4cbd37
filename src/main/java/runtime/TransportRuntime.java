package runtime;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

import backends.TransportBackend;
import scheduling.SchedulerHolder;
import transport.EventRecord;
import transport.TransportContext;

/**
 * The telemetry transport: the back ends by name, the scheduler that hands events on, and the
 * events waiting to be uploaded. No uploader runs in this app, so events stay pending.
 */
public final class TransportRuntime {

    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());

    public final Map<String, TransportBackend> backendRegistry = new ConcurrentHashMap<>();
    public final SchedulerHolder scheduler;
    public final Queue<PendingEvent> pendingEvents = new ConcurrentLinkedQueue<>();

    public TransportRuntime(SchedulerHolder scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * An event stored for upload, with the context to send it in.
     */
    public static final class PendingEvent {

        public final TransportContext context;
        public final EventRecord event;

        public PendingEvent(TransportContext context, EventRecord event) {
            this.context = context;
            this.event = event;
        }
    }
}
