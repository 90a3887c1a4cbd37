package remote;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import installations.Settings;

/**
 * The realtime side of Remote Config: what it needs to listen for config updates of one namespace
 * on behalf of the listeners in a shared set. No back end is reachable here, so it never opens a
 * connection; its listeners are kept.
 */
public final class RealtimeHandler {

    public final Object app;
    public final Settings installations;
    public final ConfigFetcher fetcher;
    public final ConfigStore activeConfig;
    public final Context context;
    public final String namespace;
    public final Set listeners;
    public final MetadataClient metadata;
    public final ScheduledExecutorService executor;

    public RealtimeHandler(Object app, Settings installations, ConfigFetcher fetcher, ConfigStore activeConfig, Context context,
            String namespace, Set listeners, MetadataClient metadata, ScheduledExecutorService executor) {
        this.app = app;
        this.installations = installations;
        this.fetcher = fetcher;
        this.activeConfig = activeConfig;
        this.context = context;
        this.namespace = namespace;
        this.listeners = listeners;
        this.metadata = metadata;
        this.executor = executor;
    }
}
