package app.measurement;

/**
 * The measurement service as its parts see it: here, the logger they report problems to.
 */
public final class MeasurementService {

    public final Logger logger;

    public MeasurementService(Logger logger) {
        this.logger = logger;
    }

    /**
     * Makes sure a component was set up before use; throws IllegalStateException when it is
     * missing.
     */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
