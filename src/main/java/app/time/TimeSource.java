package app.time;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The clock reference callers read right before they take System.currentTimeMillis() for a stored
 * time (the search history, the featured products load time, the payment leaving time). It holds
 * no other clock, so those times are the system clock's.
 */
public class TimeSource {

    /**
     * Empty: no clock stands in for the system clock.
     */
    public static final AtomicReference<TimeSource> current = new AtomicReference<>();
}
