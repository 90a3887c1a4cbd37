package timing;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The clock reference under the name NotificationParams reads before it stamps the featured
 * products load time: the same reference as {@link app.time.TimeSource#current}.
 */
public final class SharedState {

    public static final AtomicReference<app.time.TimeSource> reference =
            app.time.TimeSource.current;

    private SharedState() {
    }
}
