package completion;

/**
 * Told once an event was handed on for sending: null when it was scheduled, else the error that
 * kept it from being scheduled.
 */
public interface ResultCallback {

    void complete(Exception error);
}
