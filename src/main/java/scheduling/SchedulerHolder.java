package scheduling;

/**
 * What runs the scheduling of telemetry events (an executor of the runtime).
 */
public interface SchedulerHolder {
}
