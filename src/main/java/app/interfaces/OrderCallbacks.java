package app.interfaces;

import app.callbacks.OrderListener;
import app.callbacks.OrderSummaryCallbacks;
import app.nav.PaymentNavigator;

/**
 * The host OrderSummaryFragment needs: it casts its activity to this type when attached and fails
 * with a message naming it otherwise. MainActivity implements it; the screen reaches the activity's
 * members through a MainActivity cast, so nothing is declared here. Its listener and callbacks hold
 * it by two more names, which it extends; it also extends OrderListener, the order detail screen's
 * host, which MainActivity is as well.
 */
public interface OrderCallbacks extends OrderSummaryCallbacks, PaymentNavigator, OrderListener
{
}
