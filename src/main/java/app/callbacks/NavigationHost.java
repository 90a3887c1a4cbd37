package app.callbacks;

/**
 * The order confirmation's host (app.listeners.PaymentFragmentListener) under the name its button
 * listener reads it by; the listener reaches the activity's members through a MainActivity cast.
 */
public interface NavigationHost
{
}
