package app.callbacks;

/**
 * The order summary's host (app.interfaces.OrderCallbacks) under the name its button listener reads
 * it by; the listener reaches the activity's members through a MainActivity cast.
 */
public interface OrderSummaryCallbacks
{
}
