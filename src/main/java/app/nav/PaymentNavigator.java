package app.nav;

/**
 * The order summary's host (app.interfaces.OrderCallbacks) under the name its checkout and payment
 * status callbacks read it by; they reach the activity's members through a MainActivity cast.
 */
public interface PaymentNavigator
{
}
